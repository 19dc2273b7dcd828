/*
 * Parses the full commerce response into a CommerceData with Gson while the object is built. The
 * NullCheckDeserializer is registered for EssentialData, so it applies wherever an EssentialData
 * value is read inside the response, not to CommerceData itself.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.CommerceData;
import com.telretra.netcloud.manager.model.EssentialData;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SubscriptionCommerceApiResult extends BaseApiResult {

    /**
     * Holds the parsed response; it is null whenever the constructor's parse threw.
     */
    CommerceData mCommerceData;
    private JSONObject mCommerceDataJson;
    private String mJsonString;


    public SubscriptionCommerceApiResult(JSONObject jsonObject, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            this.mCommerceDataJson = jsonObject;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(EssentialData.class, new NullCheckDeserializer<EssentialData>())
                    .create();

            // Any exception, including one from a null jsonObject, gives FAILURE and null data.
            // The status check runs after the parse, so a 200 with an unreadable body is not
            // SUCCESS.
            mCommerceData = gson.<CommerceData>fromJson(this.mCommerceDataJson.toString(), new TypeToken<CommerceData>() {
            }.getType());

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCommerceData = null;
            mResult = Result.FAILURE;
        }

        this.mResultMessage = mResult.toString();
    }

    /**
     * @return Commerce data parsed from the response.
     */
    public CommerceData getCommerceData() {
        // Callers must handle null, which is returned after a failed parse.
        return mCommerceData;
    }
}
