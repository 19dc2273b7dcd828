/*
 * Wraps an account entitlement response; getLicenseData builds LicenseData from the top-level
 * "included" array.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.LicenseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceEntitlementsApiResult extends BaseApiResult {
    private JSONObject mAccountJson;
    private String mJsonString;

    public DeviceEntitlementsApiResult(JSONObject accountJson, int responseCode) {
        mStatusCode = responseCode;
        mAccountJson = accountJson;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }


    /**
     * Returns null when the body is null. When "included" is missing it returns an empty
     * LicenseData and sets mResult to FAILURE, so callers get an object rather than null in that
     * case.
     */
    public LicenseData getLicenseData() {
        if (mAccountJson == null) {
            return null;
        }
        LicenseData licenseData = new LicenseData();
        try {
            JSONArray licenseArray = mAccountJson.getJSONArray("included");
            licenseData = new LicenseData(licenseArray);
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }

        return licenseData;
    }
}
