/*
 * Gson target for one aggregated row: a count under id_count, plus the homecarrid and health
 * category it belongs to.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalriLinData {
    @SerializedName("id_count")
    @Expose
    private Long idCount;

    /**
     * Strings default to empty, so a key absent from the JSON leaves "" rather than null.
     */
    @SerializedName("homecarrid")
    @Expose
    private String homecarrid = "";
    @SerializedName("health__cellular_health_category")
    @Expose
    private String healthCalriLinCategory = "";

    public String getHealthCalriLinCategory() {
        return healthCalriLinCategory;
    }

    public String getHomecarrid() {
        return homecarrid;
    }

    public Long getIdCount() {
        return idCount;
    }
}
