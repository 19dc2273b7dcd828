/*
 * Maps a restore-defaults response's HTTP status to a result, with 200 and 201 as success. It also
 * carries a RouterDevice that the caller sets and reads back. The constructor ignores the body and
 * leaves the router null.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.RouterDevice;

import org.json.JSONObject;

/**
 * Wrapper for Restore Defaults Result providing parsing methods
 */
public class RestoreDefaultsApiResult extends BaseApiResult {

    private RouterDevice mRouter;

    public RestoreDefaultsApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        if ((mStatusCode == 200) || (mStatusCode == 201)) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public RouterDevice getRouter() {
        return mRouter;
    }

    public void setRouter(RouterDevice router) {
        mRouter = router;
    }

}
