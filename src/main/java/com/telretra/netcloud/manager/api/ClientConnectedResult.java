/*
 * Parses the whole response into a ClientConnectedModel with a plain Gson, without the null-check
 * deserializer used elsewhere. Success depends only on a 200 status.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.ClientConnectedModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class ClientConnectedResult extends BaseApiResult {

    private String mJsonString;
    private ClientConnectedModel clientConnectedModel;  // stores all the parsed json here.

    public ClientConnectedResult(JSONObject jsonObject, int status_code) {

        // A null jsonObject throws NullPointerException at toString. That is caught below, leaving
        // a null model and FAILURE even if the status was 200.
        try {
            mStatusCode = status_code;
            mJsonString = jsonObject.toString();

            if (mJsonString != null) {
                Gson gson = new Gson();

                // one level parsing - json to object
                clientConnectedModel = gson.fromJson(mJsonString, new TypeToken<ClientConnectedModel>() {}.getType());
            }
            // With a status other than 200 the model is still parsed and returned, but the result
            // stays FAILURE.
            if (mStatusCode== 200) {
                mResult = Result.SUCCESS;
            }

        } catch (Exception e) {
            // do nothing, we just won't have an object to return
            mJsonString = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }

    /**
     * Returns null when the constructor failed before Gson produced a model.
     */
    public ClientConnectedModel getClientConnectedModel() { return  clientConnectedModel; }
}
