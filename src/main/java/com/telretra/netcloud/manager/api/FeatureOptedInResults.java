/*
 * Gson-mapped wrapper whose "data" array becomes the list of opt-in records. The list is null if
 * the key is absent.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeatureOptedInResults {

    @SerializedName("data")
    ArrayList<FeatureOptedIn> featureOptedIns;

    public ArrayList<FeatureOptedIn> getFeatureOptedIns() {
        return featureOptedIns;
    }
}
