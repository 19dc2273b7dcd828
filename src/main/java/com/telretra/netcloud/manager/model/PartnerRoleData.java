/*
 * Gson holder for the Datum list under the JSON key data; getData returns null when that key is
 * missing.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class PartnerRoleData {
    public static final int $stable = 8;
    @SerializedName("data")
    private ArrayList<Datum> data;

    public final ArrayList<Datum> getData() {
        return this.data;
    }

    public final void setData(ArrayList<Datum> data) {
        this.data = data;
    }
}
