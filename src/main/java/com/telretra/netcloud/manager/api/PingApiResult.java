/*
 * Parses a ping status response in the constructor. From the first entry of "data" it takes the
 * device id, plus the trimmed result text and the status from that entry's nested "data" object.
 * The ping counts as stopped unless the status is "running" and the HTTP status is 200. Any
 * missing key makes the whole result FAILURE, with an empty message and id and the stopped flag
 * set.
 */
package com.telretra.netcloud.manager.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for Ping Result providing parsing methods
 */
public class PingApiResult extends BaseApiResult {

    private JSONObject mPingJson;
    private String mJsonString;
    private boolean mIsStopped = false;
    private String mDeviceId;

    private static final String JSON_USERSTOPPED_KEY = "userstopped";
    private static final String JSON_RUNNING_KEY = "running";

    public PingApiResult(JSONObject json, int statusCode) {
        try {
            mStatusCode = statusCode;
            mPingJson = json;
            // Only the first element of the data array is read; an empty array throws
            // JSONException and takes the failure path.
            JSONObject jsonObjectData = mPingJson.getJSONArray("data").getJSONObject(0);
            JSONObject data = jsonObjectData.getJSONObject("data");
            mResultMessage = data.getString("result").trim();
            // The numeric "id" is stored as text, so 17 becomes "17".
            mDeviceId = Integer.toString(jsonObjectData.getInt("id"));
            if (!(data.getString("status").equalsIgnoreCase(JSON_RUNNING_KEY))) {
                mIsStopped =true;
            }
            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            } else {
                mIsStopped =true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mPingJson = null;
            mResult = Result.FAILURE;
            mResultMessage = "";
            mIsStopped =true;
            mDeviceId = "";
        }
    }

    // get the device id for the returned data - this tells what device was pinged
    public String getDeviceId() {
        return mDeviceId;
    }

    public JSONObject getPingJson() {
        return mPingJson;
    }


    // get the current state of the ping, running or stopped
    public boolean isStopped() {
        return mIsStopped;
    }

}
