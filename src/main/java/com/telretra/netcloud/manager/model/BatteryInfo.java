/*
 * Wraps the JSON "data" array so Gson decodes it into BatteryData records.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BatteryInfo {
    @SerializedName("data")
    public ArrayList<BatteryData> batteryInfoList;
}
