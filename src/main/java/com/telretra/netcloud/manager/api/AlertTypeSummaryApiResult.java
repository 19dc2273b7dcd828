/*
 * Turns alert summary buckets into named AlertTypeData.Datum entries. One constructor stores a
 * JSONObject and the other a JSONArray. getAlertData(true) parses the array, and
 * getAlertData(false) parses the object's data array and also keeps the whole object as
 * mAlertType. In alert mode each bucket is named through AlertLogData.mTypeMap. Otherwise it is
 * named by matching device ids in routerDevice, so setRouterDevice must run before getAlertData
 * for device names to appear.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.model.AlertTypeData;
import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertTypeSummaryApiResult extends BaseApiResult {
    private JSONObject mAlertJson;
    private AlertTypeData mAlertType;
    private JSONArray mAlertArray;

    private boolean isAlert;
    private String mJsonString;
    private ArrayList<AlertTypeData.Datum> mAlertList = new ArrayList<>();
    private List<RouterDevice> routerDevice = new ArrayList<>();

    public AlertTypeSummaryApiResult(JSONObject json, boolean isAlert, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            mAlertJson = json;
            if (statusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            mAlertJson = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
        this.isAlert = isAlert;
    }

    /**
     * This constructor leaves mAlertJson null, so its data is reached only through
     * getAlertData(true).
     */
    public AlertTypeSummaryApiResult(JSONArray json, boolean isAlert, int statusCode) {
        try {
            this.mStatusCode = statusCode;
            mAlertArray = json;
            if (statusCode == 200) {
                mResult = Result.SUCCESS;
            }
        } catch (Exception e) {
            mAlertJson = null;
            mResult = Result.FAILURE;
        }
        mResultMessage = mResult.toString();
        this.isAlert = isAlert;
    }

    /**
     * Appends to mAlertList. An exception ends the loop but keeps the entries added so far, and
     * the result is not changed.
     */
    private void parseData(JSONArray array, Gson gson) {
        try {
            for (int i = 0; i < array.length(); i++) {
                AlertTypeData.Datum datum = null;
                datum = gson.fromJson(array.get(i).toString(), new TypeToken<AlertTypeData.Datum>() {
                }.getType());
                if (isAlert) {
                    // A bucket name that is not in the map is used as is. For example, bucket x
                    // with no map entry is named x.
                    String bucketName = AlertLogData.mTypeMap.get(datum.getBucketName());
                    if (bucketName == null) {
                        bucketName = datum.getBucketName();
                    }
                    datum.setAlertName(bucketName);
                    mAlertList.add(datum);

                } else {
                    // Outside alert mode, buckets without a name are dropped, while alert mode
                    // keeps them.
                    if (datum.getBucketName() != null) {
                        datum.setAlertName(getRouterName(datum.getBucketName()));
                        mAlertList.add(datum);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<AlertTypeData.Datum> getAlertData(boolean alertProduct) {
        // The list is replaced on each call, so repeated calls do not pile up duplicates.
        mAlertList = new ArrayList<>();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(AlertTypeData.class, new NullCheckDeserializer<AlertTypeData>())
                .create();
        if (alertProduct) {
            parseData(mAlertArray, gson);
        } else {
            if (mAlertJson != null) {
                // getAlertType returns null until this runs with a non-null object.
                mAlertType = gson.fromJson(mAlertJson.toString(), new TypeToken<AlertTypeData>() {
                }.getType());
                try {
                    // A missing data key leaves an empty list, and unlike the other parsers it
                    // does not set FAILURE.
                    parseData(mAlertJson.getJSONArray("data"), gson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return mAlertList;
    }

    /**
     * Linear scan in which the last device with a matching id supplies the name. With no match,
     * the id itself is returned.
     */
    public String getRouterName(String deviceId) {
        String routerName = deviceId;
        for (RouterDevice device : routerDevice) {
            if (device.getDeviceId().equals(deviceId))
                routerName = device.getName();
        }
        return routerName;
    }

    public AlertTypeData getAlertType() {
        return mAlertType;
    }

    public List<RouterDevice> getRouterDevice() {
        return routerDevice;
    }

    public void setRouterDevice(List<RouterDevice> routerDevice) {
        this.routerDevice = routerDevice;
    }

    public boolean isAlert() {
        return isAlert;
    }
}
