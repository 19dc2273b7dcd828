/*
 * Gson mapping for one speed test update, holding a type label, a timestamp string, an integer
 * speed and a nested ping object.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeedTestTypeModel {

    @SerializedName("ping")
    @Expose
    private Ping ping;
    @SerializedName("speed")
    @Expose
    private Integer speed;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("type")
    @Expose
    private String type;

    public Ping getPing() {
        return ping;
    }

    public Integer getSpeed() {
        return speed;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    /**
     * Jitter, latency and progress are Doubles, so fractional readings are kept. Each of them,
     * like the outer fields, stays null when its key is missing from the JSON.
     */
    public class Ping {

        @SerializedName("jitter")
        @Expose
        private Double jitter;
        @SerializedName("latency")
        @Expose
        private Double latency;
        @SerializedName("progress")
        @Expose
        private Double progress;

        public Double getJitter() {
            return jitter;
        }

        public Double getLatency() {
            return latency;
        }

        public Double getProgress() {
            return progress;
        }

    }

}
