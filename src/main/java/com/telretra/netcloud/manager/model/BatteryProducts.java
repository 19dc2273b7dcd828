/*
 * Gson target for one product entry with id, name and uuid, which has no accessors here.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class BatteryProducts {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("uuid")
    String uuid;
}
