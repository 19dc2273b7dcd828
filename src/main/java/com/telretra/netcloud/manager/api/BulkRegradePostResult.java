package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.BulkRegradePostModel;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class BulkRegradePostResult extends BaseApiResult {

    private JSONObject mBulkRegradeJson;
    private BulkRegradePostModel bulkRegradePostModel;  // stores all the parsed json here.

    /**
     * The status is stored before parsing, so it survives a parse failure. Only a 200 with no
     * exception gives SUCCESS; on an exception the model is null. A non-200 response can still
     * carry a parsed model.
     */
    public BulkRegradePostResult(JSONObject jsonObject, int status_code) {

        try {
            mStatusCode = status_code;
            mBulkRegradeJson = jsonObject;
            Gson gson = new GsonBuilder().registerTypeAdapter(BulkRegradePostModel.class, new NullCheckDeserializer<BulkRegradePostModel>()).create();
            // Json to object mapping
            // Note: if any primitive type field in model class is not received from json response then gets initialized to its default value e.g number gets initialized to 0 , strings to null
            bulkRegradePostModel = gson.fromJson(mBulkRegradeJson.toString(), new TypeToken<BulkRegradePostModel>() {}.getType());

            // verify if we received proper response from server for our request
            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.bulkRegradePostModel = null;
            mResult = Result.FAILURE;
        }
        // This is the enum name, e.g. "FAILURE", not the HTTP description.
        mResultMessage = this.mResult.toString();
    }
    public BulkRegradePostModel getBulkRegradePostModel() { return this.bulkRegradePostModel; }

}
