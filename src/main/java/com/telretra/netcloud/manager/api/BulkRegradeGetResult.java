package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.BulkRegradeGetModel;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class BulkRegradeGetResult extends BaseApiResult {

    private JSONObject mBulkRegradeJson;
    private BulkRegradeGetModel bulkRegradeGetModel;  // stores all the parsed json here.

    /**
     * The status is stored first, so getStatusCode() holds it even when parsing fails. SUCCESS
     * needs both a 200 and a parse with no exception. A parse failure leaves the model null; a
     * non-200 keeps the parsed model but stays FAILURE.
     */
    public BulkRegradeGetResult(JSONObject jsonObject, int status_code) {

        try {
            mStatusCode = status_code;
            mBulkRegradeJson = jsonObject;

            Gson gson = new GsonBuilder().registerTypeAdapter(BulkRegradeGetModel.class, new NullCheckDeserializer<BulkRegradeGetModel>()).create();

            // Json to object mapping
            // Note: if any primitive type field in model class is not received from json response then gets initialized to its default value e.g number gets initialized to 0 , strings to null
            bulkRegradeGetModel = gson.fromJson(mBulkRegradeJson.toString(), new TypeToken<BulkRegradeGetModel>() {}.getType());

            // verify if we received proper response from server for our request
            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.bulkRegradeGetModel = null;
            mResult = Result.FAILURE;
        }
        // This holds the enum name, e.g. "SUCCESS", not the HTTP phrase from the status table.
        mResultMessage = this.mResult.toString();
    }

    public BulkRegradeGetModel getBulkRegradeGetModel() { return this.bulkRegradeGetModel; }
}
