/*
 * Gson model of one coverage entry, with a type, an id and the attributes that carry its value
 * rows. Only the attributes have a getter.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class CoverageData {
    @SerializedName("type") String type;
    @SerializedName("id") String id;
    @SerializedName("attributes") CoverageAttributes attributes;

    public CoverageAttributes getAttributes() {
        return attributes;
    }
}
