/*
 * Wraps a per-day usage response; success needs both status 200 and a non-null body.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.UsageData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayUsageApiResult extends BaseApiResult {
    private JSONObject mUsageJson;

    public DayUsageApiResult(JSONObject usageJson, int responseCode) {
        mStatusCode = responseCode;
        mUsageJson = usageJson;
        if (mStatusCode == 200 && mUsageJson != null) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    /**
     * Builds UsageData from only the first element of "data"; a null body, a missing or empty
     * array, or a non-object element all give an empty UsageData, so this never returns null.
     */
    public UsageData getUsageData() {
        if (mUsageJson == null) {
            return new UsageData();
        }
        try {
            JSONArray dataArray = mUsageJson.getJSONArray("data");
            JSONObject dataObj = dataArray.getJSONObject(0);
            return new UsageData(dataObj);
        } catch (JSONException e) {
            return new UsageData();
        }
    }
}
