/*
 * Wraps a security list response and extracts one number from it. getSecurityListData returns the
 * "visits" count of the first "data" entry. It returns 0 when the body is null, the array is
 * empty, the key is missing or null, or parsing fails. A JSONException there does not change
 * mResult. The blocked-web-threats flag is set and read by callers and is not taken from the
 * response.
 */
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

    public long getSecurityListData() {

        long 	visits = 0;

        if(mSecurityListJson != null) {

            try {
                JSONArray dataArray = mSecurityListJson.getJSONArray("data");
                // Only the first entry is consulted; later entries are ignored.
                if (dataArray.length()>0) {

                    JSONObject entryJson = (JSONObject) dataArray.get(0) ;

                    // The isNull check guards a JSON null, which getLong would reject with a
                    // JSONException.
                    if(entryJson.has("visits") && !entryJson.isNull("visits")) {
                        visits = entryJson.getLong("visits");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return visits;
    }


    public boolean isBlockedWebThreats() {
        return isBlockedWebThreats;
    }

    public void setBlockedWebThreats(boolean blockedWebThreats) {
        isBlockedWebThreats = blockedWebThreats;
    }
}
