package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a payload whose single "data" key maps to Datum.
 */
@StabilityInferred(parameters = 0)
public final class Role {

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
