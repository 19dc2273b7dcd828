/*
 * Parses an entitlements response into an EssentialData with Gson, using the
 * NullCheckDeserializer, while the object is built. The result also carries a
 * SubscriptionAlertType supplied by the caller, which is stored unchanged and is not derived from
 * the response.
 */
package com.telretra.netcloud.manager.api;

import app.di.AppConstants.SubscriptionAlertType;

import com.telretra.netcloud.manager.model.EssentialData;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SubscriptionEntitlementsApiResult extends BaseApiResult {
    private SubscriptionAlertType isNonCompliant;
    private EssentialData mEssentialData;
    private JSONObject mSubscriptionEntitlementsJson;
    private String mJsonString;


    public SubscriptionEntitlementsApiResult(JSONObject jSonObj, SubscriptionAlertType isNonCompliant, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            this.mSubscriptionEntitlementsJson = jSonObj;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(EssentialData.class, new NullCheckDeserializer<EssentialData>())
                    .create();

            // A parse exception, including one from a null jSonObj, sets FAILURE and null data.
            // Because the status check comes after the parse, a 200 with a bad body is not
            // SUCCESS.
            mEssentialData = gson.<EssentialData>fromJson(this.mSubscriptionEntitlementsJson.toString(), new TypeToken<EssentialData>() {
            }.getType());

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mEssentialData = null;
            mResult = Result.FAILURE;
        }

        // Assigned after the try/catch, so the caller's alert type is kept even when parsing
        // fails.
        this.isNonCompliant = isNonCompliant;
        this.mResultMessage = mResult.toString();
    }

    /**
     * Despite its name, this returns the SubscriptionAlertType given to the constructor, not a
     * boolean.
     */
    public SubscriptionAlertType isNonCompliant() {
        return isNonCompliant;
    }

    /*
    returns essential data from json converted in object
     */
    public EssentialData getSubscriptionEssentialData() {
        // Returns null after a failed parse.
        return mEssentialData;
    }
}
