/*
 * Reads router counts by state (total, online, offline and initialized) from the first object of
 * the response's "data" array. Counts that cannot be read stay 0, and setters let callers
 * overwrite the parsed values.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCountApiResult extends BaseApiResult {
    private JSONObject mRouterJson;
    private int mTotalDevices;
    private int mOnlineDevices;
    private int mInitializedDevices;
    private int mOfflineDevices;
    private String mJsonString;
    /**
     * Keys of the count object inside "data"; changing one changes which JSON field fills the
     * matching count.
     */
    private static final String JSON_TOTAL_KEY = "id_count";
    private static final String JSON_ONLINE_KEY = "state_online_count_case";
    private static final String JSON_OFFLINE_KEY = "state_offline_count_case";
    private static final String JSON_INITIALIZED_KEY = "state_initialized_count_case";

    public DeviceCountApiResult(JSONObject routerJson, int responseCode) {
        mStatusCode = responseCode;

        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }

        mRouterJson = routerJson;
        if (mRouterJson != null) {
            try {
                // A missing or empty "data" array, or a first element that is not an object,
                // throws here and leaves every count at 0.
                JSONObject json = this.mRouterJson.getJSONArray("data").getJSONObject(0);
                // Any negative value becomes 0, so -3 gives 0 while 7 stays 7; the value is read
                // twice, once to test it and once to store it.
                mTotalDevices = (getJsonInt(json, JSON_TOTAL_KEY) < 0) ? 0 : getJsonInt(json, JSON_TOTAL_KEY);
                mOnlineDevices = (getJsonInt(json, JSON_ONLINE_KEY) < 0) ? 0 : getJsonInt(json, JSON_ONLINE_KEY);
                mOfflineDevices = (getJsonInt(json, JSON_OFFLINE_KEY) < 0) ? 0 : getJsonInt(json, JSON_OFFLINE_KEY);
                mInitializedDevices = (getJsonInt(json, JSON_INITIALIZED_KEY) < 0) ? 0 : getJsonInt(json, JSON_INITIALIZED_KEY);
            } catch (JSONException e) {
                // Missing count data leaves the defaults.
            }
        }
        mResultMessage = mResult.toString();
    }

    public int getInitializedDevices() {
        return mInitializedDevices;
    }

    public int getOfflineDevices() {
        return mOfflineDevices;
    }

    public int getOnlineDevices() {
        return mOnlineDevices;
    }

    public JSONObject getRouterJson() {
        return mRouterJson;
    }

    public int getTotalDevices() {
        return mTotalDevices;
    }

    /**
     * Setters replace a parsed count without changing mResult or the stored JSON.
     */
    public void setInitializedDevices(int mInitializedDevices) {
        this.mInitializedDevices = mInitializedDevices;
    }

    public void setOfflineDevices(int mOfflineDevices) {
        this.mOfflineDevices = mOfflineDevices;
    }

    public void setOnlineDevices(int mOnlineDevices) {
        this.mOnlineDevices = mOnlineDevices;
    }

    public void setTotalDevices(int mTotalDevices) {
        this.mTotalDevices = mTotalDevices;
    }
}
