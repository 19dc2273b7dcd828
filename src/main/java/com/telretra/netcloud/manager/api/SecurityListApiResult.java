package com.telretra.netcloud.manager.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for Security List Result providing parsing methods
 */
public class SecurityListApiResult extends BaseApiResult {

    private JSONObject mSecurityListJson;
    private String mJsonString;

    private boolean isBlockedWebThreats;

    public SecurityListApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        mSecurityListJson = jsonData;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    /**
     * Returns "visits" from the first data entry. It returns 0 when the JSON is null, "data" is
     * empty, or the field is missing or null. A JSONException also returns 0 but leaves mResult
     * unchanged.
     */
    public long getSecurityListData() {

        long 	visits = 0;

        if(mSecurityListJson != null) {

            try {
                JSONArray jSONArray = mSecurityListJson.getJSONArray("data");
                if (jSONArray.length()>0) {

                    JSONObject jSONObject = (JSONObject) jSONArray.get(0) ;

                    if(jSONObject.has("visits") && !jSONObject.isNull("visits")) {
                        visits = jSONObject.getLong("visits");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return visits;
    }


    /**
     * Never set from the response. Only setBlockedWebThreats changes it.
     */
    public boolean isBlockedWebThreats() {
        return isBlockedWebThreats;
    }

    public void setBlockedWebThreats(boolean blockedWebThreats) {
        isBlockedWebThreats = blockedWebThreats;
    }
}
