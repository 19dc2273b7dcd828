/*
 * Gson target for a response whose "data" object carries a type, an id, an attributes object
 * (name, commerce type, commerce id) and a meta object with a deleted flag. Gson fills the nested
 * classes by their @SerializedName keys, and the class offers only getters. Any key absent from
 * the JSON leaves its field null.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountCommerceTypeModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Mirrors the "data" object; attributes and meta hold the nested JSON objects of the same
     * names.
     */
    public class Data {

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("attributes")
        @Expose
        private Attributes attributes;

        @SerializedName("meta")
        @Expose
        private Meta meta;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public Attributes getAttributes() {
            return attributes;
        }

        public Meta getMeta() {
            return meta;
        }
    }

    public class Attributes {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("accountCommerceType")
        @Expose
        private String accountCommerceType;

        @SerializedName("commerceId")
        @Expose
        private String commerceId;

        public String getAccountCommerceType() {
            return accountCommerceType;
        }

        public String getCommerceId() {
            return commerceId;
        }

        public String getName() {
            return name;
        }
    }

    public class Meta {

        @SerializedName("deleted")
        @Expose
        private Boolean deleted;

        /**
         * Returns a boxed Boolean, which is null when "deleted" is absent from the JSON, so
         * callers must handle null before unboxing.
         */
        public Boolean getDeleted() {
            return deleted;
        }
    }
}
