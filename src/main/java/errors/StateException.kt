/*
 * Message-only Exception whose internal constructor keeps creation within this module.
 */
package errors

class StateException internal constructor (msg: String) : Exception(msg)
