/*
 * Gson mapping for a speed test job response. The top-level data object holds an id, a type and
 * attributes; the attributes carry the arguments (an interface name), state, timestamps, router id
 * and result. Fields are only read through getters after deserialization. @Expose matters only if
 * the Gson instance is built to skip unannotated fields.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeedTestModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Args {
        @SerializedName("iface")
        @Expose
        private String iface;

        public String getIface() {
            return iface;
        }
    }

    public class Attributes {

        @SerializedName("args")
        @Expose
        private Args args;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * Declared as Object, so Gson fills it with whatever shape the JSON has, such as a map,
         * list, string, number or boolean. Callers must check its type before use.
         */
        @SerializedName("result")
        @Expose
        private Object result;
        @SerializedName("router_id")
        @Expose
        private Integer routerId;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        public Args getArgs() {
            return args;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Object getResult() {
            return result;
        }

        public Integer getRouterId() {
            return routerId;
        }

        public String getState() {
            return state;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }

    public class Data {

        @SerializedName("attributes")
        @Expose
        private Attributes attributes;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("type")
        @Expose
        private String type;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

    }
}
