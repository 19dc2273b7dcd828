/*
 * Reboot request body that Gson writes as a data array; callers fill it by adding RebootData
 * entries to the list getData returns.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RebootRequest {
    public RebootRequest(){
    }
    @SerializedName("data")
    ArrayList<RebootData> data = new ArrayList<RebootData>();

    public ArrayList<RebootData> getData() {
        return data;
    }
}
