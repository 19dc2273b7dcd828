/*
 * Holds service endpoint settings that Gson fills from JSON, one field per upper-case key. The
 * class has read-only getters and no setters, so its values come only from deserialization. Any
 * key missing from the JSON leaves its field null, including the boxed Boolean.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingUiData {

    @Expose
    @SerializedName("ACCOUNTS_ORIGIN_HOSTNAME")
    private String accountsOriginHostName;

    /**
     * Boxed rather than primitive, so an absent key reads as null, not false; a caller that
     * unboxes the getter's result must check for null first.
     */
    @Expose
    @SerializedName("ACCOUNTS_SERVICE_ENABLED")
    private Boolean accountsServiceEnabled;

    @Expose
    @SerializedName("ACCOUNTS_URL")
    private String accountsURL;

    @Expose
    @SerializedName("ACTIVITY_LOG_URL")
    private String activityLogURL;

    @Expose
    @SerializedName("ALERT_API_URL")
    private String alertApiURL;

    /**
     * Read from CENTRAL_AUTHZ_URL, although the field and its getter use the authz base URL name.
     */
    @Expose
    @SerializedName("CENTRAL_AUTHZ_URL")
    private String authzBaseUrl;

    @Expose
    @SerializedName("CPU_CUSTOMER_TRAINING_URL")
    private String cpuCustomerTrainingUrl;

    @Expose
    @SerializedName("CPU_PARTNER_TRAINING_URL")
    private String cpuPartnerTraningUrl;

    @Expose
    @SerializedName("CPU_TRAINING_URL")
    private String cpuTrainingUrl;

    @Expose
    @SerializedName("DEVICE_STATS_API_URL")
    private String deviceStatsApiUrl;

    @Expose
    @SerializedName("DEVICE_STATS_WEBSOCKET_URL")
    private String deviceStatsWebSocketUrl;

    @Expose
    @SerializedName("EPA_UI_URL")
    private String epaUiUrl;

    @Expose
    @SerializedName("GEOVIEW_API_URL")
    private String geoViewApiUrl;

    @Expose
    @SerializedName("NCX_CONNECTIVITY_API_URL")
    private String ncxConnectivityApiUrl;

    @Expose
    @SerializedName("OVERLAY_API_URI")
    private String overlayAPIURI;

    @Expose
    @SerializedName("PDP_API_URL")
    private String pdpAPIURL;

    @Expose
    @SerializedName("ROUTER_DIAGNOSTICS_API_URL")
    private String routerDiagnosticsApiUrl;

    @Expose
    @SerializedName("ROUTER_DIAGNOSTICS_WEBSOCKET_URL")
    private String routerDiagnosticsWebSocketUrl;

    @Expose
    @SerializedName("SF_CUSTOMER_URL")
    private String sfCustomerUrl;

    @Expose
    @SerializedName("SF_PARTNER_URL")
    private String sfPartnerUrl;

    @Expose
    @SerializedName("SITE_DOMAIN")
    private String siteDomain;

    @Expose
    @SerializedName("SOCKEYE_API_URL")
    private String sockeyeApiUrl;

    /**
     * The key and the field name differ: this value comes from NCX_VISIBILITY_API_URL.
     */
    @Expose
    @SerializedName("NCX_VISIBILITY_API_URL")
    private String visibilityApiUrl;

    @Expose
    @SerializedName("VLS_URL")
    private String vlsURL;

    /**
     * Read from WAN_HEALTH_API_URL, although the field name omits the API part.
     */
    @Expose
    @SerializedName("WAN_HEALTH_API_URL")
    private String wanHealthUrl;


    public String getAccountsOriginHostName() {
        return accountsOriginHostName;
    }

    public Boolean getAccountsServiceEnabled() {
        return accountsServiceEnabled;
    }

    public String getAccountsURL() {
        return accountsURL;
    }

    public String getActivityLogURL() {
        return activityLogURL;
    }

    /**
     * The getter name differs from the field: getAlertsApiURL returns alertApiURL, which is read
     * from ALERT_API_URL.
     */
    public String getAlertsApiURL() {
        return alertApiURL;
    }

    public String getAuthzBaseUrl() {
        return authzBaseUrl;
    }

    public String getCpuCustomerTrainingUrl() {
        return cpuCustomerTrainingUrl;
    }

    public String getCpuPartnerTraningUrl() {
        return cpuPartnerTraningUrl;
    }

    public String getCpuTrainingUrl() {
        return cpuTrainingUrl;
    }

    public String getDeviceStatsApiUrl() {
        return deviceStatsApiUrl;
    }

    public String getDeviceStatsWebSocketUrl() {
        return deviceStatsWebSocketUrl;
    }

    public String getEpaUiUrl() {
        return epaUiUrl;
    }

    public String getGeoViewApiUrl() {
        return geoViewApiUrl;
    }

    public String getNcxConnectivityApiUrl() {
        return ncxConnectivityApiUrl;
    }

    public String getOverlayAPIURI() {
        return overlayAPIURI;
    }

    public String getPdpAPIURL() {
        return pdpAPIURL;
    }

    public String getRouterDiagnosticsApiUrl() {
        return routerDiagnosticsApiUrl;
    }

    public String getRouterDiagnosticsWebSocketUrl() {
        return routerDiagnosticsWebSocketUrl;
    }

    public String getSfCustomerUrl() {
        return sfCustomerUrl;
    }

    public String getSfPartnerUrl() {
        return sfPartnerUrl;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public String getSockeyeApiUrl() {
        return sockeyeApiUrl;
    }

    public String getVisibilityApiUrl() {
        return visibilityApiUrl;
    }

    public String getVlsURL() {
        return vlsURL;
    }

    public String getWanHealthUrl() {
        return wanHealthUrl;
    }
}
