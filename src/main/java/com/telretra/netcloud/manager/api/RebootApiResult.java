package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.RouterDevice;

import org.json.JSONObject;

/**
 * Wrapper for Reboot Result providing parsing methods
 */
public class RebootApiResult extends BaseApiResult {

    private RouterDevice mRouter;

    /**
     * Both 200 and 201 count as success. The response body is not read.
     */
    public RebootApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        if ((mStatusCode == 200) || (mStatusCode == 201)) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

}
