/*
 * Deserializes a regrade response body into a RegradeModel with Gson at construction, registering
 * NullCheckDeserializer for that type, and exposes the result through getRegradeModel. The result
 * counts as success only at status 200 and only when parsing did not throw. On any exception the
 * model is null and mResult is FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.RegradeModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Wrapper for Regrade Result providing parsing methods
 */
public class RegradeResult extends BaseApiResult {

    /**
     * Raw JSON body that regradeModel is parsed from.
     */
    private JSONObject mRegradeModel;
    private RegradeModel regradeModel;

    public RegradeResult(JSONObject json, int statusCode) {
        try {
            mStatusCode = statusCode;
            mRegradeModel = json;

            // Custom Deserializer used to deal with fields that may have null values instead of empty arrays
            Gson gson = new GsonBuilder().registerTypeAdapter(RegradeModel.class, new NullCheckDeserializer<RegradeModel>()).create();
            regradeModel = gson.fromJson(mRegradeModel.toString(), new TypeToken<RegradeModel>() {}.getType());

            // Reached only after parsing succeeds, so a 200 response with an unparseable body
            // still ends as FAILURE.
            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        }catch (Exception e) {
            e.printStackTrace();
            regradeModel = null;
            mResult = Result.FAILURE;
        }

        mResultMessage = mResult.toString();
    }

    public RegradeModel getRegradeModel() {
        return regradeModel;
    }
}
