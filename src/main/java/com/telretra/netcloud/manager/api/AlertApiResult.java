/*
 * Wraps an alert log reply. getAlertData parses the data array into AlertLogData objects, passing
 * featureBindingKey to each, and caches them in mAlertList. getLastAlertData builds a fresh object
 * from element 0 on every call. Both set FAILURE when the array or element is missing.
 */
package com.telretra.netcloud.manager.api;

import android.util.Log;

import com.telretra.netcloud.manager.model.AlertLogData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertApiResult extends BaseApiResult {
    private JSONObject mAlertJson;
    private String mJsonString;
    private ArrayList<AlertLogData> mAlertList = new ArrayList<>();
    private boolean featureBindingKey;

    public AlertApiResult(JSONObject json, int statusCode, boolean featureBindingKey) {
        try {
            this.featureBindingKey = featureBindingKey;
            this.mStatusCode = statusCode;
            mAlertJson = json;
            if (statusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            Log.i("TAG", "Exception in AlertApiResult constructor");
            mAlertJson = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }

    public ArrayList<AlertLogData> getAlertData() {
        JSONObject obj = null;
        // The cache is keyed on emptiness. An empty data array, or a failure on the first element,
        // leaves the list empty, so the next call parses again. A failure after some entries keeps
        // those entries and is never retried.
        if (mAlertList.isEmpty()) {
            try {
                JSONArray array = mAlertJson.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    AlertLogData alertData = new AlertLogData(obj, featureBindingKey);
                    mAlertList.add(alertData);
                }

            } catch (JSONException e) {
                Log.i("TAG", "Exception in AlertApiResult getAlertData");
                mResult = Result.FAILURE;
            }
        }
        return mAlertList;
    }

    public AlertLogData getLastAlertData() {
        JSONObject obj = null;
        AlertLogData alertLogData = null;
        try {
            JSONArray array = mAlertJson.getJSONArray("data");
            // An empty data array makes this throw, so the method returns null and sets FAILURE.
            obj = array.getJSONObject(0);
            alertLogData = new AlertLogData(obj,featureBindingKey);

        } catch (JSONException e) {
            mResult = Result.FAILURE;
        }
        return alertLogData;
    }

    public JSONObject getAlertJson() {
        return mAlertJson;
    }
}
