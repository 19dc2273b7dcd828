/*
 * Wraps one Datum that Gson fills from the JSON "data" field; the getter and setter read and
 * replace it directly.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class Account {
    public static final int $stable = 8;
    @SerializedName("data")
    private Datum data;
    public final Datum getData() {
        return data;
    }
    public final void setData( Datum data) {
        this.data = data;
    }
}
