package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a router's data usage by WAN type: one entry per net device type, each with its
 * [timestamp, bytes] time series.
 */
public class DataUsageModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public class Attributes {

        @SerializedName("net_device_type")
        @Expose
        private String netDeviceType;
        @SerializedName("time_series")
        @Expose
        private List<List<Double>> timeSeries = null;

        public String getNetDeviceType() {
            return netDeviceType;
        }

        public List<List<Double>> getTimeSeries() {
            return timeSeries;
        }
    }

    public class Datum {

        @SerializedName("attributes")
        @Expose
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }
    }
}
