package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.FeatureBindingData;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public  class  FeatureBindingApiResult extends BaseApiResult {
    private String mJsonString;
    private  ArrayList<FeatureBindingData> featureBindingDataArrayList = new ArrayList<>();
    private JSONObject mFeatureBindingJson;

    /**
     * Only stores the JSON; parsing waits until getFeatureBindingData is called.
     */
    public FeatureBindingApiResult(JSONObject mFeatureBindingJson, int statusCode) {
        mStatusCode = statusCode;
        this.mFeatureBindingJson = mFeatureBindingJson;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    /**
     * Each call clears and refills the same field list, so repeated calls return the same entries. A
     * missing "data" array or a bad entry stops parsing, and entries parsed before it are kept.
     * Returns an empty list when the JSON is null.
     */
    public  List<FeatureBindingData> getFeatureBindingData()
    {
        featureBindingDataArrayList.clear();
        if (mFeatureBindingJson != null) {
            Gson featureBindingDataGson = new GsonBuilder().registerTypeAdapter(FeatureBindingData.class, new NullCheckDeserializer<FeatureBindingData>()).create();
            try {
                FeatureBindingData featureBindingData;
                JSONArray featureDataArray = mFeatureBindingJson.getJSONArray("data");
                for(int i=0;i<featureDataArray.length();i++)
                {
                    //noinspection unchecked
                    featureBindingData = featureBindingDataGson.fromJson(featureDataArray.get(i).toString(), new TypeToken<FeatureBindingData>(){}.getType());
                    featureBindingDataArrayList.add(featureBindingData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return  featureBindingDataArrayList;
    }
}
