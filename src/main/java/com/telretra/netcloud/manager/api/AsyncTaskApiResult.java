/*
 * Holds an async task reply and, on the first useful call, parses its data array into
 * AsyncTaskData. Only set_group_firmware tasks are kept, in mTaskList.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.AsyncTaskData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncTaskApiResult extends BaseApiResult {
    private JSONObject mTaskJson;
    private String mJsonString;
    private ArrayList<AsyncTaskData> mTaskList = new ArrayList<>();
    public static final String TASK_TYPE_SET_GROUP_FIRMWARE = "set_group_firmware";


    public AsyncTaskApiResult(JSONObject json, int statusCode) {
        this.mStatusCode = statusCode;
        mTaskJson = json;
        if (statusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public ArrayList<AsyncTaskData> getTaskList() {
        JSONObject obj = null;
        // Null or empty JSON skips parsing. Because the cache is keyed on emptiness, a reply with
        // no firmware tasks is parsed again on every call.
        if (mTaskList.isEmpty() && mTaskJson != null && mTaskJson.length() > 0) {
            try {
                JSONArray array = mTaskJson.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    AsyncTaskData taskData = new AsyncTaskData(obj);
                    // Tasks of any other type are parsed and then discarded.
                    if (taskData.getTaskTypeName().equals(TASK_TYPE_SET_GROUP_FIRMWARE)) {
                        mTaskList.add(taskData);
                    }
                }

            } catch (JSONException e) {
                mResult = Result.FAILURE;
            }
        }
        return mTaskList;
    }
}
