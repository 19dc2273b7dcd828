/*
 * Holds app-wide static values: role names, key strings, store link prefixes, a one-day duration,
 * lookup maps that fold raw network-type and carrier strings into fixed categories or display
 * names, and enums for dashboard items, HTTP verbs, license states, network types and speed-test
 * metrics. The static initializer fills the fields the first time the class is initialized, so
 * reading any of them runs that block. Every field except ONE_DAY_MILLIS is non-final, so any
 * assignment replaces the value for every reader.
 */
package app.di;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Declared abstract, so it cannot be instantiated with new; its members are all static or nested
 * types.
 */
public abstract class AppConstants {
    /**
     * Raw HashMap, so reads return Object and callers must cast the value to String.
     */
    public static HashMap CARRIER_NAME_MAP;
    /**
     * LinkedHashMap, so iteration follows insertion order rather than hash order.
     */
    public static LinkedHashMap CONNECTION_CATEGORY_MAP;
    public static LinkedHashMap CONNECTION_LABEL_MAP;
    public static String CUSTOM_LABEL = "(custom)";
    public static String EMAIL_KEY = "email";
    public static String SWITCH_ACCOUNT_ROLE;
    public static String SWITCH_NCM_ROLE;
    public static String EMPTY_TEXT;
    public static String FRIENDLY_UPDATE_KEY;
    public static HashMap<String, String> NETWORK_TYPE_MAP;
    /**
     * Final, so Java requires the static block to assign it exactly once before the class finishes
     * initializing.
     */
    public static final Long ONE_DAY_MILLIS;
    public static String PLAY_STORE_URL_PREFIX;
    public static String MARKET_URL_PREFIX;
    public static String REMINDER_DATE_KEY;
    public static String ROLE_ADMINISTRATOR;
    public static String ROLE_DIAGNOSTIC;
    public static String ROLE_FULL_ACCESS;
    public static String ROLE_NO_ACCESS;
    public static String ROLE_READ_ONLY;
    public static String SUPER_ADMIN_EMAIL_KEY;
    public static String NAME_KEY;
    public static String READ_ONLY_DIAGNOSTIC_KEY;

    public static String BASIC_USER_KEY;

    static {
        // 24 hours × 60 minutes × 60 seconds × 1000 milliseconds = 86,400,000.
        ONE_DAY_MILLIS = 86400000L;
        AppConstants.EMPTY_TEXT = "";
        AppConstants.ROLE_ADMINISTRATOR = "Administrator";
        AppConstants.ROLE_FULL_ACCESS = "Full Access User";
        AppConstants.ROLE_READ_ONLY = "Read Only User";
        AppConstants.ROLE_DIAGNOSTIC = "Diagnostic User";
        AppConstants.ROLE_NO_ACCESS = "No Access";
        AppConstants.SUPER_ADMIN_EMAIL_KEY = "SUPER_ADMIN_EMAIL";
        AppConstants.SWITCH_NCM_ROLE = "";
        AppConstants.SWITCH_ACCOUNT_ROLE = "";
        AppConstants.REMINDER_DATE_KEY = "reminder_date";
        // The prefix ends at "id=", so a package id is expected to follow; MARKET_URL_PREFIX is
        // the market-scheme form of the same link.
        AppConstants.PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";
        AppConstants.MARKET_URL_PREFIX = "market://details?id=";
        AppConstants.FRIENDLY_UPDATE_KEY = "frindly_update";
        AppConstants.CUSTOM_LABEL = "(custom)";
        AppConstants.NAME_KEY = "name";
        AppConstants.EMAIL_KEY = "email";
        AppConstants.READ_ONLY_DIAGNOSTIC_KEY = "read_only_diagnostic";
        AppConstants.BASIC_USER_KEY = "basic_user";
        // Keys are lowercase raw network-type strings and values name a category; several keys
        // share one value, for example wimax maps to lte and both none and not reported map to
        // unknown.
        HashMap<String, String> networkTypes = new HashMap<>();
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("3g umts", "");
        networkTypes.put("dc-hspa+", "");
        networkTypes.put("egprs", "");
        networkTypes.put("edge", "");
        networkTypes.put("hspa+", "");
        networkTypes.put("hspa", "");
        networkTypes.put("", "");
        networkTypes.put("utms", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("hsupa", "");
        networkTypes.put("", "");
        networkTypes.put("", "");
        // The non-empty values match NetworkType constant names (lte, wifi, ethernet, offline,
        // unknown, uncategorized, _5g_high_band), so a looked-up value can be passed to
        // NetworkType.valueOf; a value matching no constant would make valueOf throw
        // IllegalArgumentException.
        networkTypes.put("lte", "lte");
        networkTypes.put("wimax", "lte");
        networkTypes.put("", "");
        networkTypes.put("wwan", "wifi");
        networkTypes.put("wifi", "wifi");
        networkTypes.put("ethernet", "ethernet");
        networkTypes.put("offline", "offline");
        networkTypes.put("unknown", "unknown");
        networkTypes.put("none", "unknown");
        networkTypes.put("not reported", "unknown");
        networkTypes.put("uncategorized", "uncategorized");
        networkTypes.put("", "");
        networkTypes.put("", "");
        networkTypes.put("", "lte");
        networkTypes.put("", "");
        // The key keeps the spaced, hyphenated form, while the value uses the underscore form of
        // the NetworkType constant, because a Java identifier cannot start with a digit or contain
        // a hyphen.
        networkTypes.put("5g high-band", "_5g_high_band");
        NETWORK_TYPE_MAP = networkTypes;
        // Insertion order is kept, so iterating yields total, wifi, ethernet, bluetooth, unknown
        // in that order.
        LinkedHashMap<String, String> connectionLabels = new LinkedHashMap<>();
        connectionLabels.put("total", "Total");
        connectionLabels.put("wifi", "");
        connectionLabels.put("ethernet", "Ethernet");
        connectionLabels.put("bluetooth", "Bluetooth");
        connectionLabels.put("unknown", "Unknown");
        CONNECTION_LABEL_MAP = connectionLabels;
        // Uses the same five keys in the same order as the label map, so the two maps can be
        // walked in step.
        LinkedHashMap<String, String> connectionCategories = new LinkedHashMap<>();
        connectionCategories.put("total", "");
        connectionCategories.put("wifi", "");
        connectionCategories.put("ethernet", "");
        connectionCategories.put("bluetooth", "");
        connectionCategories.put("unknown", "");
        CONNECTION_CATEGORY_MAP = connectionCategories;
        // HashMap lookups need an exact key match, so a carrier string must already be lowercase
        // to hit "verizon" or "telstra", and iteration order is unspecified.
        HashMap<String, String> carrierNames = new HashMap<>();
        carrierNames.put("", "");
        carrierNames.put("", "Verizon Wireless");
        carrierNames.put("verizon", "Verizon Wireless");
        carrierNames.put("telstra", "Telstra");
        carrierNames.put("docomo", "NTT DOCOMO");
        carrierNames.put("", "");
        carrierNames.put("softbank", "SoftBank");
        carrierNames.put("sprint", "Sprint");
        carrierNames.put("generic", "Generic");
        CARRIER_NAME_MAP = carrierNames;
    }

    /**
     * Constants keep declaration order, so inserting or reordering one changes the ordinal() of
     * every constant after it.
     */
    public static enum DashboardItemType {
        DASHBOARD_DEVICE_COUNT_ITEM,
        DASHBOARD_CUMULATIVE_ITEM,
        DASHBOARD_MODEM_USAGE_ITEM,
        DASHBOARD_ALERTS_ITEM,
        DASHBOARD_HEALTH_ITEM,
        DASHBOARD_SECURITY_ITEM,
        DASHBOARD_TRAFFIC_ITEM,
        DASHBOARD_ENHANCED_WAN_UPTIME,
        DASHBOARD_CELLULAR_HEALTH,
        DASHBOARD_CELLULAR_HEALTH_BY_CARRIER,
        DASHBOARD_MODEM_USAGE_DETAIL,
        DASHBOARD_SECURITY_LIST,
        DASHBOARD_WEB_THREATS,
        DASHBOARD_POLICY_VIOLATION,
        DASHBOARD_CLIENT_TRAFFIC,
        DASHBOARD_CLIENT_SOURCE,
        DASHBOARD_CLIENT_CONNECTED,
        DASHBOARD_SERVICE_GATEWAY,
        DASHBOARD_SITE_STATUS,
        DASHBOARD_INTERFACE_STATUS,
        DASHBOARD_BAND_WIDTH,
        DASHBOARD_CPU_USAGE,
        DASHBOARD_MEMORY_USAGE;
    }

    public static enum HttpMethod {
        REQUEST_GET,
        REQUEST_POST,
        REQUEST_PUT,
        REQUEST_DELETE;
    }

    public static enum LicenseStatus {
        NON_COMPLIANT,
        EXPIRED,
        PENDING_ACTIVE,
        ACTIVE;
    }

    /**
     * Each constant carries a display label that toString returns; the leading underscores exist
     * because an identifier cannot start with a digit.
     */
    public static enum NetworkType {
        _2G(""),
        _3G(""),
        _5G(""),
        ethernet("Ethernet"),
        lte("LTE"),
        offline("Offline"),
        uncategorized("Uncategorized"),
        unknown("Unknown"),
        wifi(""),
        _5g_high_band("5g High-Band");

        private String label;

        private NetworkType(String label) {
            this.label = label;
        }

        /**
         * Maps each constant to a color string; for unknown it returns "#CCDDEA".
         */
        public String getColor() {
            switch (this) {
                case _2G:
                    return "";
                case _3G:
                    return "";
                case _5G:
                    return "";
                case ethernet:
                    return "";
                case lte:
                    return "";
                case offline:
                    return "";
                case uncategorized:
                    return "";
                case unknown:
                    return "#CCDDEA";
                case wifi:
                    return "";
                case _5g_high_band:
                    return "";
                // Every current constant has its own case, so this branch can be reached only by a
                // constant added later; it also lets the method compile with a return on every
                // path.
                default:
                    return "";
            }
        }

        /**
         * Returns the label rather than the constant name: lte prints "LTE" while lte.name() stays
         * "lte", so valueOf("LTE") would throw and round-trips must use name().
         */
        @Override
        public String toString() {
            return this.label;
        }
    }

    public static enum SpeedTestMetric {
        TCP_UPLOAD_CONSTANT("Tcp Upload"),
        TCP_DOWNLOAD_CONSTANT("Tcp Download"),
        TCP_LATENCY_JITTER("Tcp Latency/Jitter");

        private final String label;

        private SpeedTestMetric(String label) {
            this.label = label;
        }

        /**
         * Returns the label, so TCP_LATENCY_JITTER prints "Tcp Latency/Jitter", not its constant
         * name.
         */
        @Override
        public String toString() {
            return this.label;
        }
    }

    public static enum SubscriptionAlertType {
        SUBSCRIPTION_NON_COMPLIANT,
        SUBSCRIPTION_UNLICENSED_DEVICES;
    }

    /**
     * A separate nested class, so reading SYSTEM_ADMIN_EMAIL_KEY initializes only this holder and
     * does not run AppConstants' static block.
     */
    public static abstract class SystemAdminConstants {
        public static String SYSTEM_ADMIN_EMAIL_KEY = "SYSTEM_ADMIN_EMAIL";
    }

    public static enum SubscriptionRowType {
        SUBSCRIPTION_HEADER,
        SUBSCRIPTION_ITEM;
    }
}
