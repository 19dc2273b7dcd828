/*
 * Gson model for a "meta" block that lists product series and firmware compatibility strings. Each
 * list stays null when its JSON field is absent.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meta {

    @SerializedName("product_series")
    @Expose
    private List<String> productSeries = null;
    @SerializedName("firmware_compatibility")
    @Expose
    private List<String> firmwareCompatibility = null;

    public List<String> getFirmwareCompatibility() {
        return firmwareCompatibility;
    }

    public List<String> getProductSeries() {
        return productSeries;
    }

}
