/*
 * Middle layer of the request body, written as "options" (the option flags and limits) and
 * "tests", which is a single string rather than a list. With Gson's default settings, either one
 * is left out when null.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpeedTestRequestInput implements Serializable {

    @SerializedName("options")
    @Expose
    private SpeedTestRequestOptions speedTestRequestOptions;

    @SerializedName("tests")
    @Expose
    private String tests;

    public SpeedTestRequestOptions getSpeedTestRequestOptions() {
        return speedTestRequestOptions;
    }

    public String getTests() {
        return tests;
    }

    public void setSpeedTestRequestOptions(SpeedTestRequestOptions speedTestRequestOptions) {
        this.speedTestRequestOptions = speedTestRequestOptions;
    }

    public void setTests(String tests) {
        this.tests = tests;
    }
}
