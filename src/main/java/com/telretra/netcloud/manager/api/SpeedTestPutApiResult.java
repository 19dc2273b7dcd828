/*
 * Wraps the response to starting a speed test and marks it SUCCESS on HTTP 200. getRunCode pulls
 * the run identifier from data[0].data.run.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedTestPutApiResult extends BaseApiResult {

    private JSONObject mSpeedTestResponseJson;

    public SpeedTestPutApiResult(JSONObject jsonObj, int statusCode) {
        this.mSpeedTestResponseJson = jsonObj;
        this.mStatusCode = statusCode;
        if(this.mStatusCode == 200) {
            this.mResult = Result.SUCCESS;
        }
        this.mResultMessage = this.mResult.toString();
    }


    /**
     * Returns internal run id to used for later queries
     */

    public int getRunCode() {
        int runCode = 0;
        try {
            // optJSONObject gives null for a missing first element, and also for a missing inner
            // "data" value. Both cases return 0, as does an absent "run", because optInt defaults
            // to 0. Only a missing "data" array throws, and that exception is caught to return 0.
            JSONObject first = this.mSpeedTestResponseJson.getJSONArray("data").optJSONObject(0);
            JSONObject inner = first == null ? null : first.optJSONObject("data");
            return inner == null ? runCode : inner.optInt("run");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return runCode;
    }
}
