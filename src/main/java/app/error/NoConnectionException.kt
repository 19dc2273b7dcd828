package app.error

/**
 * Thrown in place of a request when the device has no network connection.
 */
class NoConnectionException : Exception()
