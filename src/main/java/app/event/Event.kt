package app.event

/**
 * Event
 */
sealed class Event {
    /**
     * Empty
     */
    object Empty : Event()

    /**
     * Value
     */
    class Value(val data: Any?) : Event()
}
