/*
 * Top of a speed test request body, written by Gson as "run" plus an "input" object. It and every
 * nested request class implement Serializable, so the whole graph can pass through Java
 * serialization.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpeedTestRequest implements Serializable {
    @SerializedName("run")
    @Expose
    private Integer run;
    @SerializedName("input")
    @Expose
    private SpeedTestRequestInput speedTestRequestInput;

    public Integer getRun() {
        return run;
    }

    public SpeedTestRequestInput getSpeedTestRequestInput() {
        return speedTestRequestInput;
    }

    public void setRun(Integer run) {
        this.run = run;
    }

    public void setSpeedTestRequestInput(SpeedTestRequestInput speedTestRequestInput) {
        this.speedTestRequestInput = speedTestRequestInput;
    }
}
