/*
 * Gson-mapped list of devices, each with identity, coordinates, network ids, OS type, status and a
 * nested NetworkFeatures object. Every field is boxed, so any key missing from the JSON reads back
 * as null. This includes the coordinates and the flags behind isExternal and
 * isGatewaySupportEnabled.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * GeoView devices model.
 */
public class GeoViewDevicesApiResult {
    /**
     * Null, not empty, when the response has no "data" key.
     */
    @SerializedName("data")
    ArrayList<GeoViewDevice> data;

    public ArrayList<GeoViewDevice> getData() {
        return data;
    }

    /**
     * One device entry filled by Gson by serialized name. The two Boolean flags are exposed
     * through is-prefixed getters that return the boxed value, so a test such as if
     * (device.isExternal()) throws when that key was absent.
     */
    public class GeoViewDevice {
        @SerializedName("appEntitlements")
        ArrayList<String> appEntitlements;

        @SerializedName("currentNetworkId")
        Integer currentNetworkId;

        @SerializedName("external")
        Boolean external;

        /**
         * Null when the device JSON has no "features" key. Check it before reading any flag.
         */
        @SerializedName("features")
        NetworkFeatures features;

        @SerializedName("gatewaySupportEnabled")
        Boolean gatewaySupportEnabled;

        @SerializedName("hostName")
        String hostName;

        @SerializedName("id")
        Integer id;

        /**
         * Latitude and longitude are independent boxed values, so either can be null on its own.
         * Check both before using a position.
         */
        @SerializedName("latitude")
        Double latitude;

        @SerializedName("longitude")
        Double longitude;

        @SerializedName("name")
        String name;

        @SerializedName("networkId")
        Integer networkId;

        @SerializedName("osType")
        String osType;

        @SerializedName("status")
        String status;

        public ArrayList<String> getAppEntitlements() {
            return appEntitlements;
        }

        public Integer getCurrentNetworkId() {
            return currentNetworkId;
        }

        public NetworkFeatures getFeatures() {
            return features;
        }

        public String getHostName() {
            return hostName;
        }

        public Integer getId() {
            return id;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public Integer getNetworkId() {
            return networkId;
        }

        public String getOsType() {
            return osType;
        }

        public String getStatus() {
            return status;
        }

        public Boolean isExternal() {
            return external;
        }

        public Boolean isGatewaySupportEnabled() {
            return gatewaySupportEnabled;
        }
    }
}
