/*
 * Wraps a LAN client metrics response. The constructor stores the JSON and status and parses it
 * into a LanClientMetricsModel through Gson with NullCheckDeserializer registered for that type.
 * Status 200 sets SUCCESS, and any parsing exception, including a null JSON object, nulls the
 * model and sets FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.LanClientMetricsModel;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class LanClientMetricsApiResult extends BaseApiResult {
    private JSONObject mLanClientMetrics;
    private LanClientMetricsModel lanClientMetricsModel;

    public LanClientMetricsApiResult(JSONObject mLanClientMetrics, int statusCode) {
        try {
            mStatusCode = statusCode;
            this.mLanClientMetrics = mLanClientMetrics;
            //noinspection unchecked
            lanClientMetricsModel = new GsonBuilder().registerTypeAdapter(LanClientMetricsModel.class, new NullCheckDeserializer<LanClientMetricsModel>()).create().fromJson(this.mLanClientMetrics.toString(), new TypeToken<LanClientMetricsModel>(){}.getType());
            if (mStatusCode == 200)
            {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            lanClientMetricsModel = null;
            mResult = Result.FAILURE;
        }
        // Set after the try block, so the message follows the result on both the success and
        // failure paths.
        mResultMessage = mResult.toString();
    }

    public LanClientMetricsModel getLanClientMetricsModel() {
        return lanClientMetricsModel;
    }
}
