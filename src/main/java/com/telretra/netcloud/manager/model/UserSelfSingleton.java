/*
 * Keeps one process-wide instance, created on the first getInstance call, that holds the user's
 * included entries and feature bindings. Other code stores the lists through the setters and then
 * asks by feature name, compared case-insensitively, whether a feature is enabled, which product
 * series it lists, or which firmware version its metadata names. The firmware and product-series
 * lookups use the first enabled matching binding that has metadata.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserSelfSingleton {

    List<UserSelfData.Included> includedList = new ArrayList<>();

    List<FeatureBindingData> featureBindingList = new ArrayList<>();

    private static UserSelfSingleton instance;
    private UserSelfSingleton() {

    }

    public static UserSelfSingleton getInstance() {
        if (instance == null) {
            instance = new UserSelfSingleton();
        }
        return instance;
    }

    /**
     * Round-trips the feature's metadata through Gson JSON to read it as Meta. It then splits the
     * first firmwareCompatibility entry on "=" and returns the second piece, so "min=7.1" gives
     * "7.1". The loop stops at the first qualifying binding, so null comes back if that binding
     * has no entries, even when later bindings might.
     */
    public String getFirmWareVersion(String featureName) {
        for (FeatureBindingData featureData : this.featureBindingList) {
            if (featureData.getFeature().getName().equalsIgnoreCase(featureName) &&
                    featureData.getEnabled() &&
                    featureData.getFeature().getMeta() != null) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(featureData.getFeature().getMeta());
                Meta featureMeta = gson.fromJson(jsonString, new TypeToken<Meta>() {}.getType());
                if (featureMeta != null && featureMeta.getFirmwareCompatibility().size() > 0) {
                    String[] parts = featureMeta.getFirmwareCompatibility().get(0).split("=");
                    return parts[1];
                }
                break;
            }
        }
        return null;
    }

    public List<String> getProductSeries(String featureName) {
        for (FeatureBindingData featureData : this.featureBindingList) {
            if (featureData.getFeature().getName().equalsIgnoreCase(featureName) &&
                    featureData.getEnabled() &&
                    featureData.getFeature().getMeta() != null) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(featureData.getFeature().getMeta());
                Meta featureMeta = gson.fromJson(jsonString, new TypeToken<Meta>() {}.getType());
               return featureMeta.getProductSeries();
            }
        }
        // Returns an empty list, not null, when no enabled binding matches.
        return new ArrayList<>();
    }

    public boolean isEnabled(String featureName) {
        for (FeatureBindingData featureData : this.featureBindingList) {
            // check name and enable to return true
            if (featureData.getEnabled() && featureData.getFeature().getName().equalsIgnoreCase(featureName)) {
                return true;
            }
        }
        return false;
    }

    public List<UserSelfData.Included> getIncludedList() {
        return includedList;
    }

    public void setFeatureList(List<FeatureBindingData> list) {
        // Stores the given list itself, so later changes to it are seen by the lookups.
        this.featureBindingList = list;
    }

    public void setIncludedList(List<UserSelfData.Included> list) {
        this.includedList = list;
    }
}
