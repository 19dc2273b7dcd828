/*
 * Gson model for the enhanced WAN uptime response: a data list whose entries each carry an id and
 * attributes holding a time_series of untyped rows. The view model reads index 1 of each row as
 * online seconds, index 2 as offline seconds and index 3 as a bucket map.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnchancedWanUpTimeModel {
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }


    public class Attributes {

        @SerializedName("time_series")
        @Expose
        private List<List<Object>> timeSeries = null;

        public List<List<Object>> getTimeSeries() {
            return timeSeries;
        }

    }

    public class Datum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }
    }
}
