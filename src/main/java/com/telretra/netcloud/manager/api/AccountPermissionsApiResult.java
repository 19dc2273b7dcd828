/*
 * Keeps a raw permissions reply and, on request, groups its entries by subject. getPermissionsData
 * walks the data array. The first entry for a subject builds an AccountPermissionsData from the
 * whole object, and each later entry only adds its operation.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.AccountPermissionsData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountPermissionsApiResult extends BaseApiResult {
    private JSONObject mPermissionsJson;


    public AccountPermissionsApiResult(JSONObject permJson, int statusCode){
        this.mStatusCode = statusCode;
        mPermissionsJson = permJson;
        if(mStatusCode == 200){
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public HashMap<String, AccountPermissionsData> getPermissionsData() {
        HashMap<String, AccountPermissionsData> permsMap = new HashMap<>();
        JSONObject obj = null;

        try{
            JSONArray array = mPermissionsJson.getJSONArray("data");
            for(int i = 0; i< array.length(); i++){
                obj = array.getJSONObject(i);
                String subString = getJsonString(obj, "subject");
                AccountPermissionsData subData = permsMap.get(subString);
                // For the entries {subject a, operation read} and {subject a, operation write},
                // the map ends with one key a. Its object is built from the first entry, then
                // addPermission adds write.
                if(subData == null){
                    subData = new AccountPermissionsData(obj);
                    permsMap.put(subString, subData);
                }
                else{
                    subData.addPermission(getJsonString(obj, "operation"));
                    // This put stores the object the map already holds under that key, so the map
                    // is unchanged.
                    permsMap.put(subString, subData);
                }
            }
        } catch (JSONException e){
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return permsMap;
    }
}
