/*
 * Gson model for a paged list of device entries. Each Datum carries an id, a type and an
 * Attributes block with the account, the date added, the days remaining, the expiration date, the
 * hardware series and key, the MAC address and the serial number. A separate Meta block reports
 * paging state. All classes expose getters only, so every value comes from the parsed JSON. Dates
 * and every paging value stay as unparsed text.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EssentialData {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<Datum> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public class Attributes {

        @SerializedName("accountId")
        @Expose
        private String accountId;
        /**
         * Kept as raw text, and the same holds for expirationDate. No date parsing happens here,
         * so any format the server sends passes through unchanged.
         */
        @SerializedName("dateAdded")
        @Expose
        private String dateAdded;
        /**
         * Boxed Integer that is null when absent. A value outside int range, or a fractional one,
         * makes Gson fail the whole parse instead of truncating.
         */
        @SerializedName("daysRemaining")
        @Expose
        private Integer daysRemaining;
        @SerializedName("expirationDate")
        @Expose
        private String expirationDate;
        @SerializedName("hardwareSeries")
        @Expose
        private String hardwareSeries;
        @SerializedName("hardwareSeriesKey")
        @Expose
        private String hardwareSeriesKey;
        @SerializedName("macAddress")
        @Expose
        private String macAddress;
        @SerializedName("serialNumber")
        @Expose
        private String serialNumber;

        public String getAccountId() {
            return accountId;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public Integer getDaysRemaining() {
            return daysRemaining;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getHardwareSeries() {
            return hardwareSeries;
        }

        public String getHardwareSeriesKey() {
            return hardwareSeriesKey;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

    }

    /**
     * Wraps one entry, adding a type key beside the id and attributes.
     */
    public class Datum {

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

    /**
     * Every paging field is a String, even those that look boolean or numeric. Gson turns JSON
     * true or 3 into the text "true" or "3". Callers must compare hasNext to "true" or run page
     * through Integer.parseInt themselves.
     */
    public class Meta {

        @SerializedName("hasNext")
        @Expose
        private String hasNext;
        @SerializedName("hasPrevious")
        @Expose
        private String hasPrevious;
        @SerializedName("page")
        @Expose
        private String page;
        @SerializedName("totalElements")
        @Expose
        private String totalElements;
        @SerializedName("totalPages")
        @Expose
        private String totalPages;

        public String getHasNext() {
            return hasNext;
        }

        public String getHasPrevious() {
            return hasPrevious;
        }

        public String getPage() {
            return page;
        }

        public String getTotalElements() {
            return totalElements;
        }

        public String getTotalPages() {
            return totalPages;
        }

    }

}
