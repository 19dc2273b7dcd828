package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.RomeUserData;

import org.json.JSONObject;

/**
 * Wrapper for Rome Login Result providing parsing methods
 */
public class RomeLoginApiResult extends BaseApiResult {

    private static final String DEFAULT_PERMISSIONS = "/api/v1/roles/4/permissions/";

    private JSONObject mLoginJson;

    public RomeLoginApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;

        mLoginJson = getJsonObject(jsonData, "data");

        // Success needs both status 200 and a "data" object. getLoginUserData builds from that
        // same object, so it returns null whenever it is absent.
        if ((mStatusCode == 200) && (mLoginJson != null)) {
            mResult = Result.SUCCESS;
        }

        mResultMessage = mResult.toString();
    }

    // return the user data or null if login not successful
    public RomeUserData getLoginUserData() {

        RomeUserData userData = null;
        if (mLoginJson != null) {
            userData = new RomeUserData(mLoginJson);
        }

        return userData;
    }
}
