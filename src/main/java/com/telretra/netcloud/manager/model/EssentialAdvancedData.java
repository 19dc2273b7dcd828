/*
 * Gson model for a response that pairs a list of device entries with a meta block. Each Datum
 * holds an id and an Attributes object. The Attributes object carries the account, hardware
 * series, MAC address and serial number, the essentials end date and two subscription flags.
 * Fields are filled by Gson through their SerializedName keys. After parsing, the only values code
 * can change are meta and an entry's essentialsEndDate.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EssentialAdvancedData {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    @SerializedName("meta")
    @Expose
    private SubscriptionMeta meta;

    public List<Datum> getData() {
        return data;
    }

    public SubscriptionMeta getMeta() {
        return meta;
    }

    /**
     * Lets callers swap in a different meta block after parsing. The data list has no setter and
     * can only come from Gson.
     */
    public void setMeta(SubscriptionMeta meta) {
        this.meta = meta;
    }

    public class Attributes {

        @SerializedName("accountId")
        @Expose
        private String accountId;

        @SerializedName("essentialsEndDate")
        @Expose
        private String essentialsEndDate;

        @SerializedName("hardwareSeries")
        @Expose
        private String hardwareSeries;

        @SerializedName("hardwareSeriesKey")
        @Expose
        private String hardwareSeriesKey;

        /**
         * Boxed Boolean, so it is null when the key is missing. Unboxing it directly in a
         * condition throws a NullPointerException. hasEssentials behaves the same way.
         */
        @SerializedName("hasAdvanced")
        @Expose
        private Boolean hasAdvanced;

        @SerializedName("hasEssentials")
        @Expose
        private Boolean hasEssentials;

        @SerializedName("macAddress")
        @Expose
        private String macAddress;

        @SerializedName("serialNumber")
        @Expose
        private String serialNumber;

        public String getAccountId() {
            return accountId;
        }

        public String getEssentialsEndDate() {
            return essentialsEndDate;
        }

        public String getHardwareSeries() {
            return hardwareSeries;
        }

        public String getHardwareSeriesKey() {
            return hardwareSeriesKey;
        }

        public Boolean getHasAdvanced() {
            return hasAdvanced;
        }

        public Boolean getHasEssentials() {
            return hasEssentials;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        /**
         * The only setter in Attributes. Every other attribute is written only by Gson.
         */
        public void setEssentialsEndDate(String essentialsEndDate) {
            this.essentialsEndDate = essentialsEndDate;
        }
    }

    /**
     * One list entry, linking the id of the entry to its attributes. Unlike the Datum in
     * EssentialData, it reads no type key.
     */
    public class Datum {

        @SerializedName("attributes")
        @Expose
        private Attributes attributes;

        @SerializedName("id")
        @Expose
        private String id;


        public Attributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }
    }
}
