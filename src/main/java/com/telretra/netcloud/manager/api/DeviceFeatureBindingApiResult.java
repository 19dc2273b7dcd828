/*
 * Gson target that maps the response's "data" array to a list of FeatureBindingData; unlike most
 * results here, it keeps no status code.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.FeatureBindingData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceFeatureBindingApiResult {
    @SerializedName("data")
    ArrayList<FeatureBindingData> featureBindingDataArrayList;

    public ArrayList<FeatureBindingData> getFeatureBindingDataArrayList() {
        return featureBindingDataArrayList;
    }
}
