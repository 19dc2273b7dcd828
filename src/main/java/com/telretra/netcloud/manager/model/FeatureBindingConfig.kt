/*
 * Holds a map from feature flag names to FeatureBindingData and answers three questions about it:
 * whether a feature is enabled, whether a device's uuid is listed in the feature's productSeries,
 * and what minimum firmware the feature names. Each feature's meta is turned into a Meta by
 * writing it to JSON with Gson and reading it back. The canEnable methods combine the enabled flag
 * with product support. Until setFeatureBindingMapConfig is called, the map is empty, so every
 * query returns false or null.
 */
package com.telretra.netcloud.manager.model

import android.util.Log
import com.telretra.netcloud.manager.util.DataUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object FeatureBindingConfig {

    /**
     * Keyed by flag names such as "LOCATION_SERVICES". It is replaced by reference, not copied, so
     * later changes to the caller's map show up here.
     */
    private var featureBindingMap: HashMap<String, FeatureBindingData> = HashMap()

    /**
     * True only when productSeries is non-null, non-empty and contains device.uuid. For example,
     * ["A","B"] with uuid "B" gives true. A null productSeries logs the feature name and returns
     * false.
     */
    private fun _doesProductSupportFeature(
        meta: Meta,
        device: RouterDevice,
        data: FeatureBindingData
    ): Boolean {
        if (meta.productSeries == null) {
            data.feature?.name?.let { Log.d("feature does not have a meta attribute", it) }
        } else {
            val productSeries: List<String> = meta.productSeries!!
            if (productSeries.isNotEmpty()) {
                return productSeries.contains(device.uuid)
            } else {
                return false
            }
        }
        return false
    }

    /**
     * The Gson round trip converts whatever object meta holds into a typed Meta. Returns null when
     * feature or meta is null.
     */
    private fun getMetaFromFeatureModel(data: FeatureBindingData): Meta? {
        if (data.feature?.let { it.meta } != null) {
            val gson = Gson()
            val jsonString = gson.toJson(data.feature?.meta)
            val type: Type = object : TypeToken<Meta?>() {}.type
            return gson.fromJson(jsonString, type)
        } else {
            return null
        }
    }

    /**
     * Takes the first firmwareCompatibility entry and keeps the text after its first "=", so
     * ">=7.2.0" becomes "7.2.0". With no "=" present, indexOf gives -1 and the whole entry is
     * kept. A null or empty list yields "0.0", and a null first entry throws at the !! operator.
     */
    fun _getMinimumFWVersionForFeature(
        meta: Meta,
        mRouter: RouterDevice
    ): String {
        var matchPadding = "0.0"

        if (meta.firmwareCompatibility != null && meta.firmwareCompatibility!!.isNotEmpty()) {
            matchPadding = meta.firmwareCompatibility!![0]!!
            matchPadding = matchPadding.substring(1 + matchPadding.indexOf("="))
        }


        if (DataUtil.VersionCompare(if (mRouter.firmwareVersion != "") {
                mRouter.firmwareVersion
            } else {
                "0.0"
            }, matchPadding) == 1 && meta.productSeries != null &&
            meta.productSeries!!.contains(mRouter.uuid)) {

            val matchesJsonCount = if (meta.firmwareCompatibility != null) {
                meta.firmwareCompatibility!!.size.toLong()
            } else {
                0
            }
        }
        return matchPadding
    }

    /**
     * Product support is checked before the enabled flag; because && short-circuits, the Gson
     * conversion runs even when the feature is disabled.
     */
    fun canEnableLocationServices(routerDevice: RouterDevice): Boolean{
        return productSupportsLocationServices(routerDevice) && hasLocationServicesFeature()
    }

    fun canEnableLocationTracking(routerDevice: RouterDevice): Boolean{
        return productSupportsLocationTracking(routerDevice) && hasLocationTrackingFeature()
    }

    /**
     * Here the enabled flag is checked first, so product support is only evaluated for enabled
     * features.
     */
    fun canEnableServingCell(routerDevice: RouterDevice): Boolean{
        return hasServingCellGeoviewFeature() && productSupportsServingCell(routerDevice)
    }

    fun canEnableServingCellOnly(routerDevice: RouterDevice): Boolean{
        return hasServingCellOnlyGeoviewFeature() && productSupportsServingCellOnly(routerDevice)
    }

    /**
     * The match is an exact, case-sensitive equals: mode "gps" with ["gps","wifi"] gives true,
     * while "GPS" gives false. A blank mode or an empty list returns false.
     */
    fun checkBoxEnabled(locationServiceMode: String, locationArray: MutableList<String>): Boolean {
        if (locationServiceMode.isEmpty() || locationServiceMode.isBlank() || locationArray.isEmpty()) {
            return false
        } else {
            val data = arrayListOf<String>()
            for (item in locationArray) {
                if (item.equals(locationServiceMode)) {
                    data.add(item)
                }
            }
            return !data.isEmpty()
        }
    }

    //Feature binding functions
    fun doesFeatureBindingEnabled(featureBindingFlag: String): Boolean {
        // True only when the flag exists in the map and its data is enabled; unknown flags give
        // false.
        return featureBindingMap[featureBindingFlag] != null && featureEnabled(featureBindingMap[featureBindingFlag])
    }

    /**
     * An unknown feature name or a feature without meta gives false.
     */
    fun doesProductSupportFeature(featureName: String, routerDevice: RouterDevice): Boolean {
        val data: FeatureBindingData? = featureBindingMap[featureName]
        if (data != null) {
            val meta = getMetaFromFeatureModel(data)
            if (meta != null) {
                return _doesProductSupportFeature(meta, routerDevice, data)
            }
        }
        return false
    }

    fun featureEnabled(data: FeatureBindingData?): Boolean {
        // A null argument fails the type check and gives false.
        return if (data is FeatureBindingData) {
            data.enabled
        } else {
            false
        }
    }

    /**
     * Returns the raw meta object without converting it to Meta.
     */
    fun getFeatureBindingMeta(featureBindingFlag: String): Any? {
        return featureBindingMap[featureBindingFlag]?.feature?.meta
    }

    /**
     * Null when the feature or its meta is missing; otherwise the parsed minimum, which is "0.0"
     * when no compatibility entry exists.
     */
    fun getMinimumFWVersionForFeature(featureName: String, routerDevice: RouterDevice): String? {

        val data: FeatureBindingData? = featureBindingMap[featureName]
        if (data != null) {
            val meta = getMetaFromFeatureModel(data)
            if (meta != null) {
                return _getMinimumFWVersionForFeature(meta, routerDevice)
            }
        }
        return null
    }

    fun hasCustomRolesFeature(): Boolean {
        return featureBindingMap["INTERIM_AUTHZ_PERMISSIONS"] != null && featureEnabled(
            featureBindingMap["INTERIM_AUTHZ_PERMISSIONS"]
        )
    }

    fun hasLocationServicesFeature(): Boolean {
        return featureBindingMap["LOCATION_SERVICES"] != null && featureEnabled(
            featureBindingMap["LOCATION_SERVICES"]
        )
    }

    fun hasLocationTrackingFeature(): Boolean {
        return featureBindingMap["LOCATION_BREADCRUMBS"] != null && featureEnabled(
            featureBindingMap["LOCATION_BREADCRUMBS"]
        )
    }

    /**
     * Checks firmwareVersion first, then targetVersion, skipping blank ones. Uses version
     * comparison against the minimum. False when there is no minimum.
     */
    fun hasMinFirmware(featureName: String, routerDevice: RouterDevice): Boolean {
        // A VersionCompare result other than 2 is treated as meeting the minimum, so targetVersion
        // is only consulted when firmwareVersion is blank or gives 2.
        val featureMinFw = getMinimumFWVersionForFeature(featureName, routerDevice)
        if (featureMinFw != null) {
            if (routerDevice.firmwareVersion.isNotEmpty() && routerDevice.firmwareVersion.isNotBlank() && DataUtil.VersionCompare(routerDevice.firmwareVersion, featureMinFw) != 2) {
                return true
            } else if (routerDevice.targetVersion.isNotEmpty() && routerDevice.targetVersion.isNotBlank() && DataUtil.VersionCompare(routerDevice.targetVersion, featureMinFw) != 2) {
                return true
            }
        }
        return false
    }

    fun hasServingCellGeoviewFeature(): Boolean {
        return featureBindingMap["SERVING_CELL_GEOVIEW"] != null && featureEnabled(
            featureBindingMap["SERVING_CELL_GEOVIEW"]
        )
    }

    /**
     * Takes its arguments in the reverse order of hasMinFirmware and applies to whatever
     * featureName is passed.
     */
    fun hasServingCellMinFirmware(routerDevice: RouterDevice, featureName: String): Boolean {
        return hasMinFirmware(featureName, routerDevice)
    }

    fun hasServingCellOnlyGeoviewFeature(): Boolean {
        return featureBindingMap["SERVING_CELL_ONLY_GEOVIEW"] != null && featureEnabled(
            featureBindingMap["SERVING_CELL_ONLY_GEOVIEW"]
        )
    }

    fun productSupportsLocationServices(routerDevice: RouterDevice): Boolean {
        return doesProductSupportFeature("LOCATION_SERVICES", routerDevice)
    }

    fun productSupportsLocationTracking(routerDevice: RouterDevice): Boolean {
        return doesProductSupportFeature("LOCATION_BREADCRUMBS", routerDevice)
    }

    fun productSupportsServingCell(routerDevice: RouterDevice): Boolean {
        return doesProductSupportFeature("SERVING_CELL_GEOVIEW", routerDevice)
    }

    fun productSupportsServingCellOnly(routerDevice: RouterDevice): Boolean {
        return doesProductSupportFeature("SERVING_CELL_ONLY_GEOVIEW", routerDevice)
    }

    /**
     * Replaces the whole map, so features absent from the new map stop being enabled or supported.
     */
    fun setFeatureBindingMapConfig(featureBindingMap: HashMap<String, FeatureBindingData>) {
        this.featureBindingMap = featureBindingMap
    }
}
