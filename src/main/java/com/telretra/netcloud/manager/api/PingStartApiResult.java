/*
 * Records the HTTP status of a ping start request, counting only 200 as success, and keeps the
 * response JSON unparsed for callers to read through getPingJson.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

/**
 * Wrapper for Ping Start Result providing parsing methods
 */
public class PingStartApiResult extends BaseApiResult {

    private JSONObject mPingJson;

    public PingStartApiResult(JSONObject json, int statusCode) {
        mStatusCode = statusCode;
        mPingJson = json;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public JSONObject getPingJson() {
        return mPingJson;
    }

}
