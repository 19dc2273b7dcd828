/*
 * Message-only Exception subclass; the internal constructor restricts creating one to this module.
 */
package errors

class ConfigException internal constructor(msg: String) : Exception(msg)
