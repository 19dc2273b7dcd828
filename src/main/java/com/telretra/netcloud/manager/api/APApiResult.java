/*
 * Wraps one page of access-point search results. The constructor records the status code, then
 * reads meta.next and meta.total_count so callers can page on. getDevices turns each entry of the
 * data array into a RouterDevice typed as an access point. The result becomes SUCCESS only when
 * the JSON is non-null and the status is 200; otherwise it keeps its inherited value. If meta
 * cannot be read, the stored JSON is discarded.
 */
package com.telretra.netcloud.manager.api;

import android.util.Log;

import com.telretra.netcloud.manager.model.BaseDevice;
import com.telretra.netcloud.manager.model.RouterDevice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APApiResult extends BaseApiResult {
    private JSONObject mRouterJson;
    private String mJsonString;
    private ArrayList<RouterDevice> mRouterDevices = new ArrayList<>();
    private int mSearchNumber;
    private String mNextUri;
    private int mTotalCount;

    public APApiResult(JSONObject json, int searchNum, int statusCode) {
        this.mSearchNumber = searchNum;
        this.mStatusCode = statusCode;
        if(json != null) {
            mRouterJson = json;
            if(statusCode == 200) {
                mResult = BaseApiResult.Result.SUCCESS;
            }
        }
        if(mRouterJson != null) {
            try {
                JSONObject metaObj = mRouterJson.getJSONObject("meta");
                mNextUri = metaObj.getString("next");
                // A next value of the text null, in any case, means this is the last page, so the
                // caller sees null instead of a URL.
                if (mNextUri.equalsIgnoreCase("null") ) {
                    mNextUri = null;
                }
                mTotalCount = metaObj.getInt("total_count");
            } catch (JSONException jExp) {
                Log.d("TAG", "Exception in DeviceApiResult, statusCode = " + mStatusCode);
                mRouterJson = null;
                if (mStatusCode != 200) {
                    mResult = Result.FAILURE;
                }
            }
        }
        mResultMessage = mResult.toString();
    }

    public ArrayList<RouterDevice> getDevices() {
        JSONObject deviceObj = null;
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes under its holder.
        mRouterDevices.clear();
        if (mRouterJson == null) {
            return mRouterDevices;
        }

        try {
            JSONArray array = mRouterJson.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                deviceObj = array.getJSONObject(i);
                RouterDevice deviceData = new RouterDevice(deviceObj);
                deviceData.setDeviceType(BaseDevice.DEVICE_TYPE_ACCESS_POINT.toString());
                mRouterDevices.add(deviceData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return mRouterDevices;
    }

    public String getNextUri() {
        return mNextUri;
    }

    public JSONObject getRouterJson() {
        return mRouterJson;
    }

    public int getSearchNumber() {
        return mSearchNumber;
    }

    public int getTotalCount() {
        return mTotalCount;
    }
}
