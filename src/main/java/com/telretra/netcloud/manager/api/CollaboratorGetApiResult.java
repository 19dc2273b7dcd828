/*
 * Wraps a response listing CollaboratorRequest items under "data". The constructor stores the JSON
 * and marks SUCCESS only on a 200 status. getCollaboratorRequestDataList parses the items on
 * demand into one list that this instance reuses between calls.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.CollaboratorRequest;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollaboratorGetApiResult extends BaseApiResult{


    private String mJsonString;
    /**
     * The same list instance is returned by every call to getCollaboratorRequestDataList.
     */
    private ArrayList <CollaboratorRequest> collaboratorResultList = new ArrayList<>();  // stores all the parsed json here.
    private JSONObject mCollaboratorJson;

    public CollaboratorGetApiResult(JSONObject jsonObject, int status_code) {
        this.mStatusCode = status_code;
        mCollaboratorJson = jsonObject;

        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

     public List<CollaboratorRequest> getCollaboratorRequestDataList() {
        // Clearing and refilling the one shared list means a list returned by an earlier call is
        // emptied and refilled too. Callers that keep it must copy it first.
        if (collaboratorResultList!= null ) {
            collaboratorResultList.clear();
        }

        // For a null JSON object the method returns the cleared, empty list.
        if (mCollaboratorJson!= null ) {

            Gson gson = new GsonBuilder().registerTypeAdapter(CollaboratorRequest.class, new NullCheckDeserializer<CollaboratorRequest>()).create();
            CollaboratorRequest firmwareUpdateHistoryResult = null;
            try {
                JSONArray firmwareUpdateHistoryDataArray = mCollaboratorJson.getJSONArray(JSON_DATA_KEY);
                for (int i = 0; i < firmwareUpdateHistoryDataArray.length(); i++) {
                    firmwareUpdateHistoryResult = gson.fromJson(firmwareUpdateHistoryDataArray.get(i).toString(), new TypeToken<CollaboratorRequest>() {}.getType());
                    collaboratorResultList.add(firmwareUpdateHistoryResult);

                }
            } catch (Exception e) {
                // Parsing stops at the first failing element and keeps the items added before it.
                // Unlike CalriLinApiResult, mResult is left unchanged here.
                e.printStackTrace();
            }

        }
        return collaboratorResultList;
    }

}
