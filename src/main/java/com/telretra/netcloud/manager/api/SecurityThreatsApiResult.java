/*
 * Wraps a security threats response and, on each getSecurityThreatsData call, converts every
 * element of "data" into a SecurityThreatData with Gson, using NullCheckDeserializer for that
 * type. A null body gives an empty list. A JSONException stops parsing and returns the entries
 * converted so far, without touching mResult. mIsCategory is a flag the caller sets and carries
 * alongside the result; it is not read from the JSON.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.SecurityThreatData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for Security Threats Result providing parsing methods
 */
public class SecurityThreatsApiResult extends BaseApiResult {

    private JSONObject mSecurityThreatsJson;
    private boolean mIsCategory;
    private String mJsonString;


    public SecurityThreatsApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        mSecurityThreatsJson = jsonData;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public List<SecurityThreatData> getSecurityThreatsData() {

        List<SecurityThreatData> 	securityThreatDataList = new ArrayList<SecurityThreatData>();

        // The Gson instance is built once per call and reused for every element of the array.
        if(mSecurityThreatsJson != null) {
            // Custom Deserializer used to deal with fields that may have null values instead of empty arrays
            Gson gson = new GsonBuilder().registerTypeAdapter(SecurityThreatData.class, new NullCheckDeserializer<SecurityThreatData>()).create();

            try {
                JSONArray dataArray = mSecurityThreatsJson.getJSONArray("data");
                for(int i = 0; i < dataArray.length(); i++) {
                    // Each element is turned back into text and parsed on its own, so list order
                    // follows array order. A Gson parse exception is not a JSONException, so it
                    // propagates out of the method instead of being caught below.
                    SecurityThreatData securityThreatData = gson.fromJson(dataArray.get(i).toString(), new TypeToken<SecurityThreatData>() {}.getType());
                    securityThreatDataList.add(securityThreatData);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return securityThreatDataList;
    }


    public boolean isIsCategory() {
        return mIsCategory;
    }

    public void setIsCategory(boolean isCategory) {
        mIsCategory = isCategory;
    }

}
