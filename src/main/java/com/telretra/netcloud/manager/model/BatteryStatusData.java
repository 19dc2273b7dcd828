/*
 * Gson target for one battery status entry, holding a category, a name and a nested Meta object,
 * all read through getters after decoding.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class BatteryStatusData {
    @SerializedName("category")
    String category;
    @SerializedName("meta")
    Meta meta;
    @SerializedName("name")
    String name;

    public String getCategory() {
        return this.category;
    }

    public Meta getMeta() {
        return this.meta;
    }

    public String getName() {
        return this.name;
    }
}
