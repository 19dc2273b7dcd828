/*
 * Gson wrapper that exposes the JSON "meta" object as a carrierMeta through both a public field
 * and a getter.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class CarrierCountResult {
    @SerializedName("meta")
    public carrierMeta meta;

    public com.telretra.netcloud.manager.model.carrierMeta getMeta() {
        return meta;
    }
}
