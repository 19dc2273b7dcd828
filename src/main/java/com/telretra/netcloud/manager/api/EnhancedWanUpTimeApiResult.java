/*
 * Wraps a WAN up-time response. The constructor records the status and parses the JSON into an
 * EnchancedWanUpTimeModel using Gson, with NullCheckDeserializer registered for that type. It then
 * derives the result and its message, and the getter returns the parsed model. Any exception
 * during parsing, including a null JSON object, leaves the model null and the result FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.EnchancedWanUpTimeModel;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class EnhancedWanUpTimeApiResult extends BaseApiResult {
    private JSONObject mWanTimeJson;
    private EnchancedWanUpTimeModel wanUpTimeModel;

    public EnhancedWanUpTimeApiResult(JSONObject mWanTimeJson, int statusCode) {
        try {
            mStatusCode = statusCode;
            this.mWanTimeJson = mWanTimeJson;
            //noinspection unchecked
            wanUpTimeModel = new GsonBuilder().registerTypeAdapter(EnchancedWanUpTimeModel.class, new NullCheckDeserializer<EnchancedWanUpTimeModel>()).create().fromJson(this.mWanTimeJson.toString(), new TypeToken<EnchancedWanUpTimeModel>(){}.getType());
            // Only status 200 sets SUCCESS. Any other status leaves mResult as it was, even though
            // the model was still parsed.
            if (mStatusCode == 200)
            {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            e.printStackTrace();
            wanUpTimeModel = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }

    public EnchancedWanUpTimeModel getWanUpTimeModel() {
        return wanUpTimeModel;
    }
}
