/*
 * Gson model for one threat entry: category, domain and visit count. The initial empty strings and
 * zero remain when the JSON omits a key.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityThreatData {
    @Expose
    @SerializedName("category")
    String category = "";
    @Expose
    @SerializedName("domain")
    String domain = "";
    @Expose
    @SerializedName("visits")
    long visits = 0L;

    public String getCategory() {
        return category;
    }

    public String getDomain() {
        return domain;
    }

    public long getVisits() {
        return visits;
    }
}
