/*
 * Deserializes the whole response body into a ProductModel with Gson at construction, using
 * NullCheckDeserializer for that type, and exposes it through getProductData. Success needs status
 * 200 and a parse that throws nothing. Any exception, including one from a null body, leaves
 * productData null and marks the result FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.ProductModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class ProductTypeResult extends BaseApiResult {

    private JSONObject mProductJson;
    private ProductModel productData;

    public ProductTypeResult(JSONObject json, int statusCode) {
        try {
            mStatusCode = statusCode;
            mProductJson = json;

            // Custom Deserializer used to deal with fields that may have null values instead of empty arrays
            Gson gson = new GsonBuilder().registerTypeAdapter(ProductModel.class, new NullCheckDeserializer<ProductModel>()).create();
            // The org.json object is turned back into text for Gson to parse.
            productData = gson.fromJson(mProductJson.toString(), new TypeToken<ProductModel>() {}.getType());

            if (mStatusCode == 200) {
                mResult = Result.SUCCESS;
            }
        }catch (Exception e) {
            e.printStackTrace();
            productData = null;
            mResult = Result.FAILURE;
        }

        mResultMessage = mResult.toString();
    }

    public ProductModel getProductData() {
        return productData;
    }
}
