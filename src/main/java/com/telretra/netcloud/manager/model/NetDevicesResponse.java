/*
 * Gson target whose JSON "data" array fills a list of NetDevices.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NetDevicesResponse {
    @SerializedName("data")
    ArrayList<NetDevices> netDevices;
}
