/*
 * Maps a resend-invite response's HTTP status to a result, with 200 and 204 counting as success;
 * the JSON body is not read.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

/**
 * Wrapper for Resend Invite Result providing parsing methods
 */
public class ResendInviteApiResult extends BaseApiResult {

    public ResendInviteApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        if ((mStatusCode == 200)
                || (mStatusCode == 204)) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

}
