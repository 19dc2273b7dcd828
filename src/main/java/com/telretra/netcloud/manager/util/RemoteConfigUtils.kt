/*
 * Wraps Firebase Remote Config in a process-wide singleton that reads parameter values and parses
 * two JSON parameters into typed objects with Gson. init must run first: it creates the client,
 * sets the fetch interval and registers bundled defaults. Only then can fetchConfigData reach the
 * server, because it does nothing while the client is still null. After a successful fetch and
 * activate, isInitialized receives true, and observers can then call the parse methods.
 */
package com.telretra.netcloud.manager.util

import androidx.lifecycle.MutableLiveData
import com.telretra.netcloud.manager.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.get
import com.google.gson.Gson

object RemoteConfigUtils {
    /**
     * Zero minimum fetch interval, so each fetchConfigData call goes to the server rather than the
     * cache.
     */
    private const val MIN_INTERVAL = 0L
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    @JvmField
    var isInitialized = MutableLiveData<Boolean>()

    @JvmStatic
    fun fetchConfigData() {
        mFirebaseRemoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    isInitialized.postValue(true)
                }
            }
    }

    fun init() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(MIN_INTERVAL).build()
        mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
        // Defaults from the XML resource back any key the server has not supplied.
        mFirebaseRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun parseVersionInfo(): ForceUpdateInfo {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Reads through getInstance rather than the stored field, so it sees whatever values are
        // currently active.
        val config = remoteConfig["android_ncm_force_update"].asString()
        return Gson().fromJson(config, ForceUpdateInfo::class.java)
    }

    fun parseFeatureBinding(): FeatureBindingsInfo {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val config = remoteConfig["mobile_interim_feature_bindings"].asString()
        return Gson().fromJson(config, FeatureBindingsInfo::class.java)
    }
}
