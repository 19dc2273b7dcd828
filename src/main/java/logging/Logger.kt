/*
 * Filters by threshold: a message reaches the subclass's emit only when its level is at or above
 * the configured level in Koin's Level order.
 */
package logging

import org.koin.core.logger.Level

abstract class Logger(
    private var level: Level
) {
    private fun shouldLog(lvl: Level): Boolean = level <= lvl
    private fun log(lvl: Level, msg: String) {
        if (shouldLog(lvl)) emit(lvl, msg)
    }

    abstract fun emit(level: Level, msg: String)
    fun debug(msg: String) = log(Level.DEBUG, msg)
    fun error(msg: String) = log(Level.ERROR, msg)
    fun info(msg: String)  = log(Level.INFO, msg)
    fun isLoggable(lvl: Level): Boolean = level <= lvl

    /**
     * The lambda runs only after the level check passes, so building the message costs nothing
     * when filtered.
     */
    fun logLazy(lvl: Level, msg: () -> String) {
        if (isLoggable(lvl)) log(lvl, msg())
    }
}
