/*
 * Regrade request body that Gson writes with the caller's prebuilt JSON trees under data and
 * included; by default Gson omits included when it is null.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class RequestRegradeModel {
    public RequestRegradeModel(JsonElement data, JsonElement included){
        this.data = data;
        this.included = included;
    }
    @SerializedName("data")
    private JsonElement data = null;
    @SerializedName("included")
    private JsonElement included;
}
