/*
 * Maps a collaborator request's HTTP status to a result, accepting 200, 202 and 204 as success;
 * the JSON argument is not read.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONObject;

/**
 * Wrapper for Request Collaborator Result providing parsing methods
 */
public class RequestCollaboratorApiResult extends BaseApiResult {

    public RequestCollaboratorApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        if ((mStatusCode == 204)
                || (mStatusCode == 200)
                || (mStatusCode == 202)) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

}
