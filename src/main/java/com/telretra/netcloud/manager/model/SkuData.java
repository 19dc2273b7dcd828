/*
 * Gson parses the SKU list into data, one Datum per SKU. The name sits one level below the id, so
 * callers read getAttributes().getName() and must allow for null attributes when that key is
 * absent.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the SKU list of the subscriptions service: data[] of {id, attributes {name}}.
 */
public class SkuData {
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("id")
        private String id;
        @SerializedName("attributes")
        private Attributes attributes;

        public String getId() {
            return id;
        }

        public Attributes getAttributes() {
            return attributes;
        }
    }

    public static class Attributes {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
