/*
 * Wraps a GPS information response. The constructor records the status and parses the JSON into
 * GpsInformationData using Gson, with NullCheckDeserializer registered for that type. Status 200
 * sets SUCCESS, while any parsing exception nulls the model and sets FAILURE. The getter then
 * hands out the parsed model's data list.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.GpsInformationData;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class GpsInformationApiResult extends BaseApiResult {
    private String mJsonString;
    private JSONObject mGpsInfoDataJson;
    private GpsInformationData gpsInformationData;

    public GpsInformationApiResult(JSONObject mGpsInfoDataJson, int statusCode) {
        try {
            mStatusCode = statusCode;
            this.mGpsInfoDataJson = mGpsInfoDataJson;
            //noinspection unchecked
            gpsInformationData = new GsonBuilder().registerTypeAdapter(GpsInformationData.class, new NullCheckDeserializer<GpsInformationData>()).create().fromJson(this.mGpsInfoDataJson.toString(), new TypeToken<GpsInformationData>(){}.getType());
            if (mStatusCode == 200)
            {
                mResult = Result.SUCCESS;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            gpsInformationData = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }


    /**
     * Callers must check for SUCCESS first. After a failed parse the model is null, and this
     * delegation throws NullPointerException instead of returning an empty list.
     */
    public List<GpsInformationData.Datum> getGpsInfoData() {
        return gpsInformationData.getData();
    }
}
