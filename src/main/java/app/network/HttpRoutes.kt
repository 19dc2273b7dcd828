/*
 * Holds base URLs for the app's backend services as private constructor properties. The accounts
 * URL and site domain have non-null defaults, and every other entry defaults to null. The only
 * getter returns the custom-role authorization URL. As a data class, its equals, hashCode,
 * toString and copy cover all these entries, so two instances are equal only when every URL
 * matches.
 */
package app.network

data class HttpRoutes(

    private var ACCOUNTS_URL: String =
        "https://accounts.vendor.example",

    private val ACCOUNTS_ORIGIN_HOSTNAME:String? = null,

    private val ACTIVITY_LOG_URL: String? = null,

    private val CPU_CUSTOMER_TRAINING_URL: String? = null,

    private val CPU_PARTNER_TRAINING_URL: String? = null,

    private val DEVICE_STATS_API_URL: String? = null,

    private val DEVICE_STATS_WEBSOCKET_URL: String? = null,

    private val ROUTER_DIAGNOSTICS_API_URL: String? = null,

    private val ROUTER_DIAGNOSTICS_WEBSOCKET_URL: String? = null,

    private val EPA_UI_URL: String? = null,

    private val WAN_HEALTH_API_URL: String? = null,

    private val OVERLAY_API_URI: String? = null,

    private val PDP_API_URL: String? = null,

    private val SF_CUSTOMER_URL: String? = null,

    private val SF_PARTNER_URL: String? = null,

    private var SITE_DOMAIN: String = "https://www.vendor.example",

    private val SOCKEYE_API_URL: String? = null,

    private val VLS_URL: String? = null,

    private var GEOVIEW_API_URL: String? = null,

    private val ALERT_API_URL: String? = null,

    private val NCX_CONNECTIVITY_API_URL: String? = null,

    private val NCX_VISIBILITY_API_URL: String? = null,

    private var INSTALLATION_HISTORY_API_URL: String? = null,

    private var AUTHZ_CUSTOM_ROLE_API_URL: String? = null)
{

    /**
     * Returns null unless a value was passed for this entry at construction.
     */
    fun getAuthzCustomRoleApiUrl(): String?
    {
        return AUTHZ_CUSTOM_ROLE_API_URL
    }

}
