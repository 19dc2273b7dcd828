/*
 * Holds a location response as raw JSON. The constructor only records the status and result.
 * getLocationData extracts the first entry of the "data" array on demand, building a LocationData
 * from its attributes plus its id.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.LocationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationApiResult extends BaseApiResult {
    private String mJsonString;
    private JSONObject mLocationJson;

    public LocationApiResult(JSONObject mLocationJson, int statusCode) {
        try {
            mStatusCode = statusCode;
            this.mLocationJson = mLocationJson;
            if (mStatusCode == 200)
            {
                mResult = Result.SUCCESS;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.mLocationJson = null;
            mStatusCode = 403;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }

    public LocationData getLocationData()
    {
        LocationData location = null;
        try
        {
            JSONArray locationData = mLocationJson.getJSONArray("data");
            // An empty array yields null rather than throwing. Only index 0 is read, so any
            // further entries are ignored.
            if(locationData.length()>0)
            {
                String id = locationData.getJSONObject(0).getString("id");
                JSONObject attributeData = locationData.getJSONObject(0).getJSONObject("attributes");
                // Copies the entry's id into its attributes so that LocationData is built from one
                // object. This mutates the stored JSON, so repeated calls overwrite the same key
                // with the same id.
                attributeData.put("id",id);
                location = new LocationData(attributeData);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return location;
    }

    public JSONObject getRouterJson()
    {
        return mLocationJson;
    }

}
