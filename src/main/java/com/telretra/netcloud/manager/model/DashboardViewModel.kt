/*
 * Turns enabled feature bindings into dashboard settings and stored preference flags.
 * checkCardsToBeShownInDashboard first writes false for six feature flags through PreferenceUtil.
 * It then writes true for each flag whose binding FeatureBindingConfig reports as enabled, and
 * stores location breadcrumb metadata in LocationBreadCrumbsSingleton. Finally it posts a copy of
 * the current DashboardSettings carrying the card flags. deviceCountDataUpdated only relays a
 * status to observers of isDeviceCountUpdated.
 */
package com.telretra.netcloud.manager.model

import androidx.lifecycle.MutableLiveData

import com.telretra.netcloud.manager.util.PreferenceUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.dashboard.DashboardSettings

class DashboardViewModel : BaseViewModel<Any?, Any?>() {

	/**
	 * Starts from the DashboardSettings defaults, and checkCardsToBeShownInDashboard derives each
	 * update from the current value.
	 */
	val showDashboardItems = MutableLiveData(DashboardSettings())

	var isDeviceCountUpdated = MutableLiveData(false)

	fun checkCardsToBeShownInDashboard() {

		// Each card flag starts false and turns true when at least one of its features is enabled;
		// for example, premiumTierCardSet turns true for ADVANCED_ANALYTICS, SECURITY_ANALYTICS or
		// ENTERPRISE_TIER.
		var healthInsightsCardSet = false
		val healthInsightsCard: MutableMap<String?, Boolean?> =
			hashMapOf(Pair("HEALTH_DASHBOARD", healthInsightsCardSet))
		var premiumTierCardSet = false
		val premiumTierPlusCards: MutableMap<String?, Boolean?> = hashMapOf(
			Pair("ADVANCED_ANALYTICS", premiumTierCardSet),
			Pair("SECURITY_ANALYTICS", premiumTierCardSet),
			Pair("ENTERPRISE_TIER", premiumTierCardSet)
		)
		var analyticsCardSet = false
		val analyticsCards: MutableMap<String?, Boolean?> = hashMapOf(
			Pair("ADVANCED_ANALYTICS", analyticsCardSet),
			Pair("ANALYTICS", analyticsCardSet)
		)
		var clientAnalyticsCardSet = false
		val clientAnalyticsCards: MutableMap<String?, Boolean?> =
			hashMapOf(Pair("CLIENT_ANALYTICS", clientAnalyticsCardSet))
		var netCloudExchangeSet = false
		val netcloudExchangeCard: MutableMap<String?, Boolean?> =
			hashMapOf(Pair("NETCLOUD_EXCHANGE", netCloudExchangeSet))

		// Writing false first means that a feature which is no longer enabled reads false
		// afterwards, instead of keeping a true stored by an earlier call.
		val isLocationServicesEnabled = false
		PreferenceUtil.getIns().storeBoolean("enablelocationservices", isLocationServicesEnabled)

		val isInterimResourcesDashboardEnabled = false
		PreferenceUtil.getIns()
			.storeBoolean("INTERIM_RESOURCES_DASHBOARD", isInterimResourcesDashboardEnabled)


		val isLocationBreadCrumbsEnabled = false
		PreferenceUtil.getIns()
			.storeBoolean("enablelocationsbreadcrumbs", isLocationBreadCrumbsEnabled)


		val isRogueApEnabled = false
		PreferenceUtil.getIns().storeBoolean("ROGUE_AP", isRogueApEnabled)

        val isSpeedTestAppEnabled = false
        PreferenceUtil.getIns().storeBoolean("SPEED_TEST_APP", isSpeedTestAppEnabled)

		val isBasicLiveStatsEnabled = false
		PreferenceUtil.getIns().storeBoolean("BASIC_LIVE_STATS", isBasicLiveStatsEnabled)

		if (FeatureBindingConfig.doesFeatureBindingEnabled("HEALTH_DASHBOARD")) {
			healthInsightsCard.replace("HEALTH_DASHBOARD", true)
			healthInsightsCardSet = true
		}

		// ADVANCED_ANALYTICS counts toward both the premium tier card and the analytics card.
		if (FeatureBindingConfig.doesFeatureBindingEnabled("ADVANCED_ANALYTICS")) {
			premiumTierPlusCards.replace("ADVANCED_ANALYTICS", true)
			analyticsCards.replace("ADVANCED_ANALYTICS", true)
			premiumTierCardSet = true
			analyticsCardSet = true
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("SECURITY_ANALYTICS")) {
			premiumTierPlusCards.replace("SECURITY_ANALYTICS", true)
			premiumTierCardSet = true
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("ENTERPRISE_TIER")) {
			premiumTierPlusCards.replace("ENTERPRISE_TIER", true)
			premiumTierCardSet = true
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("ANALYTICS")) {
			analyticsCards.replace("ANALYTICS", true)
			analyticsCardSet = true
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("CLIENT_ANALYTICS")) {
			clientAnalyticsCards.replace("CLIENT_ANALYTICS", true)
			clientAnalyticsCardSet = true
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("NETCLOUD_EXCHANGE")) {
			netcloudExchangeCard.replace("NETCLOUD_EXCHANGE", true)
			netCloudExchangeSet = true
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("LOCATION_SERVICES")) {
			PreferenceUtil.getIns().storeBoolean("enablelocationservices", true)
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("INTERIM_RESOURCES_DASHBOARD")) {
			PreferenceUtil.getIns().storeBoolean("INTERIM_RESOURCES_DASHBOARD", true)
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("LOCATION_BREADCRUMBS")) {
			val breadcrumbs =
				FeatureBindingConfig.getFeatureBindingMeta("LOCATION_BREADCRUMBS")
			// When no metadata is returned, the singleton keeps whatever meta it held before, yet
			// the flag below is still set to true.
			breadcrumbs?.let {
				/*convert json object to class object*/
				val gson = Gson()
				// Converts the metadata object into Meta by serialising it to JSON and parsing the
				// result.
				val meta: Meta? =
					gson.fromJson<Meta>(
						gson.toJson(breadcrumbs),
						object : TypeToken<Meta>() {}.type
					)
				LocationBreadCrumbsSingleton.getInstance().meta = meta
			}

			PreferenceUtil.getIns().storeBoolean("enablelocationsbreadcrumbs", true)
		}

		if (FeatureBindingConfig.doesFeatureBindingEnabled("ROGUE_AP")) {
			PreferenceUtil.getIns().storeBoolean("ROGUE_AP", true)
		}

        if (FeatureBindingConfig.doesFeatureBindingEnabled("BASIC_LIVE_STATS")
        ) {
            PreferenceUtil.getIns().storeBoolean("BASIC_LIVE_STATS", true)
        }

        if (FeatureBindingConfig.doesFeatureBindingEnabled("SPEED_TEST_APP")) {
            PreferenceUtil.getIns().storeBoolean("SPEED_TEST_APP", true)
        }

        if (FeatureBindingConfig.doesFeatureBindingEnabled("BASIC_LIVE_STATS")
		) {
			PreferenceUtil.getIns().storeBoolean("BASIC_LIVE_STATS", true)
		}

		// copy takes its arguments by position, in the primary constructor order of
		// DashboardSettings, so reordering those properties would shift these flags; if the
		// current value is null, null is posted.
		val dashboardSettings =
			showDashboardItems.value?.copy(
				true,
				healthInsightsCardSet,
				premiumTierCardSet,
				analyticsCardSet,
				clientAnalyticsCardSet,
				netCloudExchangeSet
			)

		// postValue lets this run off the main thread, and observers see the new settings on a
		// later main-thread pass.
		showDashboardItems.postValue(dashboardSettings)

	}

    /**
     * Posted rather than set, so callers on any thread may report the status.
     */
    fun deviceCountDataUpdated(status : Boolean){
        isDeviceCountUpdated.postValue(status)
    }

}
