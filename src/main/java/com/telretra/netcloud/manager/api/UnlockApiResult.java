package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

/**
 * Marks an unlock call SUCCESS on 200 or 204 (no content) and ignores the response body.
 */
public class UnlockApiResult extends BaseApiResult {

    public UnlockApiResult(JSONObject jsonObj, int statusCode) {
        this.mStatusCode = statusCode;
        if(mStatusCode == 200 || mStatusCode == 204) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

}
