/*
 * Result of an enable or disable call that counts status 200 or 204 as success and ignores the
 * response body.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

public class EnableDisableApiResult extends BaseApiResult {
    public EnableDisableApiResult(JSONObject result, int responseCode) {
        mStatusCode = responseCode;

        if (mStatusCode == 200 || mStatusCode == 204) {
            mResult = Result.SUCCESS;
        }

        mResultMessage = mResult.toString();
    }
}
