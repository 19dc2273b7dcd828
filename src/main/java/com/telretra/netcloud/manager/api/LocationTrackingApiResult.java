/*
 * Parses a location-tracking response in two stages. The constructor pulls the "data" array out of
 * the given object. getLocationTrackingData then walks the "values" array inside the first
 * element's attributes, turning each object into a LocationTrackingData. A JSON error in either
 * stage sets FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.LocationTrackingData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationTrackingApiResult extends BaseApiResult {
    private String mJsonString;
    private JSONArray mLocationJson;

    public LocationTrackingApiResult(JSONObject jsonObject, int statusCode) {
        try
        {
            mStatusCode = statusCode;
            // A missing "data" key throws JSONException, which nulls the array and sets FAILURE. A
            // null jsonObject is not caught, since only JSONException is handled.
            mLocationJson = new JSONArray(jsonObject.getString("data"));

            if (mStatusCode == 200)
            {
                mResult = Result.SUCCESS;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            mLocationJson=null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
    }

    public ArrayList<LocationTrackingData> getLocationTrackingData()
    {
        ArrayList<LocationTrackingData> locationTrackingDatas = new ArrayList<>();
        try
        {
            // Needs at least one element with attributes. An empty array or a missing key throws
            // JSONException, caught below, and yields an empty list. A null mLocationJson throws
            // uncaught.
            JSONArray values =  mLocationJson.getJSONObject(0).getJSONObject("attributes").getJSONArray("values");
            for(int i=0;i<values.length();i++)
            {
                JSONObject timeIpAddressObject =  values.getJSONObject(i);
                locationTrackingDatas.add(new LocationTrackingData(timeIpAddressObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return locationTrackingDatas;
    }
}
