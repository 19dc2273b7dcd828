/*
 * Parses a subscription summary response into a SubscriptionFeatureSummary with Gson while the
 * object is built, with a NullCheckDeserializer registered for that type. It reports SUCCESS only
 * when the parse completes and the status is 200.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.SubscriptionFeatureSummary;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SubscriptionSummaryApiResult extends BaseApiResult {

    private SubscriptionFeatureSummary subscriptionFeatureData;
    private JSONObject mSubscriptionSummaryJson;
    private String mJsonString;

    public SubscriptionSummaryApiResult(JSONObject jSonObj, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            this.mSubscriptionSummaryJson = jSonObj;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(SubscriptionFeatureSummary.class, new NullCheckDeserializer<SubscriptionFeatureSummary>())
                    .create();

            // The parse runs before the status check, so an unreadable body gives FAILURE and null
            // data even with a 200. A null jSonObj takes the same path, because it throws on
            // toString.
            subscriptionFeatureData = gson.<SubscriptionFeatureSummary>fromJson(this.mSubscriptionSummaryJson.toString(), new TypeToken<SubscriptionFeatureSummary>() {
            }.getType());

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriptionFeatureData = null;
            mResult = Result.FAILURE;
        }

        this.mResultMessage = mResult.toString();
    }

    /**
     * @return subscription data
     */
    public SubscriptionFeatureSummary getSubscriptionFeatureData() {
        // Returns null after a failed parse, so callers must check before reading features.
        return subscriptionFeatureData;
    }
}
