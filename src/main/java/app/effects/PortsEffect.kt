package app.effects

/**
 * What PortsLiveStatsViewModel tells the ports screens.
 */
sealed class PortsEffect {
    /**
     * isResult is true once ports arrived.
     */
    data class Loading(val isResult: Boolean) : PortsEffect()

    /**
     * refresh is true when the filtered list is empty.
     */
    data class EmptyState(val refresh: Boolean) : PortsEffect()

    data class ShowError(val message: String, val hasPorts: Boolean) : PortsEffect()

    /**
     * ports is "{portName}.{port}" of the tapped card.
     */
    data class PortDetail(val ports: String) : PortsEffect()
}
