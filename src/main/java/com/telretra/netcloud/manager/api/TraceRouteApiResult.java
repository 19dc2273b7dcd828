/*
 * Reads a traceroute response from its first "data" entry. Each string in "result" is stored with
 * its newlines removed, and the entry's "id" becomes the device id. The run counts as stopped
 * unless its "status" is "running" and the HTTP code is 200. Unlike the other results here,
 * mResultMessage is taken from the response's "result" value, not from mResult.
 */
package com.telretra.netcloud.manager.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceRouteApiResult extends BaseApiResult {

    private JSONObject mTracerouteJson;
    private String mJsonString;
    private ArrayList<String> mResultStrings = new ArrayList<>();
    private String mDeviceId;
    private boolean mIsStopped = false;

    public TraceRouteApiResult(JSONObject jsonObj, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            this.mTracerouteJson = jsonObj;
            JSONArray outer = mTracerouteJson.getJSONArray("data");
            JSONObject entry = outer.getJSONObject(0);

            JSONObject data = entry.getJSONObject("data");
            JSONArray results = data.getJSONArray("result");
            for (int i = 0; i < results.length(); i++) {
                String str = results.getString(i);
                // The pattern "\n" removes every newline in the line, not just a trailing one.
                str = str.replaceAll("\n", "");
                mResultStrings.add(str);
            }

            // The same "result" key that was read as an array is read again as a string, trimmed
            // and kept as the result message.
            String statusMsg = data.getString("result");
            mResultMessage = statusMsg.trim();
            mDeviceId = Integer.toString(entry.getInt("id"));

            String status = data.getString("status");
            // Any status other than "running", compared without case, marks the trace stopped; for
            // example "complete" sets the flag.
            if (!status.equalsIgnoreCase("running")) {
                mIsStopped = true;
            }

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            } else {
                // A non-200 code marks the trace stopped even when its status says running.
                mIsStopped = true;
            }
        } catch (JSONException e) {
            // Any parse error clears the message and the device id to "" and marks the trace
            // stopped. Lines already added to mResultStrings before the error stay in the list.
            e.printStackTrace();
            mTracerouteJson = null;
            mResult = Result.FAILURE;
            this.mResultMessage = "";
            mDeviceId = "";
            mIsStopped = true;
        }
    }

    public ArrayList<String> getResults() {
        return mResultStrings;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public boolean isStopped() {
        return mIsStopped;
    }
}
