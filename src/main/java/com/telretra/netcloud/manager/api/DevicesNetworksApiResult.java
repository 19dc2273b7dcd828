/*
 * Gson model for a list of networks under the "data" key. Each DeviceNetworksData entry carries
 * ownership and default flags, a DNS config, network info with app entitlements, a features
 * object, and user and organization ids. Unlike the snake_case keys elsewhere, these keys are
 * camelCase, and binding follows the annotations, not where fields sit among the accessors.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DevicesNetworksApiResult {
    @SerializedName("data")
    ArrayList<DeviceNetworksData> deviceNetworksDataList;

    public ArrayList<DeviceNetworksData> getDeviceNetworksDataList() {
        return deviceNetworksDataList;
    }

    /**
     * Every field is boxed, so any key absent from the response reads back as null rather than
     * false or 0.
     */
    public class DeviceNetworksData {
        @SerializedName("adminParentOrganizationId")
        Integer adminParentOrganizationId;

        public Integer getAdminParentOrganizationId() {
            return adminParentOrganizationId;
        }

        public void setAdminParentOrganizationId(Integer adminParentOrganizationId) {
            this.adminParentOrganizationId = adminParentOrganizationId;
        }

        /**
         * Returns the nullable "isDefault" flag; unboxing it directly in a condition throws
         * NullPointerException when the key was absent.
         */
        public Boolean getDefault() {
            return isDefault;
        }

        public void setDefault(Boolean aDefault) {
            isDefault = aDefault;
        }

        public Boolean getDefaultSsoNetwork() {
            return isDefaultSsoNetwork;
        }

        public void setDefaultSsoNetwork(Boolean defaultSsoNetwork) {
            isDefaultSsoNetwork = defaultSsoNetwork;
        }

        public DnsConfig getDnsConfig() {
            return dnsConfig;
        }

        public void setDnsConfig(DnsConfig dnsConfig) {
            this.dnsConfig = dnsConfig;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Boolean getOwner() {
            return isOwner;
        }

        public void setOwner(Boolean owner) {
            isOwner = owner;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The annotations keep the "is" prefix that the getter and setter names drop, so JSON keys
         * and accessor names differ.
         */
        @SerializedName("isDefault")
        Boolean isDefault;
        @SerializedName("isDefaultSsoNetwork")
        Boolean isDefaultSsoNetwork;
        @SerializedName("isOwner")
        Boolean isOwner;
        @SerializedName("dnsConfig")
        DnsConfig dnsConfig;
        @SerializedName("id")
        Integer id;
        @SerializedName("name")
        String name;

        public NetworkFeatures getNetworkFeatures() {
            return networkFeatures;
        }

        public void setNetworkFeatures(NetworkFeatures networkFeatures) {
            this.networkFeatures = networkFeatures;
        }

        @SerializedName("status")
        String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


        /**
         * Organization and user ids are Long, while the admin parent organization id and the
         * network id are Integer, so only these can hold values beyond Integer range.
         */
        public Long getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(Long organizationId) {
            this.organizationId = organizationId;
        }

        public Integer getTotalUsedDevices() {
            return totalUsedDevices;
        }

        public void setTotalUsedDevices(Integer totalUsedDevices) {
            this.totalUsedDevices = totalUsedDevices;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public GeoViewNetworkInfo getNetworkInfo() {
            return networkInfo;
        }

        public void setNetworkInfo(GeoViewNetworkInfo networkInfo) {
            this.networkInfo = networkInfo;
        }

        @SerializedName("networkInfo")
        GeoViewNetworkInfo networkInfo;

        @SerializedName("totalUsedDevices")
        Integer totalUsedDevices;
        @SerializedName("userId")
        Long userId;
        @SerializedName("organizationId")
        Long organizationId;
        /**
         * Bound to the "features" key, not "networkFeatures".
         */
        @SerializedName("features")
        NetworkFeatures networkFeatures;

    }

    /**
     * DNS naming parts; its fields have no accessors, so only classes in this package can read
     * them.
     */
    public class DnsConfig {
        @SerializedName("vanityName")
        String vanityName;

        @SerializedName("subdomain")
        String subdomain;

        @SerializedName("suffix")
        String suffix;

    }

    /**
     * Nested "networkInfo" object; like DnsConfig, its fields are package-private and have no
     * accessors.
     */
    public class GeoViewNetworkInfo {
        @SerializedName("appEntitlements")
        ArrayList<String> appEntitlements;
        @SerializedName("id")
        Long id;
        @SerializedName("mspManagedNetwork")
        Boolean mspManagedNetwork;
    }

}
