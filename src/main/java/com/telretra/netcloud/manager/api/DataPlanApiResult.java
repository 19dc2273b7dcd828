/*
 * Wraps a data-plan list response: the constructor records the status code and the next-page URL
 * from "links", and getDataPlans turns each element of "data" into a DataPlanData.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.DataPlanData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataPlanApiResult extends BaseApiResult {

    private JSONObject mDataPlanJson;
    private String mJsonString;
    private String mNextUrl;

    public DataPlanApiResult(JSONObject dataPlanJson, int responseCode) {
        mStatusCode = responseCode;
        mDataPlanJson = dataPlanJson;
        JSONObject linksObject = getJsonObject(dataPlanJson, "links");
        if (linksObject != null) {
            mNextUrl = getJsonString(linksObject, "next");
            // A "next" value of the text "null" is mapped to Java null, so getNextUrl returns null
            // on the last page.
            if (mNextUrl.equals("null")) {
                mNextUrl = null;
            }
        }
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public ArrayList<DataPlanData> getDataPlans() {
        ArrayList<DataPlanData> dataPlans = new ArrayList<>();
        // On a JSONException, such as a missing "data" array, the plans built so far are returned
        // and mResult becomes FAILURE, while mResultMessage keeps the text set at construction.
        try {
            JSONArray data = mDataPlanJson.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject dataPlan = data.getJSONObject(i);
                dataPlans.add(
                        new DataPlanData(dataPlan)
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }

        return dataPlans;
    }

    public String getNextUrl() {
        return mNextUrl;
    }

}
