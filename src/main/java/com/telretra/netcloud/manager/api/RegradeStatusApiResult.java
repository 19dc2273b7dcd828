/*
 * Deserializes a regrade status response body into a RegradeStatusModel with Gson at construction,
 * registering NullCheckDeserializer for that type, and exposes it through getRegradeStatusModel.
 * The result counts as success only at status 200 and only when parsing did not throw. On any
 * exception, including a null body, the model is null and mResult is FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.RegradeStatusModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Wrapper for Regrade Status Result providing parsing methods
 */
public class RegradeStatusApiResult extends BaseApiResult {

    /**
     * Raw JSON body that regradeStatusModel is parsed from.
     */
    private JSONObject mRegradeStatusModel;
    private RegradeStatusModel regradeStatusModel;

    public RegradeStatusApiResult(JSONObject json, int statusCode) {
        try {
            mStatusCode = statusCode;
            mRegradeStatusModel = json;

            // Custom Deserializer used to deal with fields that may have null values instead of empty arrays
            Gson gson = new GsonBuilder().registerTypeAdapter(RegradeStatusModel.class, new NullCheckDeserializer<RegradeStatusModel>()).create();
            regradeStatusModel = gson.fromJson(mRegradeStatusModel.toString(), new TypeToken<RegradeStatusModel>() {}.getType());

            // Reached only after parsing succeeds, so a 200 response with an unparseable body
            // still ends as FAILURE.
            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        }catch (Exception e) {
            e.printStackTrace();
            regradeStatusModel = null;
            mResult = Result.FAILURE;
        }

        mResultMessage = mResult.toString();
    }

    public RegradeStatusModel getRegradeStatusModel() {
        return regradeStatusModel;
    }
}
