/*
 * Keeps a Quality of Experience response and, on each getQoeData call, deserializes the whole body
 * into a QualityOfExperienceModel with Gson and NullCheckDeserializer. The constructor only sets
 * success for status 200. A parse failure in the getter returns null and downgrades mResult to
 * FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.QualityOfExperienceModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Wrapper for Quality Of Experience Result providing parsing methods
 */
public class QualityOfExperienceApiResult extends BaseApiResult {

    private JSONObject mQoeJson;

    public QualityOfExperienceApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        mQoeJson = jsonData;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    // return QoE data or null on failure status
    public QualityOfExperienceModel getQoeData() {
        QualityOfExperienceModel qoeData = null;
        Gson gson = new GsonBuilder().registerTypeAdapter(QualityOfExperienceModel.class, new NullCheckDeserializer<QualityOfExperienceModel>()).create();

        try {
            // The status code is not checked here, so a non-200 body that parses still yields a
            // model.
            qoeData = gson.fromJson(mQoeJson.toString(), new TypeToken<QualityOfExperienceModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }

        return qoeData;
    }
}
