/*
 * Carries force-update settings that Gson maps from JSON keys: target version, store link,
 * reminder interval, an enable switch, and the popup's title and message. Being Serializable lets
 * a Bundle hold it.
 */
package com.telretra.netcloud.manager.util

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ForceUpdateInfo constructor(

    @SerializedName("force_update_version")
    val forceUpdateVersion: String,

    @SerializedName("store_url")
    val storeUrl: String,

    @SerializedName("force_update_reminder_interval")
    val interval: Int,

    @SerializedName("enable_force_update")
    val enableForceUpdate: Boolean,

    @SerializedName("app_update_popUp_title")
    val headerMessage: String,

    @SerializedName("force_update_message")
    val updateMessage: String

    ) : Serializable
