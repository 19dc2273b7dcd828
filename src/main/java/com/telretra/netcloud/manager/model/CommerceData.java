/*
 * Gson model for a response whose data array holds objects with a commerceId under attributes. The
 * list stays null until Gson fills it. Callers read it as
 * data.get(i).getAttributes().getCommerceId().
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommerceData {

    @Expose
    @SerializedName("data")
    private List<DataCommerce> data = null;

    public List<DataCommerce> getData() {
        return data;
    }

    public class DataCommerce {

        @Expose
        @SerializedName("attributes")
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }


    }

    public class Attributes {

        @Expose
        @SerializedName("commerceId")
        private String commerceId;

        public String getCommerceId() {
            return commerceId;
        }

    }
}
