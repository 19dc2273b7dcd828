/*
 * Builds and serves the endpoint addresses the app calls, kept in one static string-keyed map.
 * Class initialization creates the map and runs populateServiceUrls. That method first runs
 * populateBaseUrls to store host roots, taken from the stored stack preference or from the
 * settings singleton's UI data. It then derives full endpoint strings by appending paths to those
 * roots. Every getter is a lookup through getUrl, so a key never stored, or stored from a null
 * source value, yields null. After building, populateServiceUrls copies selected non-empty roots
 * into AppConfig.instance, so each rebuild refreshes both the map and that copy.
 */
package app.api;

import android.text.TextUtils;

import app.util.AppConfig;

import com.telretra.netcloud.manager.model.SettingUiData;
import com.telretra.netcloud.manager.model.SettingUiSingleton;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.HashMap;

/**
 * Abstract and holding only static members, so it is used through the class name and never
 * instantiated; all shared state lives in the two static fields below.
 */
public abstract class ApiUrls
{
  /**
   * Key-to-URL table shared by every getter and both populate methods. It is raw-typed, so getUrl
   * casts each value to String. It is never cleared, so a rebuild overwrites the keys it sets
   * again and leaves any other key with its earlier value.
   */
  public static HashMap urlMap;
  /**
   * Holds the ampersand form of the _dc parameter; the keep-alive and logout URLs built below
   * instead end with the question-mark form, used when it is the first query parameter.
   */
  public static String dcParam;
  
  static
  {
    // The map must exist before populateServiceUrls runs, since every put and lookup inside it
    // goes through urlMap; the statements in this block run in order.
    ApiUrls.urlMap = new HashMap();
    ApiUrls.dcParam = "&_dc=";
    // Runs on first use of the class, so any getter already sees a filled map; calling
    // populateServiceUrls again rebuilds it from the current preference and settings values.
    populateServiceUrls();
  }
  
  public static String getFactorsUrl()
  {
    return getUrl("API_FACTORS_URL");
  }
  
  public static String getSubscriptionEssentialsUrl()
  {
    return getUrl("API_SUBSCRIPTION_ESSENTIALS");
  }
  
  public static String getFailOversSummaryUrl()
  {
    return getUrl("API_FAIL_OVERS_SUMMARY_URL");
  }
  
  public static String getSubscriptionSummaryUrl()
  {
    return getUrl("API_SUBSCRIPTION_SUMMARY");
  }
  
  public static String getFailOverUrl()
  {
    return getUrl("API_FAIL_OVER_URL");
  }
  
  public static String getTracerouteGetUrl()
  {
    return getUrl("API_TRACEROUTE_GET");
  }
  
  public static String getFeaturesUrl()
  {
    return getUrl("API_FEATURES_URL");
  }
  
  public static String getTracerouteStartUrl()
  {
    return getUrl("API_TRACEROUTE_START");
  }
  
  public static String getFeatureBindingUrl()
  {
    return getUrl("API_FEATURE_BINDING_URL");
  }
  
  /**
   * The stored URL already carries include=authorizations, so callers get the user together with
   * its authorizations from one request.
   */
  public static String getUserSelfUrl()
  {
    return getUrl("API_USER_SELF");
  }
  
  public static String getGeoViewUrl()
  {
    return getUrl("API_GEOVIEW_URL");
  }
  
  /**
   * Returns a root, not an endpoint; every VLS subscription and regrade key is built by appending
   * a path to this value.
   */
  public static String getVlsBaseUrl()
  {
    return getUrl("API_VLS_BASE_URL");
  }
  
  public static String getGpsInformationUrl()
  {
    return getUrl("API_GPS_INFORMATION");
  }
  
  public static String getWanUpTimeMetricsUrl()
  {
    return getUrl("API_WAN_UP_TIME_METRICS");
  }
  
  public static String getGroupsUrl()
  {
    return getUrl("API_GROUPS");
  }
  
  public static String getWifiSiteSurveyUrl()
  {
    return getUrl("API_WIFI_SITE_SURVEY");
  }
  
  public static String getHealthQoeUrl()
  {
    return getUrl("API_HEALTH_QOE");
  }
  
  public static String getNcxConnectivityApiUrl()
  {
    return getUrl("NCX_CONNECTIVITY_API_URL");
  }
  
  /**
   * The value ends in ?_dc=, so a caller completes the query by appending a value directly.
   */
  public static String getKeepAliveUrl()
  {
    return getUrl("API_KEEPALIVE");
  }
  
  public static String getSockeyeApiUrl()
  {
    return getUrl("SOCKEYE_API_URL");
  }
  
  public static String getLanClientsUrl()
  {
    return getUrl("API_LAN_CLIENTS");
  }
  
  public static String getVisibilityApiUrl()
  {
    return getUrl("VISIBILITY_API_URL");
  }
  
  /**
   * Regrade status path whose last segment is LICENSE, with the query left open after the question
   * mark.
   */
  public static String getLicenseUrl()
  {
    return getUrl("API_LICENSE");
  }
  
  public static String getWanHealthApiUrl()
  {
    return getUrl("WAN_HEALTH_API_URL");
  }
  
  public static String getLicenseDowngradeStatusUrl()
  {
    return getUrl("API_LICENSE_DOWNGRADE_STATUS");
  }
  
  /**
   * Central lookup for all getters: returns the value stored under the key, or null both when the
   * key was never put and when it was put with null, since HashMap.get cannot tell these apart.
   */
  public static String getUrl(String key)
  {
    return (String)urlMap.get(key);
  }
  
  /**
   * Task endpoint for a regrade, ending in a question mark so parameters can be appended.
   */
  public static String getLicenseRegradeUrl()
  {
    return getUrl("API_LICENSE_REGRADE");
  }
  
  public static void populateBaseUrls()
  {
    // Read first; a null value selects the built-in host pattern below, otherwise every root
    // except the login root comes from this settings object.
    SettingUiData uiData = SettingUiSingleton.getInstance().getSettingUiData();
    // Host suffix taken from the stored "stack" preference
    String stackSuffix = PreferenceUtil.getIns().getStoredString("stack");
    // Worked example: a stored value of qa becomes -qa, giving the host label accounts-qa; a null
    // or empty preference leaves the label as plain accounts, since TextUtils.isEmpty treats both
    // the same.
    if (TextUtils.isEmpty(stackSuffix))
    {
      stackSuffix = "";
    }
    else
    {
      stackSuffix = "-" + stackSuffix;
    }
    // The login root is built from the suffix outside the branch, so even with UI settings present
    // the login pages use the preference-derived host, while API_ACCOUNTS_BASE_URL may point
    // elsewhere.
    urlMap.put("API_ACCOUNTS_LOGIN_BASE_URL", "https://accounts" + stackSuffix + ".vendorcloud.example");
    // Default branch: each root is a fixed host with the suffix inserted, except the alerts host,
    // which ignores the suffix and ends in a slash. It stores no speed-test, stats, geo-view-base
    // or web-socket roots.
    if (uiData == null)
    {
      urlMap.put("API_ACCOUNTS_BASE_URL", "https://accounts" + stackSuffix + ".vendorcloud.example");
      urlMap.put("API_ACTIVITY_LOGS_BASE_URL", "https://activitylog" + stackSuffix + ".vendorcloud.example");
      urlMap.put("API_OVERLAY_BASE_URL", "https://api-overlay" + stackSuffix + ".vendorcloud.example");
      urlMap.put("API_PDP_BASE_URL", "https://api-pdp" + stackSuffix + ".vendorcloud.example");
      urlMap.put("API_VLS_BASE_URL", "https://view-layer-solution" + stackSuffix + ".vendorcloud.example");
      urlMap.put("WAN_HEALTH_API_URL", "https://wan-health" + stackSuffix + ".vendorcloud.example");
      urlMap.put("API_LOG_OUT_BASE_URL", "https://accounts" + stackSuffix + ".vendorcloud.example");
      urlMap.put("ALERT_BASE_URL", "https://alerts.vendorcloud.example/");
      urlMap.put("API_EPA_UI_URL", "https://epa" + stackSuffix + ".vendorcloud.example/");
      urlMap.put("SOCKEYE_API_URL", "https://api-networks" + stackSuffix + ".vendorcloud.example/");
      urlMap.put("NCX_CONNECTIVITY_API_URL", "https://connectivity" + stackSuffix + ".vendorcloud.example/");
      urlMap.put("VISIBILITY_API_URL", "https://visibility" + stackSuffix + ".vendorcloud.example/");
      urlMap.put("API_AUTHZ_BASE_URL", "https://authz" + stackSuffix + ".vendorcloud.example/");
    }
    else
    {
      // Settings branch copies each root straight from the UI data without checks, so a null
      // getter result is stored as null. It sets five keys the default branch lacks, and takes the
      // log-out root from the accounts origin host name instead of the accounts URL.
      urlMap.put("API_ACCOUNTS_BASE_URL", uiData.getAccountsURL());
      urlMap.put("API_ACTIVITY_LOGS_BASE_URL", uiData.getActivityLogURL());
      urlMap.put("API_OVERLAY_BASE_URL", uiData.getOverlayAPIURI());
      urlMap.put("API_PDP_BASE_URL", uiData.getPdpAPIURL());
      urlMap.put("API_VLS_BASE_URL", uiData.getVlsURL());
      urlMap.put("WAN_HEALTH_API_URL", uiData.getWanHealthUrl());
      urlMap.put("ALERT_BASE_URL", uiData.getAlertsApiURL());
      urlMap.put("API_LOG_OUT_BASE_URL", uiData.getAccountsOriginHostName());
      urlMap.put("API_SPEED_TEST_START_BASE_URL", uiData.getRouterDiagnosticsApiUrl());
      urlMap.put("API_STATS_START_BASE_URL", uiData.getDeviceStatsApiUrl());
      urlMap.put("API_GEO_VIEW_BASE_URL", uiData.getGeoViewApiUrl());
      urlMap.put("API_SPEED_TEST_WEB_SOCKET_URL", uiData.getRouterDiagnosticsWebSocketUrl());
      urlMap.put("API_STATS_WEB_SOCKET_URL", uiData.getDeviceStatsWebSocketUrl());
      urlMap.put("API_EPA_UI_URL", uiData.getEpaUiUrl());
      urlMap.put("SOCKEYE_API_URL", uiData.getSockeyeApiUrl());
      urlMap.put("NCX_CONNECTIVITY_API_URL", uiData.getNcxConnectivityApiUrl());
      urlMap.put("VISIBILITY_API_URL", uiData.getVisibilityApiUrl());
      urlMap.put("API_AUTHZ_BASE_URL", uiData.getAuthzBaseUrl());
    }
    // Derived endpoints must come after the branch above because each reads its root back through
    // a getter. Concatenating a null root produces text starting with null instead of throwing.
    // Example: with suffix -qa this key becomes the accounts-qa host followed by
    // /login?redirect_url=, leaving the redirect target for the caller.
    urlMap.put("API_LOGIN", getAccountsLoginBaseUrl() + "/login?redirect_url=");
    urlMap.put("API_MFA_LOGIN", getAccountsLoginBaseUrl() + "/validateMfa?redirect_url=");
    urlMap.put("API_PASSWORD_RESET", getAccountsLoginBaseUrl() + "/api/v1/passwordreset");
    urlMap.put("API_USER_SELF", getAccountsBaseUrl() + "/api/v1/users/self?include=authorizations");
    urlMap.put("API_ACCOUNT_SETTINGS", getAccountsBaseUrl() + "/api/v1/accounts/");
    urlMap.put("API_ACCOUNTS_USERS", getAccountsBaseUrl() + "/api/v1/users");
    // Built on the log-out root, not the accounts root; in the settings branch these two roots can
    // differ.
    urlMap.put("API_KEEPALIVE", getLogOutBaseUrl() + "/api/v1/keepAlive?_dc=");
    urlMap.put("API_FACTORS_URL", getAccountsBaseUrl() + "/api/v1/factors");
    urlMap.put("API_RESEND_INVITE_URL", getAccountsBaseUrl() + "/api/v1/resendInvitations");
    urlMap.put("API_SSO_BASE_URL", getAccountsBaseUrl());
    urlMap.put("API_COLLABORATOR_NOTIFICATION_ACCEPT", getAccountsBaseUrl() + "/api/v1/authorizations/");
    // The partner role lookup lives on the VLS root even though it is an authorizations path.
    urlMap.put("API_PARTNER_ROLE_URL", getVlsBaseUrl() + "/api/internal/v1/authorizations");
    urlMap.put("API_LOGS", getActivityLogsBaseUrl() + "/api/v1/activities");
    urlMap.put("API_OVERLAY_NETWORKS", getOverlayBaseUrl() + "/api/v1/networks?");
    urlMap.put("API_OVERLAY_LOAD_NETWORK", getOverlayBaseUrl() + "/api/1/service/network/");
    urlMap.put("API_OVERLAY_DEVICES", getOverlayBaseUrl() + "/api/v1/devices");
    urlMap.put("API_OVERLAY_USERS", getOverlayBaseUrl() + "/api/v1/users?");
    urlMap.put("API_OVERLAY_USAGE", getOverlayBaseUrl() + "/api/grok/1/traffic?");
    urlMap.put("API_OVERLAY_GET_NCP_ROLE", getOverlayBaseUrl() + "/api/v2/users/sso/");
    urlMap.put("API_SECURITY_BLOCKED_THREATS_URL", getPdpBaseUrl() + "/api/v1/blocked_sites/?");
    urlMap.put("API_PDP_URL", getPdpBaseUrl() + "/api/v1/");
    urlMap.put("API_DATA_USAGE", getPdpBaseUrl() + "/api/v1/net_device_metrics/?");
    urlMap.put("API_SUBSCRIPTION_SUMMARY", getVlsBaseUrl() + "/api/v1/subscriptions/featureSummary?parentAccount=");
    urlMap.put("API_SUBSCRIPTION_ESSENTIALS", getVlsBaseUrl() + "/api/v1/deviceLicenseStates?accountId=");
    // API_SUBSCRIPTION_COMMERCE and API_SUBSCRIPTIONS_SUMMARY hold the same string.
    // API_SUBSCRIPTION_ENTITLEMENTS points at nonCompliantDevices, while
    // API_SUBSCRIPTION_NON_COMPLIANT points at subscriptions by parent account, so choose by the
    // key and its value, not by the name.
    urlMap.put("API_SUBSCRIPTION_COMMERCE", getVlsBaseUrl() + "/api/v1/subscriptions?accountId=");
    urlMap.put("API_SUBSCRIPTION_ENTITLEMENTS", getVlsBaseUrl() + "/api/v1/nonCompliantDevices?accountId=");
    urlMap.put("API_SUBSCRIPTION_NON_COMPLIANT", getVlsBaseUrl() + "/api/v1/subscriptions?parentAccount=");
    urlMap.put("API_ENTITLEMENTS", getVlsBaseUrl() + "/api/v1/deviceEntitlements/tierSummary?");
    // The three regrade status keys differ only in the path segment: UPGRADE, DOWNGRADE or
    // LICENSE.
    urlMap.put("API_LICENSE_UPGRADE_STATUS", getVlsBaseUrl() + "/api/v1/deviceEntitlements/regrade/UPGRADE?");
    urlMap.put("API_LICENSE_DOWNGRADE_STATUS", getVlsBaseUrl() + "/api/v1/deviceEntitlements/regrade/DOWNGRADE?");
    urlMap.put("API_LICENSE_REGRADE", getVlsBaseUrl() + "/api/v1/tasks/regrade?");
    urlMap.put("API_LICENSE", getVlsBaseUrl() + "/api/v1/deviceEntitlements/regrade/LICENSE?");
    urlMap.put("API_SUBSCRIPTIONS_SUMMARY", getVlsBaseUrl() + "/api/v1/subscriptions?accountId=");
    urlMap.put("API_SUBSCRIPTIONS_SKU", getVlsBaseUrl() + "/api/v1/subscriptions/skus?accountId=");
    urlMap.put("API_BULK_REGRADE", getVlsBaseUrl() + "/api/v1/tasks/bulkRegrade");
    urlMap.put("API_REGRADE", getVlsBaseUrl() + "/api/v1/regradeDevices");
    // Both metric keys use the WAN health root; the next line reads it through getUrl directly,
    // which is the same lookup the getter performs.
    urlMap.put("API_HEALTH_QOE", getWanHealthApiUrl() + "/api/v1/qoe_metrics?");
    urlMap.put("API_WAN_UP_TIME_METRICS", getUrl("WAN_HEALTH_API_URL") + "/api/v1/uptime_metrics?");
    urlMap.put("ALERT_API_URL", getAlertBaseUrl() + "/api/internal/v1/alerts?");
    urlMap.put("API_LOG_OUT", getLogOutBaseUrl() + "/logout");
    // Uses the speed-test root, which only the settings branch stores; if it was never stored, the
    // value starts with the text null.
    urlMap.put("API_SPEED_TEST_START", getSpeedTestStartBaseUrl() + "/api/v1/speed-test");
  }
  
  public static String getLicenseUpgradeStatusUrl()
  {
    return getUrl("API_LICENSE_UPGRADE_STATUS");
  }
  
  public static void populateServiceUrls()
  {
    // Base roots first, because several keys below read them back from the map: WAN health, PDP,
    // VLS, the geo-view base and the login root.
    populateBaseUrls();
    // Same preference as in populateBaseUrls, used two ways: path carries the dashed suffix for
    // the geo-view host, while environment itself becomes the first host label of the main API
    // root.
    String environment = PreferenceUtil.getIns().getStoredString("stack");
    String path;
    if (TextUtils.isEmpty(environment))
    {
      path = "";
    }
    else
    {
      path = "-" + environment;
    }
    // Example: no stored value gives www for the main root and no suffix for geo-view; a stored qa
    // gives qa for the main root and -qa for geo-view.
    if (TextUtils.isEmpty(environment)) {
      environment = "www";
    }
    // API_GEOVIEW_URL is built here, apart from API_GEO_VIEW_BASE_URL, which only the settings
    // branch sets. Coverage and carrier bands use the first; location tracking and current
    // location use the second.
    urlMap.put("API_GEOVIEW_URL", "https://geoview" + path + ".vendorcloud.example");
    // A non-null setting URL from the singleton replaces the whole main root; an empty string
    // passes this check and is stored as the root.
    if (SettingUiSingleton.getInstance().getSettingUrl() == null) {
      urlMap.put("API_BASE_URL", "https://" + environment + ".vendorcloud.example");
    } else {
      urlMap.put("API_BASE_URL", SettingUiSingleton.getInstance().getSettingUrl());
    }
    // Every key from here that reads API_BASE_URL depends on the choice just made, so this block
    // must stay after it.
    urlMap.put("API_SETTING_UI", getUrl("API_BASE_URL") + "/api/v1/ui_settings");
    urlMap.put("API_ROME_LOGIN", getUrl("API_BASE_URL") + "/api/v1/login");
    urlMap.put("API_LOGOUT", getUrl("API_BASE_URL") + "/api/v1/logout/?_dc=");
    urlMap.put("API_ROUTERS", getUrl("API_BASE_URL") + "/api/v1/routers");
    urlMap.put("API_ROUTER_GRID", getUrl("API_BASE_URL") + "/api/v1/router_grid");
    urlMap.put("API_FIRMWARES", getUrl("API_BASE_URL") + "/api/v1/firmwares/");
    urlMap.put("API_BATTERIES", getUrl("API_BASE_URL") + "/api/v1/batteries/?");
    // API_GENERIC and API_COLLABORATOR_URL hold the bare main root, for callers that add their own
    // path.
    urlMap.put("API_GENERIC", getUrl("API_BASE_URL"));
    urlMap.put("API_NET_DEVICES", getUrl("API_BASE_URL") + "/api/v1/net_devices/");
    urlMap.put("API_USAGE_SAMPLES", getUrl("API_BASE_URL") + "/api/v1/net_device_usage_samples_big_data/");
    urlMap.put("API_DAY_USAGE", getUrl("API_BASE_URL") + "/api/v1/net_device_usage_day_view/");
    urlMap.put("API_SIGNAL_SAMPLES", getUrl("API_BASE_URL") + "/api/v1/net_device_signal_samples_big_data/");
    urlMap.put("API_ALERTS", getUrl("API_BASE_URL") + "/api/v1/combined_alerts/");
    urlMap.put("API_MANUAL_LOCATION_GET", getUrl("API_BASE_URL") + "/api/v1/locations/");
    urlMap.put("API_REBOOT", getUrl("API_BASE_URL") + "/api/v1/reboot_activity/");
    // Ping and traceroute control URLs end in ?id=, so appending a device id completes the query;
    // start, get and stop differ only in path.
    urlMap.put("API_PING_START", getUrl("API_BASE_URL") + "/api/v1/remote_ping/control/ping/start?id=");
    urlMap.put("API_PING_GET", getUrl("API_BASE_URL") + "/api/v1/remote_ping/control/ping?id=");
    urlMap.put("API_PING_STOP", getUrl("API_BASE_URL") + "/api/v1/remote_ping/control/ping/stop?id=");
    urlMap.put("API_UI_SETTINGS", getUrl("API_BASE_URL") + "/api/v1/ui_settings/?");
    urlMap.put("API_ACCOUNT_USERS", getUrl("API_BASE_URL") + "/api/v1/users");
    urlMap.put("API_ACCOUNT_PERMISSIONS", getUrl("API_BASE_URL") + "/api/v1/authorizations/?expand=role.permissions&account=");
    urlMap.put("API_SPEED_TEST_STATUS", getUrl("API_BASE_URL") + "/api/v1/remote_speedtest/status/wan/devices/");
    urlMap.put("API_SPEED_TEST_RUN_COUNT", getUrl("API_BASE_URL") + "/api/v1/remote_speedtest/state/system/netperf");
    urlMap.put("API_SPEED_TEST_CONTROL_NETPERF", getUrl("API_BASE_URL") + "/api/v1/remote_speedtest/control/netperf");
    // Reads the geo-view base set only from UI settings; without that, the value starts with the
    // text null.
    urlMap.put("API_LOCATION_TRACKING", getUrl("API_GEO_VIEW_BASE_URL") + "/api/v1/historical_locations?");
    urlMap.put("API_TRACEROUTE_START", getUrl("API_BASE_URL") + "/api/v1/remote_traceroute/control/traceroute/start?id=");
    urlMap.put("API_TRACEROUTE_GET", getUrl("API_BASE_URL") + "/api/v1/remote_traceroute/control/traceroute?id=");
    urlMap.put("API_TRACEROUTE_STOP", getUrl("API_BASE_URL") + "/api/v1/remote_traceroute/control/traceroute/stop?id=");
    urlMap.put("API_RESTORE_DEFAULTS", getUrl("API_BASE_URL") + "/api/v1/factory_defaults_activity/");
    urlMap.put("API_ASYNC_TASKS", getUrl("API_BASE_URL") + "/api/v1/async_tasks");
    urlMap.put("API_WAN_UPTIME_URL", getUrl("API_BASE_URL") + "/api/v1/account_wan_uptime/?");
    // Same net_devices collection as API_NET_DEVICES, followed by a question mark for an open
    // query.
    urlMap.put("API_CELLULAR_HEALTH_URL", getUrl("API_BASE_URL") + "/api/v1/net_devices/?");
    urlMap.put("API_FEATURE_BINDING_URL", getUrl("API_BASE_URL") + "/api/v1/featurebindings/?");
    urlMap.put("API_FEATURES_URL", getUrl("API_BASE_URL") + "/api/v1/features/?");
    urlMap.put("API_PRODUCTS_URL", getUrl("API_BASE_URL") + "/api/v1/products/?");
    urlMap.put("API_FEATURES_OPTED_IN_URL", getUrl("API_BASE_URL") + "/api/v1/feature_opt_in/?");
    // Failover keys use the WAN health root stored by populateBaseUrls, not the main root.
    urlMap.put("API_FAIL_OVERS_SUMMARY_URL", getUrl("WAN_HEALTH_API_URL") + "/api/v1/failovers/summary?");
    urlMap.put("API_FAIL_OVER_URL", getUrl("WAN_HEALTH_API_URL") + "/api/v1/failovers?");
    urlMap.put("API_COVERAGE_URL", getUrl("API_GEOVIEW_URL") + "/api/v1/coverage?");
    urlMap.put("API_CURRENT_ROUTER_LOCATION_URL", getUrl("API_GEO_VIEW_BASE_URL") + "/api/v1/current_locations");
    urlMap.put("API_COLLABORATOR_URL", getUrl("API_BASE_URL"));
    urlMap.put("API_COLLABORATOR_SEND_URL", getUrl("API_BASE_URL") + "/api/v1/authorizations/");
    urlMap.put("API_ACCOUNT", getUrl("API_BASE_URL") + "/api/v1/accounts/");
    // Shard lookup uses the login root, which always comes from the preference suffix.
    urlMap.put("API_SHARD_URL", getUrl("API_ACCOUNTS_LOGIN_BASE_URL") + "/api/internal/v1/shards/self");
    // Fixed static host, stored before the manifest key on the next line reads it back.
    urlMap.put("STATIC_TELRETRA_URL", "https://static.vendorcdn.example");
    urlMap.put("API_MOBILE_INTERIM_JSON", getUrl("STATIC_TELRETRA_URL") + "/manifests/routers/mobile_apps_configuration.json");
    urlMap.put("API_WIFI_SITE_SURVEY", getUrl("API_BASE_URL") + "/api/v1/wireless_site_survey/");
    // API_CLIENT_TRAFFIC and API_LAN_CLIENTS hold the same PDP path.
    urlMap.put("API_CLIENT_TRAFFIC", getUrl("API_PDP_BASE_URL") + "/api/v1/lan_client_metrics/");
    urlMap.put("API_GPS_INFORMATION", getUrl("API_BASE_URL") + "/api/v1/remote/status/gps/fix?id=");
    urlMap.put("API_GROUPS", getUrl("API_BASE_URL") + "/api/v1/groups/");
    urlMap.put("API_CARRIER_BANDS", getUrl("API_GEOVIEW_URL") + "/api/v1/carrier_bands?");
    urlMap.put("API_LAN_CLIENTS", getUrl("API_PDP_BASE_URL") + "/api/v1/lan_client_metrics/");
    urlMap.put("API_ACCOUNT_COMMERCE_TYPE", getUrl("API_VLS_BASE_URL") + "/api/v1/accounts/");
    // Publishing step: each value is copied into AppConfig.instance only when non-empty; a null or
    // empty value makes no put at all. Several keys are renamed on the way, such as the geo-view
    // URL becoming GEO_VIEW_BASE_URL and the accounts root becoming ACCOUNT_BASE_URL.
    if (!TextUtils.isEmpty(getEpaUiUrl())) {
      AppConfig.instance.put("API_EPA_UI_URL", getEpaUiUrl());
    }
    if (!TextUtils.isEmpty(getStatsWebSocketUrl())) {
      AppConfig.instance.put("API_STATS_WEB_SOCKET_URL", getStatsWebSocketUrl());
    }
    if (!TextUtils.isEmpty(getGeoViewUrl())) {
      AppConfig.instance.put("GEO_VIEW_BASE_URL", getGeoViewUrl());
    }
    if (!TextUtils.isEmpty(getAccountsBaseUrl())) {
      AppConfig.instance.put("ACCOUNT_BASE_URL", getAccountsBaseUrl());
    }
    if (!TextUtils.isEmpty(getBaseUrl())) {
      AppConfig.instance.put("API_BASE_URL", getBaseUrl());
    }
    if (!TextUtils.isEmpty(getSockeyeApiUrl())) {
      AppConfig.instance.put("SOCKEYE_API_URL", getSockeyeApiUrl());
    }
    if (!TextUtils.isEmpty(getNcxConnectivityApiUrl())) {
      AppConfig.instance.put("NCX_CONNECTIVITY_API_URL", getNcxConnectivityApiUrl());
    }
    if (!TextUtils.isEmpty(getVisibilityApiUrl())) {
      AppConfig.instance.put("VISIBILITY_API_URL", getVisibilityApiUrl());
    }
    if (!TextUtils.isEmpty(getAccountsLoginBaseUrl())) {
      AppConfig.instance.put("LOGIN_BASE_URL", getAccountsLoginBaseUrl());
    }
    // The main root is published a second time, under BASE_URL, in addition to API_BASE_URL above.
    if (!TextUtils.isEmpty(getBaseUrl())) {
      AppConfig.instance.put("BASE_URL", getBaseUrl());
    }
    if (!TextUtils.isEmpty(getAuthzBaseUrl())) {
      AppConfig.instance.put("API_AUTHZ_BASE_URL", getAuthzBaseUrl());
    }
  }
  
  public static String getLocationTrackingUrl()
  {
    return getUrl("API_LOCATION_TRACKING");
  }
  
  /**
   * Main-root logout ending in ?_dc=; different from getLogOutUrl, which returns the /logout path
   * on the log-out root.
   */
  public static String getLogoutUrl()
  {
    return getUrl("API_LOGOUT");
  }
  
  public static String getLogsUrl()
  {
    return getUrl("API_LOGS");
  }
  
  /**
   * Path /logout on the log-out root, which comes from the accounts origin host name when UI
   * settings exist.
   */
  public static String getLogOutUrl()
  {
    return getUrl("API_LOG_OUT");
  }
  
  public static String getLogOutBaseUrl()
  {
    return getUrl("API_LOG_OUT_BASE_URL");
  }
  
  public static String getNetDevicesUrl()
  {
    return getUrl("API_NET_DEVICES");
  }
  
  public static String getOverlayBaseUrl()
  {
    return getUrl("API_OVERLAY_BASE_URL");
  }
  
  public static String getOverlayDevicesUrl()
  {
    return getUrl("API_OVERLAY_DEVICES");
  }
  
  public static String getOverlayNetworksUrl()
  {
    return getUrl("API_OVERLAY_NETWORKS");
  }
  
  public static String getPasswordResetUrl()
  {
    return getUrl("API_PASSWORD_RESET");
  }
  
  public static String getPdpBaseUrl()
  {
    return getUrl("API_PDP_BASE_URL");
  }
  
  public static String getAlertApiUrl()
  {
    return getUrl("ALERT_API_URL");
  }
  
  public static String getPdpUrl()
  {
    return getUrl("API_PDP_URL");
  }
  
  public static String getAlertBaseUrl()
  {
    return getUrl("ALERT_BASE_URL");
  }
  
  public static String getPingGetUrl()
  {
    return getUrl("API_PING_GET");
  }
  
  public static String getAccountUrl()
  {
    return getUrl("API_ACCOUNT");
  }
  
  public static String getPingStartUrl()
  {
    return getUrl("API_PING_START");
  }
  
  public static String getAccountsBaseUrl()
  {
    return getUrl("API_ACCOUNTS_BASE_URL");
  }
  
  public static String getProductsUrl()
  {
    return getUrl("API_PRODUCTS_URL");
  }
  
  /**
   * Always derived from the preference suffix, even when UI settings supply the other roots.
   */
  public static String getAccountsLoginBaseUrl()
  {
    return getUrl("API_ACCOUNTS_LOGIN_BASE_URL");
  }
  
  public static String getRebootUrl()
  {
    return getUrl("API_REBOOT");
  }
  
  public static String getAccountsUsersUrl()
  {
    return getUrl("API_ACCOUNTS_USERS");
  }
  
  public static String getRegradeUrl()
  {
    return getUrl("API_REGRADE");
  }
  
  public static String getAccountCommerceTypeUrl()
  {
    return getUrl("API_ACCOUNT_COMMERCE_TYPE");
  }
  
  public static String getResendInviteUrl()
  {
    return getUrl("API_RESEND_INVITE_URL");
  }
  
  public static String getAccountSettingsUrl()
  {
    return getUrl("API_ACCOUNT_SETTINGS");
  }
  
  public static String getRestoreDefaultsUrl()
  {
    return getUrl("API_RESTORE_DEFAULTS");
  }
  
  public static String getActivityLogsBaseUrl()
  {
    return getUrl("API_ACTIVITY_LOGS_BASE_URL");
  }
  
  public static String getRomeLoginUrl()
  {
    return getUrl("API_ROME_LOGIN");
  }
  
  public static String getAlertsUrl()
  {
    return getUrl("API_ALERTS");
  }
  
  public static String getRoutersUrl()
  {
    return getUrl("API_ROUTERS");
  }
  
  public static String getAsyncTasksUrl()
  {
    return getUrl("API_ASYNC_TASKS");
  }
  
  public static String getRouterGridUrl()
  {
    return getUrl("API_ROUTER_GRID");
  }
  
  public static String getAuthzBaseUrl()
  {
    return getUrl("API_AUTHZ_BASE_URL");
  }
  
  public static String getSecurityBlockedThreatsUrl()
  {
    return getUrl("API_SECURITY_BLOCKED_THREATS_URL");
  }
  
  /**
   * Main root, chosen in populateServiceUrls from the singleton's setting URL, or from the
   * preference with www as the fallback label.
   */
  public static String getBaseUrl()
  {
    return getUrl("API_BASE_URL");
  }
  
  public static String getSettingUiUrl()
  {
    return getUrl("API_SETTING_UI");
  }
  
  public static String getBatteriesUrl()
  {
    return getUrl("API_BATTERIES");
  }
  
  public static String getShardUrl()
  {
    return getUrl("API_SHARD_URL");
  }
  
  public static String getBulkRegradeUrl()
  {
    return getUrl("API_BULK_REGRADE");
  }
  
  public static String getSignalSamplesUrl()
  {
    return getUrl("API_SIGNAL_SAMPLES");
  }
  
  /**
   * Returns the API_CELLULAR_HEALTH_URL value, the open-query net_devices URL on the main root.
   */
  public static String getCalriLinUrl()
  {
    return getUrl("API_CELLULAR_HEALTH_URL");
  }
  
  public static String getSpeedTestControlNetperfUrl()
  {
    return getUrl("API_SPEED_TEST_CONTROL_NETPERF");
  }
  
  public static String getClientTrafficUrl()
  {
    return getUrl("API_CLIENT_TRAFFIC");
  }
  
  public static String getSpeedTestRunCountUrl()
  {
    return getUrl("API_SPEED_TEST_RUN_COUNT");
  }
  
  public static String getCollaboratorNotificationAcceptUrl()
  {
    return getUrl("API_COLLABORATOR_NOTIFICATION_ACCEPT");
  }
  
  public static String getSpeedTestStartUrl()
  {
    return getUrl("API_SPEED_TEST_START");
  }
  
  public static String getCollaboratorSendUrl()
  {
    return getUrl("API_COLLABORATOR_SEND_URL");
  }
  
  /**
   * Private because only populateBaseUrls needs this root, to build API_SPEED_TEST_START.
   */
  private static String getSpeedTestStartBaseUrl()
  {
    return getUrl("API_SPEED_TEST_START_BASE_URL");
  }
  
  public static String getCollaboratorUrl()
  {
    return getUrl("API_COLLABORATOR_URL");
  }
  
  public static String getSpeedTestStatusUrl()
  {
    return getUrl("API_SPEED_TEST_STATUS");
  }
  
  public static String getCoverageUrl()
  {
    return getUrl("API_COVERAGE_URL");
  }
  
  public static String getSpeedTestWebSocketUrl()
  {
    return getUrl("API_SPEED_TEST_WEB_SOCKET_URL");
  }
  
  public static String getCurrentRouterLocationUrl()
  {
    return getUrl("API_CURRENT_ROUTER_LOCATION_URL");
  }
  
  /**
   * Set only from UI settings, so it is null unless some build ran with settings present; it is
   * published to AppConfig only when non-empty.
   */
  public static String getStatsWebSocketUrl()
  {
    return getUrl("API_STATS_WEB_SOCKET_URL");
  }
  
  public static String getDataUsageUrl()
  {
    return getUrl("API_DATA_USAGE");
  }
  
  public static String getSubscriptionsSkuUrl()
  {
    return getUrl("API_SUBSCRIPTIONS_SKU");
  }
  
  public static String getDayUsageUrl()
  {
    return getUrl("API_DAY_USAGE");
  }
  
  public static String getSubscriptionsSummaryUrl()
  {
    return getUrl("API_SUBSCRIPTIONS_SUMMARY");
  }
  
  public static String getEntitlementsUrl()
  {
    return getUrl("API_ENTITLEMENTS");
  }
  
  public static String getSubscriptionCommerceUrl()
  {
    return getUrl("API_SUBSCRIPTION_COMMERCE");
  }
  
  /**
   * Returns API_MANUAL_LOCATION_GET, the locations collection on the main root ending in a slash.
   */
  public static String getLocationsUrl()
  {
    return getUrl("API_MANUAL_LOCATION_GET");
  }
  
  /**
   * Returns the feature opt-in endpoint stored under API_FEATURES_OPTED_IN_URL.
   */
  public static String getDeviceChecksUrl()
  {
    return getUrl("API_FEATURES_OPTED_IN_URL");
  }
  
  /**
   * Returns the mobile configuration manifest URL on the fixed static host.
   */
  public static String getAppStatusUrl()
  {
    return getUrl("API_MOBILE_INTERIM_JSON");
  }
  
  /**
   * Returns API_OVERLAY_LOAD_NETWORK, the overlay network path ending in a slash so an id can
   * follow.
   */
  public static String getChildResourcesUrl()
  {
    return getUrl("API_OVERLAY_LOAD_NETWORK");
  }
  
  public static String getFirmwaresUrl()
  {
    return getUrl("API_FIRMWARES");
  }
  
  /**
   * Read twice by the publishing step in populateServiceUrls: once to test for emptiness and once
   * for the value.
   */
  public static String getEpaUiUrl()
  {
    return getUrl("API_EPA_UI_URL");
  }
  
  /**
   * Returns the nonCompliantDevices path on the VLS root, ending in accountId= so the account id
   * is appended.
   */
  public static String getSubscriptionEntitlementsUrl()
  {
    return getUrl("API_SUBSCRIPTION_ENTITLEMENTS");
  }
}
