/*
 * Holds one router record read from a JSON API response, for Gson to fill by reflection. Each
 * @SerializedName ties a snake_case JSON key to a camelCase property, and a property without the
 * annotation is read from a key spelled exactly like its Kotlin name. Nullable types mark the
 * values this model allows to be null. Gson sets fields without running Kotlin's null checks, so a
 * non-null type here is not verified when the JSON is parsed and should not be trusted until the
 * field has been read.
 */
package com.telretra.netcloud.manager.api

import com.google.gson.annotations.SerializedName

data class RouterData(
    @SerializedName("resource_uri")
    val resourceUri: String,
    val id: Int,
    val router: String,
    @SerializedName("account_id")
    val accountId: Int,
    @SerializedName("is_individually_configured")
    val isIndividuallyConfigured: Boolean,
    @SerializedName("active_2gz_ssid_count")
    val active2gzSsidCount: Int,
    @SerializedName("active_5gz_ssid_count")
    val active5gzSsidCount: Int,
    @SerializedName("bluetooth_radio")
    val bluetoothRadio: String?,
    @SerializedName("router_state")
    val routerState: String,
    @SerializedName("router_state_ts")
    val routerStateTs: String,
    @SerializedName("location_service_mode")
    val locationServiceMode: String?,
    @SerializedName("linked_router_id")
    val linkedRouterId: Int?,
    @SerializedName("linked_router_missing_ts")
    val linkedRouterMissingTs: String?,
    @SerializedName("parent_router_id")
    val parentRouterId: Int?,
    @SerializedName("asset_id")
    val assetId: String?,
    val channels: String,
    @SerializedName("config_status")
    val configStatus: String,
    val custom1: String?,
    val custom2: String?,
    val desc: String,
    @SerializedName("full_product_name")
    val fullProductName: String,
    @SerializedName("iot_connected_status")
    val iotConnectedStatus: String?,
    @SerializedName("ip_address")
    val ipAddress: String,
    @SerializedName("ip_v6_address")
    val ipV6Address: String?,
    @SerializedName("actual_ips_version")
    val actualIpsVersion: String,
    val mac: String,
    val name: String,
    @SerializedName("serial_number")
    val serialNumber: String,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("pc_removed")
    val pcRemoved: String,
    @SerializedName("actual_firmware_id")
    val actualFirmwareId: Int,
    @SerializedName("target_firmware_id")
    val targetFirmwareId: Int,
    @SerializedName("last_fw_activity_id")
    val lastFwActivityId: Int?,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("group_id")
    val groupId: Int?,
    val deleted: String?,
    @SerializedName("reboot_required")
    val rebootRequired: Boolean,
    @SerializedName("linked_router_name")
    val linkedRouterName: String?,
    @SerializedName("parent_router_name")
    val parentRouterName: String?,
    @SerializedName("account_name")
    val accountName: String,
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("last_fw_activity_state")
    val lastFwActivityState: String?,
    @SerializedName("last_fw_activity_active")
    val lastFwActivityActive: Boolean?,
    @SerializedName("last_fw_activity_complete")
    val lastFwActivityComplete: Int?,
    @SerializedName("last_fw_activity_error")
    val lastFwActivityError: String?,
    @SerializedName("last_fw_activity_modified")
    val lastFwActivityModified: String?,
    @SerializedName("last_fw_activity_retry_count")
    val lastFwActivityRetryCount: Int?,
    @SerializedName("overlay_network_binding_state")
    val overlayNetworkBindingState: String?,
    @SerializedName("overlay_network_binding_id")
    val overlayNetworkBindingId: Int?,
    @SerializedName("actual_firmware_version")
    val actualFirmwareVersion: String,
    @SerializedName("actual_firmware_build_timestamp")
    val actualFirmwareBuildTimestamp: String,
    @SerializedName("actual_firmware_custom")
    val actualFirmwareCustom: String,
    @SerializedName("actual_firmware_deprecated")
    val actualFirmwareDeprecated: Boolean,
    @SerializedName("actual_firmware_expires_at")
    val actualFirmwareExpiresAt: String,
    @SerializedName("actual_firmware_product_id")
    val actualFirmwareProductId: Int,
    @SerializedName("actual_firmware_multi_image")
    val actualFirmwareMultiImage: Boolean,
    @SerializedName("target_firmware_version")
    val targetFirmwareVersion: String,
    @SerializedName("target_firmware_build_timestamp")
    val targetFirmwareBuildTimestamp: String,
    @SerializedName("target_firmware_custom")
    val targetFirmwareCustom: String,
    @SerializedName("target_firmware_deprecated")
    val targetFirmwareDeprecated: Boolean,
    @SerializedName("target_firmware_expires_at")
    val targetFirmwareExpiresAt: String,
    @SerializedName("target_firmware_product_id")
    val targetFirmwareProductId: Int,
    @SerializedName("target_firmware_multi_image")
    val targetFirmwareMultiImage: Boolean,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("product_uuid")
    val productUuid: String,
    @SerializedName("product_supports_wifi")
    val productSupportsWifi: Boolean,
    @SerializedName("product_supports_ncx")
    val productSupportsNcx: Boolean,
    @SerializedName("product_can_be_captive_modem")
    val productCanBeCaptiveModem: Boolean,
    @SerializedName("device_type")
    val deviceType: Int,
    @SerializedName("search_text")
    val searchText: String,
    @SerializedName("upgrade_pending")
    val upgradePending: Boolean,
    @SerializedName("actual_firmware_unsupported")
    val actualFirmwareUnsupported: Boolean,
    @SerializedName("target_firmware_unsupported")
    val targetFirmwareUnsupported: Boolean,
    @SerializedName("router_id")
    val routerId: Int,
    @SerializedName("linked_router")
    val linkedRouter: String?,
    @SerializedName("parent_router")
    val parentRouter: String?,
    val account: String,
    val group: String?,
    val product: String,
    @SerializedName("actual_firmware")
    val actualFirmware: String,
    @SerializedName("target_firmware")
    val targetFirmware: String,
    @SerializedName("last_fw_activity")
    val lastFwActivity: String?,
    @SerializedName("overlay_network_binding")
    val overlayNetworkBinding: String?
)
