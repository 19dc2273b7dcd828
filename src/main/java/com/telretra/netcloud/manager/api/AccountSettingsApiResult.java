/*
 * Holds an account settings reply and builds an AccountData from its data object when asked, with
 * SUCCESS only on status 200.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.AccountData;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSettingsApiResult extends BaseApiResult {
    private JSONObject mAccountJson;

    public AccountSettingsApiResult(JSONObject accountJson, int statusCode){
        this.mStatusCode = statusCode;
        mAccountJson = accountJson;

        if(mStatusCode == 200){
            mResult = Result.SUCCESS;
        }

        mResultMessage = mResult.toString();
    }

    public AccountData getAccountData(){
        AccountData data = null;
        JSONObject obj = null;
        try{
            // If the reply has no data object, the method returns null and the result becomes
            // FAILURE.
            obj = mAccountJson.getJSONObject("data");
            data = new AccountData(obj);
        } catch (JSONException e){
            e.printStackTrace();
            mResult = Result.FAILURE;
        }


        return data;
    }
}
