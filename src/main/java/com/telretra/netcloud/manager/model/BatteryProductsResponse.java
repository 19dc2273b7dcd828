/*
 * Gson wrapper mapping the JSON "data" array onto a list of BatteryProducts entries.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BatteryProductsResponse {
    @SerializedName("data")
    ArrayList<BatteryProducts> batteryProducts;
}
