/*
 * Parses an essentials response into an EssentialAdvancedData with Gson while the object is built,
 * with a NullCheckDeserializer registered for that type. The getters expose either the whole
 * parsed object or its list of licensed-device entries. A flag supplied by the caller travels
 * alongside the parsed data.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.EssentialAdvancedData;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class SubscriptionEssentialsApiResult extends BaseApiResult {

    private boolean isEssential;
    private EssentialAdvancedData mEssentialData;
    private JSONObject mSubscriptionEssentialsJson;

    public SubscriptionEssentialsApiResult(JSONObject jSonObj, boolean isEssential, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            this.mSubscriptionEssentialsJson = jSonObj;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(EssentialAdvancedData.class, new NullCheckDeserializer<EssentialAdvancedData>())
                    .create();

            mEssentialData = gson.<EssentialAdvancedData>fromJson(this.mSubscriptionEssentialsJson.toString(), new TypeToken<EssentialAdvancedData>() {
            }.getType());

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
            // This is set inside the try after parsing, so when parsing throws, isEssential keeps
            // Java's default false whatever the caller passed.
            this.isEssential = isEssential;
        } catch (Exception e) {
            e.printStackTrace();
            mEssentialData = null;
            mResult = Result.FAILURE;
        }

        this.mResultMessage = mResult.toString();
    }

    /**
     * @return LicensedDevice List.
     */
    public List<EssentialAdvancedData.Datum> getLicensedDevices() {
        // Needs a successful parse, because mEssentialData is set to null when the constructor's
        // parse fails.
        return mEssentialData.getData();

    }

    /**
     * @return EssentialAdvancedData JSON is converted in EssentialAdvancedData object and return it.
     */
    public EssentialAdvancedData getSubscriptionEssentialData() {

        // Returns null after a failed parse.
        return mEssentialData;
    }

    public boolean isEssential() {
        return isEssential;
    }

}
