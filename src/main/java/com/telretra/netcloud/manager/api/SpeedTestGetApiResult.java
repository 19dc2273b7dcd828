/*
 * Reads a speed-test status response with one of two constructors. The first takes an envelope
 * holding "status" and a "body" string that must itself be parsed. The second takes the body and
 * the status code separately. Both unwrap "data" → first array element → its "data" string into
 * one object. The getters read that object's "output" section, and return a default status or an
 * empty string when the payload was not parsed.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.SpeedTestStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedTestGetApiResult extends BaseApiResult {

    private JSONObject mSpeedTestGetResponseJson;
    private String mJsonString;

    public SpeedTestGetApiResult(JSONObject jsonObj) {
        try {
            // The status is taken from the envelope before the body is parsed, so it stays set
            // even if a later step throws. SUCCESS still needs the payload to have been parsed.
            this.mStatusCode = jsonObj.getInt("status");
            mJsonString = jsonObj.getString("body");
            // "body" arrives as a string of JSON text, so it is parsed a second time before the
            // same unwrapping the other constructor performs.
            JSONObject body = new JSONObject(mJsonString);
            String data = body.getString("data");
            JSONArray arr = new JSONArray(data);
            String innerData = arr.getJSONObject(0).getString("data");
            mSpeedTestGetResponseJson = new JSONObject(innerData);
        } catch (JSONException e) {
            e.printStackTrace();
            mSpeedTestGetResponseJson = null;
            mResult = Result.FAILURE;
        }
        // This runs after the catch; status 200 is SUCCESS only when the payload was parsed.
        if(mStatusCode == 200 && mSpeedTestGetResponseJson != null) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

    public SpeedTestGetApiResult(JSONObject jsonObj, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            String data = jsonObj.getString("data");
            JSONArray arr = new JSONArray(data);
            String innerData = arr.getJSONObject(0).getString("data");
            mSpeedTestGetResponseJson = new JSONObject(innerData);
        } catch (JSONException e) {
            e.printStackTrace();
            mSpeedTestGetResponseJson = null;
            mResult = Result.FAILURE;
        }
        if(mStatusCode == 200 && mSpeedTestGetResponseJson != null) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

    /**
     * Returns speedtest status data from host
     */
    public SpeedTestStatus getSpeedTestGetStatus() {
        // A new SpeedTestStatus is always returned, so with no payload, or no "output" object, its
        // fields keep their defaults.
        SpeedTestStatus status=new SpeedTestStatus();
        if (mSpeedTestGetResponseJson != null) {
            try {
                JSONObject oo = mSpeedTestGetResponseJson.getJSONObject("output");

                // optString returns "" for a missing key, so status becomes "" rather than null.
                status.setStatus(oo.optString("status"));
                String progressStr = oo.optString("progress");
                // A progress of "done", in any letter case, is not copied: "45" is set, while
                // "DONE" leaves progress at its default.
                if (!"done".equalsIgnoreCase(progressStr)) {
                    status.setProgress(progressStr);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return status;
    }

    /**
     *
     * @return Speedtest error response
     */
    public String getSpeedTestGetErrorResponse(){
        // The result is "" when nothing was parsed or when "output" or "error" is missing, because
        // the exception is caught before the assignment.
        String errorDescription = "";
        if (mSpeedTestGetResponseJson != null) {
            try {
                JSONObject output = mSpeedTestGetResponseJson.getJSONObject("output");
                errorDescription = output.getString("error");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return errorDescription;
    }
}
