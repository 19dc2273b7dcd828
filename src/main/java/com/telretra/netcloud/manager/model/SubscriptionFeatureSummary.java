/*
 * Parses a feature summary response whose "data" object carries one Attributes record of counts
 * and an expiry countdown. Every field is tagged with NullCheckDeserializer's RequiredField or
 * OptionalField marker, and the getters only return what was parsed.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionFeatureSummary {

    /**
     * Marked required, as are attributes, daysUntilNextExpiration, totalActiveQuantity and
     * totalDevicesAllocated; accountId, featureKey, totalFutureQuantity, id and type are marked
     * optional.
     */
    @NullCheckDeserializer.RequiredField
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Attributes {

        @NullCheckDeserializer.OptionalField
        @SerializedName("accountId")
        @Expose
        private String accountId;
        /**
         * Integer rather than int, so an absent value reads as null instead of 0.
         */
        @NullCheckDeserializer.RequiredField
        @SerializedName("daysUntilNextExpiration")
        @Expose
        private Integer daysUntilNextExpiration;
        @NullCheckDeserializer.OptionalField
        @SerializedName("featureKey")
        @Expose
        private String featureKey;
        @NullCheckDeserializer.RequiredField
        @SerializedName("totalActiveQuantity")
        @Expose
        private Integer totalActiveQuantity;
        @NullCheckDeserializer.RequiredField
        @SerializedName("totalDevicesAllocated")
        @Expose
        private Integer totalDevicesAllocated;
        @NullCheckDeserializer.OptionalField
        @SerializedName("totalFutureQuantity")
        @Expose
        private Integer totalFutureQuantity;

        public String getAccountId() {
            return accountId;
        }

        public Integer getDaysUntilNextExpiration() {
            return daysUntilNextExpiration;
        }

        public String getFeatureKey() {
            return featureKey;
        }

        public Integer getTotalActiveQuantity() {
            return totalActiveQuantity;
        }

        public Integer getTotalDevicesAllocated() {
            return totalDevicesAllocated;
        }

        public Integer getTotalFutureQuantity() {
            return totalFutureQuantity;
        }

    }

    /**
     * The object under the "data" key; only attributes has a getter, while id and type are parsed
     * and kept.
     */
    public class Data {

        @NullCheckDeserializer.RequiredField
        @SerializedName("attributes")
        @Expose
        private Attributes attributes;
        @NullCheckDeserializer.OptionalField
        @SerializedName("id")
        @Expose
        private String id;
        @NullCheckDeserializer.OptionalField
        @SerializedName("type")
        @Expose
        private String type;

        public Attributes getAttributes() {
            return attributes;
        }

    }

}
