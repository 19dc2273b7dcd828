/*
 * Treats only status 202 as success for a license post; the response body is not read, and
 * getLicenseRegradeData always wraps the empty initial grade.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.LicenseStatusData;

import org.json.JSONObject;

public class DeviceLicensePostApiResult extends BaseApiResult {
    private  String grade = "";

    public DeviceLicensePostApiResult(JSONObject deviceJson, int responseCode) {
        super();
        mStatusCode = responseCode;

        mResult = Result.FAILURE;
        if (mStatusCode == 202) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public LicenseStatusData getLicenseRegradeData() {
        return new LicenseStatusData(grade);
    }
}
