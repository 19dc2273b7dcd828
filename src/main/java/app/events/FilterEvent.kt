package app.events

/**
 * What the ports screens ask of PortsLiveStatsViewModel.
 */
sealed class FilterEvent {
    /**
     * Opens the live-stats socket of the router (live), or goes back to live mode (not live).
     */
    data class LoadPorts(val routerId: String, val live: Boolean = true) : FilterEvent()

    /**
     * Leaves live mode and follows the port with this name.
     */
    data class Search(val query: String) : FilterEvent()

    /**
     * Filters the port list by the chosen option names.
     */
    data class SubmitFilter(val filters: ArrayList<String>) : FilterEvent()
}
