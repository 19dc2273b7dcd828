/*
 * Holds feature flags that Gson deserializes from JSON. Each key named in SerializedName maps to a
 * Boolean property whose Kotlin name differs from the key. Because it implements Serializable, a
 * Bundle can hold it.
 */
package com.telretra.netcloud.manager.util

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeatureBindingsInfo constructor(

    @SerializedName("INTERIM_SHOW_LIVE_STATS_CELLULAR_HEALTH_MOBILE")
    val showLiveStatsCalriLin: Boolean,

    @SerializedName("INTERIM_SHOW_LIVE_STATS_PORTS_MOBILE")
    val showLiveStatsPorts: Boolean,

    @SerializedName("INTERIM_SHOW_WAN_QOE_MOBILE")
    val showWanQOE: Boolean,

    @SerializedName("INTERIM_SPEED_TEST_V2_MOBILE")
    val showSpeedTestV2: Boolean,

    @SerializedName("NEW_LOGIN_FLOW_ENABLED")
    val newLoginFlowEnabled: Boolean,

    @SerializedName("NEW_SWITCH_ACCOUNT_FLOW_ENABLED")
    val newSwitchAccountFlow: Boolean,
) : Serializable
