/*
 * Wraps a router-device response that may hold a page of devices or a single device. The
 * constructor reads paging data from "meta". Callers pick getDevices for a "data" array,
 * getSingleDevice for a "data" object, or getSingleDeviceFromMAC for the first entry of a "data"
 * array.
 */
package com.telretra.netcloud.manager.api;

import android.util.Log;

import com.telretra.netcloud.manager.model.RouterDevice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceApiResult extends BaseApiResult {
    private JSONObject mRouterJson;
    private ArrayList<RouterDevice> mRouterDevices = new ArrayList<>();
    private String mNextUri;
    /**
     * Caller-supplied number kept only so it can be read back with the result; parsing never uses
     * it.
     */
    private int mSearchNumber;
    private int mTotalCount;
    private String mJsonString;

    public DeviceApiResult(JSONObject routerJson, int searchNumber ,int responseCode) {
        mSearchNumber = searchNumber;
        mStatusCode = responseCode;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }

        mRouterJson = routerJson;
        if (mRouterJson != null) {
            try {
                JSONObject metaJson = mRouterJson.getJSONObject("meta");
                mNextUri = metaJson.getString("next");
                if (mNextUri.equalsIgnoreCase("null")) {
                    mNextUri = null;
                }
                // Read after "next", so if "next" is missing the exception skips this line and the
                // total count stays 0.
                mTotalCount = metaJson.getInt("total_count");
            } catch (JSONException e) {
                // Missing paging fields leave the defaults.
            }
        }

        mResultMessage = mResult.toString();
    }

    public ArrayList<RouterDevice> getDevices() {
        // The same list instance is cleared and refilled on every call, so a list returned earlier
        // changes along with it.
        mRouterDevices.clear();
        if (mRouterJson == null) {
            return mRouterDevices;
        }
        try {
            JSONArray devicesArray = mRouterJson.getJSONArray("data");
            for (int i = 0; i < devicesArray.length(); i++) {
                JSONObject object = devicesArray.getJSONObject(i);
                RouterDevice nextDevice = new RouterDevice(object);
                mRouterDevices.add(nextDevice);
            }
        } catch (JSONException e) {
            // On a bad element the devices parsed before it are still returned, and mResult
            // becomes FAILURE.
            Log.i("TAG", "Exception in DeviceApiResult getDevices");
            mResult = Result.FAILURE;
        }
        return mRouterDevices;
    }

    public RouterDevice getSingleDevice() {
        if (mRouterJson == null) {
            return null;
        }
        JSONObject device = getJsonObject(mRouterJson, "data");
        return new RouterDevice(device);
    }

    public RouterDevice getSingleDeviceFromMAC() {
        if (mRouterJson == null) {
            return null;
        }

        RouterDevice device = null;

        JSONArray data = getJsonArray( mRouterJson, "data");
        // An empty array gives null; if the first element is not an object, the exception is
        // printed and null is returned.
        if (data.length() > 0) {
            try {
                JSONObject jobject = data.getJSONObject(0);
                device = new RouterDevice(jobject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return device;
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
