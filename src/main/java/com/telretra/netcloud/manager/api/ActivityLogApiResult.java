/*
 * Holds an activity log reply with SUCCESS only on status 200. It builds ActivityLogData objects
 * from the data array on demand.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.ActivityLogData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogApiResult extends BaseApiResult{
    private JSONObject mLogJson;
    private String mJsonString;

    public ActivityLogApiResult(JSONObject json, int statusCode){
        try {
            this.mStatusCode = statusCode;
            mLogJson = json;
            if(statusCode == 200){
                mResult = Result.SUCCESS;
            }
        } catch (Exception e){
           e.printStackTrace();
            mLogJson = null;
            mResult = Result.FAILURE;
        }

        mResultMessage = mResult.toString();
    }

    /**
     * A new list is built on every call, so repeated calls return separate lists with the same
     * content.
     */
    public ArrayList<ActivityLogData> getActivityLogData() {
        ArrayList<ActivityLogData> mList = new ArrayList<>();
        JSONObject obj = null;

        try{
            JSONArray array = mLogJson.getJSONArray("data");
            for(int i = 0; i< array.length(); i++){
                obj = array.getJSONObject(i);
                ActivityLogData actData = new ActivityLogData(obj);
                mList.add(actData);
            }
        } catch (JSONException e){
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return mList;
    }

    public JSONObject getActivityLogJson() {
        return mLogJson;
    }
}
