/*
 * Reports success when the server answers 200 or 204; the JSON body is ignored.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

public class ClearMFAApiResult extends BaseApiResult {

    public ClearMFAApiResult(JSONObject jsonObject, int status_code) {

        mStatusCode = status_code;

        if (mStatusCode == 200|| mStatusCode == 204) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }
}
