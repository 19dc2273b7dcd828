/*
 * Wraps a groups response. The constructor stores the JSON and status, converts the JSON to a
 * GroupModel through Gson with NullCheckDeserializer registered, and derives the result and
 * message. An exception while parsing, including a null JSON object, leaves the model null and the
 * result FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.GroupModel;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class GroupsApiResult extends BaseApiResult {
    private JSONObject mProductJson;
    private GroupModel groupData;

    public GroupsApiResult(JSONObject mProductJson, int statusCode) {
        try {
            mStatusCode = statusCode;
            this.mProductJson = mProductJson;
            //noinspection unchecked
            groupData = new GsonBuilder().registerTypeAdapter(GroupModel.class, new NullCheckDeserializer<GroupModel>()).create().fromJson(this.mProductJson.toString(), new TypeToken<GroupModel>(){}.getType());
            // Status alone decides SUCCESS. A non-200 response with parseable JSON still yields a
            // model.
            if (mStatusCode == 200)
            {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            groupData = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }

    public GroupModel getGroupData() {
        return groupData;
    }
}
