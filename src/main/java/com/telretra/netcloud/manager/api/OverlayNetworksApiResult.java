/*
 * Wraps an overlay network response. On status 200 it keeps the JSON for getNetworkList. Otherwise
 * it reads the body's "message" string as JSON into NetworkErrorData with Gson and keeps the inner
 * error text for getErrorMessage. getNetworkList returns only networks whose OverlayNetworkData
 * reports ownership. setErrorMessage lets a caller supply a raw error body later, and it fills the
 * same error text field.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NetworkErrorData;
import com.telretra.netcloud.manager.model.OverlayNetworkData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverlayNetworksApiResult extends BaseApiResult {

    private JSONObject mNetworkJson;
    private String mJsonString;
    String mErrorMessage;
    NetworkErrorData mNetworkErrorData;



    public OverlayNetworksApiResult(JSONObject jsonData, int statusCode){
        super();
    try {
        mStatusCode = statusCode;
        mNetworkJson = jsonData;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;

        } else {
            //failed
            Gson gson = new Gson();
            // A non-200 body without a "message" key throws JSONException, which nulls the stored
            // JSON and marks the result FAILURE.
            String jsonMessage= mNetworkJson.getString("message");

            try {
              // A message that Gson cannot parse as NetworkErrorData leaves the error data null
              // and mErrorMessage unset.
              mNetworkErrorData = gson.fromJson(jsonMessage,NetworkErrorData.class);
            } catch (JsonParseException e) {
                mNetworkErrorData = null;
            }
            if (mNetworkErrorData != null && mNetworkErrorData.getError() != null) {
                mErrorMessage = mNetworkErrorData.getError().getError();
            }

        }
    }catch(JSONException e) {
        e.printStackTrace();
        mNetworkJson = null;
        mResult = Result.FAILURE;
    }

    mResultMessage = mResult.toString();
}


    /**
     * Leaves mNetworkJson and the error fields null; the error text can be filled afterwards
     * through setErrorMessage.
     */
    public OverlayNetworksApiResult(){

    }

    public ArrayList<OverlayNetworkData> getNetworkList(){

        ArrayList<OverlayNetworkData> networkList = new ArrayList<OverlayNetworkData>();

        try {

            JSONArray dataArray = mNetworkJson.getJSONArray("data");

            for(int i = 0; i < dataArray.length(); i++){
                JSONObject networkJson = dataArray.getJSONObject(i);
                OverlayNetworkData networkData = new OverlayNetworkData(networkJson);
                // Entries whose isOwner() is false are dropped, so the list can be shorter than
                // the data array.
                if(networkData.isOwner()) {
                    networkList.add(networkData);
                }
            }

        }catch(JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }

        return networkList;

    }



    public void setErrorMessage(String mResultMessage) {

        try {
            // The argument's "message" string is itself JSON for NetworkErrorData. Any failure on
            // the way, including a missing error object, is swallowed and leaves the previous
            // error text in place.
            String errorMsg = new JSONObject(mResultMessage).optString("message");
            Gson gson = new Gson();
            NetworkErrorData networkErrorData = gson.fromJson(errorMsg,NetworkErrorData.class);
            mErrorMessage = networkErrorData.getError().getError();
        }catch (Exception e ){

        }

    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
