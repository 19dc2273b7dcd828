/*
 * Parses the whole SKU response into a SkuData with Gson while the object is built, with a
 * NullCheckDeserializer registered for that type. getSkuData then flattens each datum into a
 * SkuModel made of its attribute name and its id.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.SkuData;
import com.telretra.netcloud.manager.model.SkuModel;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class SkuApiResult extends BaseApiResult {
    private JSONObject mSkuJson;
    private String mJsonString;
    private SkuData skuData;

    public SkuApiResult(JSONObject jSonObj, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            this.mSkuJson = jSonObj;
            // Parsing runs inside the try before the status check, so any failure gives FAILURE
            // and a null skuData, even with status 200. This includes a null jsonObj, which throws
            // on toString.
            skuData = new GsonBuilder().registerTypeAdapter(SkuData.class, new NullCheckDeserializer<SkuData>()).create().<SkuData>fromJson(this.mSkuJson.toString(), new TypeToken<SkuData>(){}.getType());
            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e){
            e.printStackTrace();
            skuData = null;
            mResult = Result.FAILURE;
        }
        this.mResultMessage = mResult.toString();
    }

    /*
    Returns list of SKU data
     */
    public ArrayList<SkuModel> getSkuData(){
        ArrayList<SkuModel> skuDataList = new ArrayList<>();
        // After a failed parse there is no data, so an empty list is returned rather than null.
        if (skuData == null) {
            return skuDataList;
        }
        for(int i=0;i<skuData.getData().size();i++){
            SkuData.Datum data = skuData.getData().get(i);
            // Each SkuModel takes the datum's display name from its attributes and its identifier
            // from the datum itself.
            skuDataList.add(new SkuModel(data.getAttributes().getName(),data.getId()));
        }
        return skuDataList;
    }
}
