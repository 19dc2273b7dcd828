package app.dashboard

/**
 * Which dashboard cards are unlocked, as DashboardViewModel.checkCardsToBeShownInDashboard works
 * them out from the feature bindings (arguments of copy() in this order).
 */
data class DashboardSettings(
    val isLoaded: Boolean = false,
    val showHealthCard: Boolean = false,
    val showSecurityCard: Boolean = false,
    val showModemUsageCard: Boolean = false,
    val showTrafficCard: Boolean = false,
    val showNetcloudExchange: Boolean = false
)
