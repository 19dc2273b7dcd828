/*
 * Unwraps a run-count response nested two levels deep: the top-level "data" value is read as an
 * array, its first element's "data" string is parsed as an object, and "run_count" is read from
 * that object. The constructor does the unwrapping, and getSpeedTestRunCount reads the stored
 * inner object.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedTestApiRunCountResult extends BaseApiResult {

    private JSONObject mSpeedTestRunCountJson;

    public SpeedTestApiRunCountResult(JSONObject jsonObj, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            String data = jsonObj.getString("data");
            JSONArray arr = new JSONArray(data);
            // Only element 0 is used. An empty array throws here, which gives FAILURE and a null
            // payload.
            String innerData = arr.getJSONObject(0).getString("data");
            this.mSpeedTestRunCountJson = new JSONObject(innerData);
        } catch (JSONException e) {
            e.printStackTrace();
            mSpeedTestRunCountJson = null;
            mResult = Result.FAILURE;
        }
        // This check runs after the catch, so SUCCESS is reported only for a 200 whose payload
        // was parsed.
        if(mStatusCode == 200 && mSpeedTestRunCountJson != null) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

    /**
     * Returns speedtest run count
     */
    public int getSpeedTestRunCount() {
        // A failed unwrap returns 0. A missing or non-integer "run_count" is caught and also
        // yields 0, so 0 cannot be told apart from a real count of zero.
        if (mSpeedTestRunCountJson == null) {
            return 0;
        }

        int runCount = 0;
        try {
            runCount = mSpeedTestRunCountJson.getInt("run_count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return runCount;
    }

}
