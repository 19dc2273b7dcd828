/*
 * Maps a JSON reply with Gson: a top-level "data" list of Datum items, each with a "type" and an
 * Attributes block holding "network_type" and "time_series". getData returns null when no list was
 * set. timeSeries is typed Object, so Gson fills it with whatever structure the JSON holds, such
 * as maps, lists, strings or numbers.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanClientMetricsModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }


    /**
     * Attributes and Datum are inner classes, so neither can be created without an enclosing
     * LanClientMetricsModel instance.
     */
    public class Attributes {

        @SerializedName("network_type")
        @Expose
        private String networkType;
        @SerializedName("time_series")
        @Expose
        private Object timeSeries = null;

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
