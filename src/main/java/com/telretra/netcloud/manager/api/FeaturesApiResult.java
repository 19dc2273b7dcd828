/*
 * Gson-mapped wrapper that maps the response's "data" array to a list of Feature objects. Without
 * that key, the getter returns null rather than an empty list.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.Feature;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeaturesApiResult {

    @SerializedName("data")
    ArrayList<Feature> featureArrayList;

    public ArrayList<Feature> getFeatureArrayList() {
        return featureArrayList;
    }
}
