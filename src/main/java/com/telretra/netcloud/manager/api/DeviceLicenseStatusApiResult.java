/*
 * Holds the outcome of a license status check: mResult is FAILURE unless the status is 200, and
 * getLicenseRegradeData returns the caller-supplied grade wrapped, not anything from the unread
 * JSON body.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.LicenseStatusData;

import org.json.JSONObject;

public class DeviceLicenseStatusApiResult extends BaseApiResult {
    private String grade;

    public DeviceLicenseStatusApiResult(JSONObject deviceJson, String grade, int responseCode) {
        super();
        this.grade = grade;
        mStatusCode = responseCode;

        mResult = Result.FAILURE;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public LicenseStatusData getLicenseRegradeData() {
        return new LicenseStatusData(grade);
    }
}
