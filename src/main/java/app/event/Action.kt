package app.event

/**
 * Action
 */
sealed class Action {
    /**
     * Dismiss
     */
    object Dismiss : Action()

    /**
     * Show message
     */
    class ShowMessage(val message: String, val destination: String) : Action()

    /**
     * Back
     */
    object Back : Action()

    /**
     * Toggle flag
     */
    class ToggleFlag(val isEnabled: Boolean, val label: String?) : Action()

    /**
     * Set count
     */
    class SetCount(val count: Int) : Action()

    /**
     * Loading
     */
    object Loading : Action()

    /**
     * Success
     */
    class Success(val message: String,val data: List<*>, val isRetryable: Boolean = false) : Action()
}
