/*
 * Gson-mapped wrapper whose "data" member holds a single FailOverData record.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

public class FailOverApiResult {

    @SerializedName("data")
    FailOverData failOverData;

    public FailOverData getFailOverData() {
        return failOverData;
    }
}
