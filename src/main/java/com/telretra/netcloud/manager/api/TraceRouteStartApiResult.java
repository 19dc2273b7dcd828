/*
 * Acknowledges a traceroute start request, keeping the response and marking SUCCESS only when the
 * status is 200.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

public class TraceRouteStartApiResult extends BaseApiResult {

    private JSONObject mTracerouteJson;
    public TraceRouteStartApiResult(JSONObject jsonObj, int statusCode) {
        this.mStatusCode = statusCode;
        this.mTracerouteJson = jsonObj;
        if(mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

}
