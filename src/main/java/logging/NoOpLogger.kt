/*
 * Silent logger: a NONE threshold filters ordinary levels, and emit discards the rest.
 */
package logging

import org.koin.core.logger.Level

class NoOpLogger : Logger(Level.NONE) {
    override fun emit(level: Level, msg: String) {}
}
