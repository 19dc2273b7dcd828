/*
 * Wraps a response whose "data" key holds an array of CalriLinData records. The constructor only
 * stores the JSON and judges the status code. Parsing is deferred to getCalriLinData, which maps
 * each array element through Gson with a NullCheckDeserializer. That getter can downgrade the
 * result to FAILURE, so isSuccessful should be checked after calling it.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.CalriLinData;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalriLinApiResult extends BaseApiResult {

    private JSONObject mCalriLinJson;

    /**
     * Only the status code decides the result here. The data is parsed later, each time
     * getCalriLinData is called.
     */
    public CalriLinApiResult(JSONObject jsonObject, int status_code) {
        this.mStatusCode = status_code;
        mCalriLinJson = jsonObject;

        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public ArrayList<CalriLinData> getCalriLinData() {

        // A fresh list is built on every call, so lists returned earlier are not affected.
        ArrayList<CalriLinData> calriLinDataArrayList = new ArrayList<>();
        JSONObject calriLinObjectsDatum = null;

        Gson gson = new GsonBuilder().registerTypeAdapter(CalriLinData.class, new NullCheckDeserializer<CalriLinData>()).create();
        CalriLinData calriLinData = null;

        try {
            // Only JSONException is caught, so mCalriLinJson must be non-null; a null object
            // throws NullPointerException out of this method.
            JSONArray calriLinDataArray = mCalriLinJson.getJSONArray(JSON_DATA_KEY);
            for (int i = 0; i < calriLinDataArray.length(); i++) {
                calriLinObjectsDatum = calriLinDataArray.getJSONObject(i);
                calriLinData = gson.fromJson(calriLinObjectsDatum.toString(), new TypeToken<CalriLinData>() {
                }.getType());
                calriLinDataArrayList.add(calriLinData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Items parsed before the bad element are still returned. With a malformed third
            // element, for example, the list holds two items and the result becomes FAILURE.
            mResult = Result.FAILURE;
        }
        return calriLinDataArrayList;
    }
}
