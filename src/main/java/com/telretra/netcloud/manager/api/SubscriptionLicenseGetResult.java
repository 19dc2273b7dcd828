/*
 * Parses a subscription license response into a SubscriptionData with Gson while the object is
 * built, with a NullCheckDeserializer registered for that type. It reports SUCCESS only when the
 * parse completes and the status is 200.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.SubscriptionData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SubscriptionLicenseGetResult extends BaseApiResult {

    private SubscriptionData mSubscriptionData;
    private JSONObject mSubscriptionJson;

    public SubscriptionLicenseGetResult(JSONObject jSonObj, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            this.mSubscriptionJson = jSonObj;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(SubscriptionData.class, new NullCheckDeserializer<SubscriptionData>())
                    .create();

            // Any exception here, including one from a null jSonObj, lands in the catch. That sets
            // FAILURE and null data, even for status 200.
            mSubscriptionData = gson.<SubscriptionData>fromJson(this.mSubscriptionJson.toString(), new TypeToken<SubscriptionData>() {
            }.getType());

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mSubscriptionData = null;
            mResult = Result.FAILURE;
        }

        this.mResultMessage = mResult.toString();
    }

    /**
     * Returns subscription data info
     */
    public SubscriptionData getSubscriptionData() {
        // Returns null after a failed parse, so callers must check before using the result.
        return mSubscriptionData;
    }
}
