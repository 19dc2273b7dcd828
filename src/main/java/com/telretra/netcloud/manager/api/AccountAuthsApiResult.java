/*
 * Wraps the JSON body and HTTP status of an account request: a status of 200 marks the result as
 * successful at construction, and getAccountData later turns each entry of the "data" array into
 * an AccountRoleData keyed by account name.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.AccountRoleData;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthsApiResult extends BaseApiResult {

    private JSONObject mAccountJson;
    private String mJsonString;



    public AccountAuthsApiResult(JSONObject accountJson, int statusCode) {
        mStatusCode = statusCode;
        mAccountJson = accountJson;

        if(mStatusCode == 200){
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    public HashMap<String,AccountRoleData> getAccountData(){


        HashMap<String, AccountRoleData> accountData = new HashMap<>();

        try {
            JSONArray jsonArray = mAccountJson.getJSONArray("data");

            for(int index = 0; index < jsonArray.length(); index++){
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                AccountRoleData data = new AccountRoleData(jsonObject);
                // Entries that share an account name overwrite earlier ones, so the last one in
                // the array wins.
                accountData.put(data.getAccountName(), data);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // A missing "data" array leaves the map empty; a failure partway through keeps the
            // entries added before it, and either way the result is flagged as failed.
            mResult = Result.FAILURE;
        }

        return accountData;
    }
}
