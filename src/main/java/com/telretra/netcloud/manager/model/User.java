/*
 * Gson model for a response whose JSON key data holds one Datum, which the getter reads and the
 * setter replaces.
 */
package com.telretra.netcloud.manager.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class User
{
    public static final int $stable = 8;

    @SerializedName("data")
    private Datum data;

    public final Datum getData()
    {
        return data;
    }

    public final void setData( Datum data)
    {
        this.data = data;
    }
}
