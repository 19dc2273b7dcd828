/*
 * Wraps one page of modem usage intervals. The constructor stores the JSON and extracts the "next"
 * link from "links". getModemIntervalUsage converts each object of the "data" array into a
 * ModemUsageIntervalData. getNextUrl is null when there is no "links" object or when the link is
 * the text "null".
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.ModemUsageIntervalData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModemUsageIntervalApiResult extends BaseApiResult {
    private JSONObject mUsageJson;
    private String mNextUrl;


    public ModemUsageIntervalApiResult(JSONObject mUsageJson, int statusCode) {
        mStatusCode = statusCode;
        this.mUsageJson = mUsageJson;

        JSONObject linksObject = getJsonObject(mUsageJson, "links");
        if (linksObject!= null)
        {
            mNextUrl = getJsonString(linksObject, "next");

            // Treats the text "null" as no link, so getNextUrl returns a real null in that case.
            if(mNextUrl.equals("null"))
            {
                mNextUrl = null;
            }
        }

        if (mStatusCode == 200)
        {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }


    public ArrayList<ModemUsageIntervalData> getModemIntervalUsage()
    {
        ArrayList<ModemUsageIntervalData> modemUsageList = new ArrayList<>();
        try
        {
            // Checking has and optJSONArray together covers both a missing key and a non-array
            // value. Either case gives an empty list instead of an exception.
            if(mUsageJson.has("data") && mUsageJson.optJSONArray("data")!=null)
            {
                JSONArray modemUsages = mUsageJson.getJSONArray("data");

                for(int i = 0; i<modemUsages.length(); i++)
                {
                    JSONObject modemUsageObject = modemUsages.getJSONObject(i);

                    modemUsageList.add(new ModemUsageIntervalData(modemUsageObject));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A bad element stops the loop but keeps the entries already added, and marks the
            // result FAILURE.
            mResult = Result.FAILURE;
        }
        return modemUsageList;
    }

    public String getNextUrl() {
        return mNextUrl;
    }
}
