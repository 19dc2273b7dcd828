/*
 * Unwraps a speed-test results response in the constructor: the "data" array's first element holds
 * a "data" string, which is parsed into one object. getSpeedTestData exposes that object's
 * object-valued entries by key. getPerfResults returns its "perf_results" section. Both return
 * empty or null results when the unwrap failed.
 */
package com.telretra.netcloud.manager.api;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedTestStatusApiResult extends BaseApiResult {


    private JSONObject mSpeedTestJson;

    public SpeedTestStatusApiResult(JSONObject jsonObj, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            String data = jsonObj.getString("data");
            JSONArray arr = new JSONArray(data);
            String innerData = arr.getJSONObject(0).getString("data");
            mSpeedTestJson = new JSONObject(innerData);
        } catch (JSONException e) {
            e.printStackTrace();
            mSpeedTestJson = null;
            mResult = Result.FAILURE;
        }
        if (mStatusCode == 200 && mSpeedTestJson != null) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

    /**
     * Returns the speedtest results
     */
    public Map<String, JSONObject> getSpeedTestData() {
        Map<String, JSONObject> stateMap = new HashMap<>();
        if (mSpeedTestJson == null) {
            // When the unwrap failed, an empty map is returned instead of null.
            return stateMap;
        }
        Iterator<String> ss = mSpeedTestJson.keys();
        if (ss != null) {
            while (ss.hasNext()) {
                String hi = ss.next();
                JSONObject hello = null;
                try {
                    // A key whose value is not a JSON object throws here and is skipped. For
                    // {"a":{...},"b":5} only "a" is kept. The map is a HashMap, so key order is
                    // not preserved.
                    hello = mSpeedTestJson.getJSONObject(hi);
                    stateMap.put(hi, hello);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return stateMap;
    }


    /**
     * Returns the speedtest performance results
     */
    public JSONObject getPerfResults() {
        // Null is returned when the unwrap failed, and also when "perf_results" is missing or is
        // not an object.
        JSONObject jsonObj = null;
        if (mSpeedTestJson == null) {
            return jsonObj;
        }
        try {
            jsonObj = mSpeedTestJson.getJSONObject("perf_results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

}
