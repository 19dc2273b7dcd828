/*
 * Holds one battery record decoded by Gson from JSON, each field bound by its @SerializedName key.
 * There are no setters, so values arrive only through deserialization and are read back through
 * the getters.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class BatteryData {
    /**
     * Numeric fields are boxed Integers, so a key missing from the JSON leaves null here, and
     * callers must check before unboxing.
     */
    @SerializedName("health")
    Integer health;
    @SerializedName("id")
    String id;
    @SerializedName("manufacturer")
    String manufacturer;
    @SerializedName("milliamps")
    Integer milliamps;
    @SerializedName("millivolts")
    Integer millivolts;
    /**
     * The field name differs from the JSON key, so only the annotation lets Gson fill it.
     */
    @SerializedName("resource_uri")
    String resourceUri;
    @SerializedName("router")
    String router;
    @SerializedName("rsoc")
    Integer rsoc;
    @SerializedName("serial")
    String serial;
    @SerializedName("status")
    String status;
    @SerializedName("temp")
    Integer temp;
    @SerializedName("time_remaining")
    Integer timeRemaining;
    @SerializedName("type")
    String type;

    public Integer getHealth() {
        return this.health;
    }

    public String getId() {
        return this.id;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public Integer getMilliamps() {
        return this.milliamps;
    }

    public Integer getMillivolts() {
        return this.millivolts;
    }

    public String getResourceUri() {
        return this.resourceUri;
    }

    public String getRouter() {
        return this.router;
    }

    public Integer getRsoc() {
        return this.rsoc;
    }

    public String getSerial() {
        return this.serial;
    }

    public String getStatus() {
        return this.status;
    }

    public Integer getTemp() {
        return this.temp;
    }

    public Integer getTimeRemaining() {
        return this.timeRemaining;
    }

    public String getType() {
        return this.type;
    }
}
