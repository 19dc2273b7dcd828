/*
 * Gson-mapped set of per-network feature flags. Each "is"-prefixed JSON key maps to a boxed
 * Boolean, which is null when the key is absent. Four getters use a get prefix, while
 * activeDirectoryServerEnabled is read through isActiveDirectoryServerEnabled. None of them
 * converts null to false.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

public class NetworkFeatures {

    @SerializedName("isActiveDirectoryServerEnabled")
    Boolean activeDirectoryServerEnabled;

    @SerializedName("isIosConnectEnabled")
    Boolean isIosConnectEnabled;

    @SerializedName("isNacEnabled")
    Boolean isNacEnabled;

    @SerializedName("isSsoEnabled")
    Boolean isSsoEnabled;

    @SerializedName("isUsageMonitorEnabled")
    Boolean isUsageMonitorEnabled;

    public Boolean getIosConnectEnabled() {
        return isIosConnectEnabled;
    }

    public Boolean getNacEnabled() {
        return isNacEnabled;
    }

    public Boolean getSsoEnabled() {
        return isSsoEnabled;
    }

    public Boolean getUsageMonitorEnabled() {
        return isUsageMonitorEnabled;
    }

    public Boolean isActiveDirectoryServerEnabled() {
        return activeDirectoryServerEnabled;
    }
}
