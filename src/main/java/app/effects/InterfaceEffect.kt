package app.effects

/**
 * What LiveStatsOverviewViewModel tells the device interfaces tab.
 */
sealed class InterfaceEffect {
    /**
     * Opens the live-stats screen named destination ("Network" or "Ports").
     */
    data class NavigateEffect(val destination: String) : InterfaceEffect()

    object Reset : InterfaceEffect()
}
