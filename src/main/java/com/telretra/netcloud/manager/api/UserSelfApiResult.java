/*
 * Keeps the user's own profile response, marks it SUCCESS on 200, and builds a UserSelfData from
 * the stored JSON each time it is requested.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.UserSelfData;

import org.json.JSONObject;

public class UserSelfApiResult extends BaseApiResult {

    private JSONObject mUserJson;
    public UserSelfApiResult(JSONObject jsonObj, int statusCode) {
        this.mStatusCode = statusCode;
        this.mUserJson = jsonObj;
        if(mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

    /*
    UserSelfData object is created from json and returned; null when the json cannot be read
     */
    public UserSelfData getUserData() {
        if (mUserJson == null) {
            return null;
        }
        try {
            // A new object is built on every call. An IllegalArgumentException from the
            // constructor gives null, and any other exception reaches the caller.
            return new UserSelfData(mUserJson);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
