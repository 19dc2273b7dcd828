/*
 * Wraps a device license response and exposes how many entries its "data" array holds.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLicenseApiResult extends BaseApiResult {
    private JSONObject mDataJson;
    private JSONArray mArray;
    private String mJsonString;

    public DeviceLicenseApiResult(JSONObject deviceJson, int responseCode) {
        super();
        try {

            mStatusCode = responseCode;
            mDataJson = deviceJson;
            // Read before the status check, so a body without a "data" array ends as FAILURE even
            // when the status is 200, and mDataJson is cleared.
            mArray = mDataJson.getJSONArray("data");

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mDataJson = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }

    public int getDataCount() {
        return mArray.length();
    }
}
