/*
 * Deserializes an account reply into an AccountModel with Gson. Nulls are handled by the
 * registered NullCheckDeserializer. The result is SUCCESS only when parsing succeeds and the
 * status is 200.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.AccountModel;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class AccountApiResult extends BaseApiResult{
    private JSONObject mAccountJson;
    private AccountModel mAccountData;

    public AccountApiResult(JSONObject json, int statusCode){
        try{
            mStatusCode = statusCode;
            mAccountJson = json;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(AccountModel.class, new NullCheckDeserializer<AccountModel>())
                    .create();
            Type listType = new TypeToken<AccountModel>() {}.getType();
            // Gson parses text, so the JSONObject is serialized back to a string first. A null
            // json throws here and is caught below.
            mAccountData = gson.fromJson(mAccountJson.toString(), listType);
            if(mStatusCode == 200){
                mResult = Result.SUCCESS;
            }
        } catch (Exception e){
           e.printStackTrace();
            mAccountData = null;
            mResult = Result.FAILURE;
        }

        mResultMessage = mResult.toString();
    }

    public AccountModel getAccountData() {
        return mAccountData;
    }
}
