/*
 * Logout result that ignores the response body: status 200 sets SUCCESS, and the message is the
 * result's text.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

public class LogoutApiResult extends BaseApiResult {

    public LogoutApiResult(JSONObject data, int statusCode) {
        mStatusCode = statusCode;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

}
