/*
 * Message-only Exception; the internal constructor lets only this module create instances.
 */
package errors

class FormatException internal constructor(msg: String) : Exception(msg)
