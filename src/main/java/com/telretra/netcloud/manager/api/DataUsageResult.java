/*
 * Keeps a data-usage response as a JSON string and, on each getData call, parses it again with
 * Gson into a DataUsageModel and returns its data list.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.DataUsageModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class DataUsageResult extends BaseApiResult {
    private JSONObject mDataUsageJson;
    private String mJsonString;

    public DataUsageResult(JSONObject dataUsageJson, int responseCode) {
        mStatusCode = responseCode;
        mJsonString = dataUsageJson.toString();
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public List<DataUsageModel.Datum> getData() {
        if (mJsonString != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the type; for this non-generic class it is
            // equivalent to DataUsageModel.class.
            Type type = new TypeToken<DataUsageModel>() {
            }.getType();
            DataUsageModel model = gson.fromJson(mJsonString, type);

            return model.getData();
        }

        return null;
    }
}
