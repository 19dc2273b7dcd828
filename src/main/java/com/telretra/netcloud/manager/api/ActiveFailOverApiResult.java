/*
 * Gson target for a failover reply. Its data array maps into failOverData, which stays null when
 * the key is absent.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActiveFailOverApiResult {
    @SerializedName("data")
    ArrayList<FailOverData> failOverData;

    public ArrayList<FailOverData> getFailOverData() {
        return failOverData;
    }
}
