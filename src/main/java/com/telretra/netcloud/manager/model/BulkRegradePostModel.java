/*
 * Gson target for the reply to a regrade request: a data object with an id and an attributes block
 * carrying only the total device count. Here the count getter returns the boxed Integer, so it may
 * be null.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulkRegradePostModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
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

    public class Attributes {
        @SerializedName("totalDeviceCount")
        @Expose
        private Integer totalDeviceCount;

        public Integer getTotalDeviceCount() {
            return totalDeviceCount;
        }
    }

}
