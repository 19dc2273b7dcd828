/*
 * Exception pairing a message with a parent exception, which is passed on as the cause; only this
 * module can construct it.
 */
package errors

class WrappedException internal constructor(msg: String, parent: Exception) : Exception(msg, parent)
