/*
 * Gson-mapped opt-in record. Only opted_in has a getter, and its Boolean is null when the key is
 * absent, so unboxing it needs a check.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

public class FeatureOptedIn {
    @SerializedName("created_at")
    String createdAt;

    @SerializedName("id")
    String id;

    @SerializedName("opted_in")
    Boolean optedIn;

    @SerializedName("resource_uri")
    String resourceUri;

    @SerializedName("updated_at")
    String updatedAt;

    public Boolean getOptedIn() {
        return optedIn;
    }
}
