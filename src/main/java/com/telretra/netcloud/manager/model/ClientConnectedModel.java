/*
 * Gson target for a connected-clients reply: a success flag, a meta block and a list of entries,
 * each with a type and an attributes block holding last hostname, network type and a time series.
 * Because time_series is typed Object, Gson decodes it into generic maps, lists, strings, doubles
 * or booleans, and callers must cast.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientConnectedModel {

    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * A boxed Boolean, so a missing success key gives null rather than false.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Stays null when the reply has no data key, so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public class Attributes {

        @SerializedName("last_hostname")
        @Expose
        private String lastHostName = null;
        @SerializedName("time_series")
        @Expose
        private Object timeSeries = null;
        @SerializedName("network_type")
        @Expose
        private String networkType;

        public String getLastHostName() {
            return lastHostName;
        }

        public String getNetworkType() {
            return networkType;
        }

        public Object getTimeSeries() {
            return timeSeries;
        }
    }

    public class Datum {

        @SerializedName("attributes")
        @Expose
        private Attributes attributes;
        @SerializedName("type")
        @Expose
        private String type;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getType() {
            return type;
        }

    }
}
