/*
 * Holds the JSON body and HTTP status of a network interface response, and parses its "data" array
 * on demand into NetworkInterfaceData objects. The result can come back as a flat list, as a map
 * keyed by interface id, or as a map of maps keyed first by the router's device id. The
 * constructor only records the status. Each getter parses the stored JSON again and builds a new
 * collection on every call. A JSONException in a getter downgrades mResult to FAILURE and returns
 * whatever entries were built before the bad element.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;
import com.telretra.netcloud.manager.model.RouterDevice;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for Network Interface Result providing parsing methods
 */
public class NetworkInterfaceApiResult extends BaseApiResult {

    /**
     * Raw response body; when it is null, every getter returns an empty collection without
     * touching mResult.
     */
    private JSONObject mNetworkInterfaceJson;

    public NetworkInterfaceApiResult(JSONObject json, int statusCode) {
        mStatusCode = statusCode;
        mNetworkInterfaceJson = json;
        // Only 200 sets SUCCESS; any other code leaves mResult as it was, and mResultMessage
        // copies whichever value results.
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    /**
     * Returns the last path segment; Java's split drops trailing empty strings, so "a/b/42/" gives
     * ["a","b","42"] and returns "42".
     */
    private String parseRouterId(String str) {
        String[] split = str.split("/");
        return split[split.length - 1];
    }

    public ArrayList<NetworkInterfaceData> getInterfaceList() {
        ArrayList<NetworkInterfaceData> arrayList = new ArrayList<>();
        if (mNetworkInterfaceJson == null) {
            return arrayList;
        }

        try {
            JSONArray dataArray = mNetworkInterfaceJson.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject interfaceJson = dataArray.getJSONObject(i);
                arrayList.add(new NetworkInterfaceData(interfaceJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return arrayList;
    }

    public HashMap<String, NetworkInterfaceData> getNetworkInterfaceData() {
        HashMap<String, NetworkInterfaceData> hashMap = new HashMap<>();
        if (mNetworkInterfaceJson == null) {
            return hashMap;
        }

        try {
            JSONArray dataArray = mNetworkInterfaceJson.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject interfaceJson = dataArray.getJSONObject(i);
                // Keyed by the interface's "id" string; a repeated id overwrites the earlier
                // entry, so the map can hold fewer entries than the array.
                hashMap.put(getJsonString(interfaceJson, "id"), new NetworkInterfaceData(interfaceJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return hashMap;
    }

    public HashMap<String, HashMap<String, NetworkInterfaceData>> getNetworkInterfaceDataByRouter() {
        HashMap<String, HashMap<String, NetworkInterfaceData>> hashMap = new HashMap<>();
        if (mNetworkInterfaceJson == null) {
            return hashMap;
        }

        try {
            JSONArray dataArray = mNetworkInterfaceJson.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject interfaceJson = dataArray.getJSONObject(i);
                // The nested "router" object becomes a RouterDevice that is attached to the
                // interface, so each grouped entry carries its full device.
                RouterDevice routerDevice = new RouterDevice(getJsonObject(interfaceJson, "router"));
                String deviceId = routerDevice.getDeviceId();
                String jsonString = getJsonString(interfaceJson, "id");
                NetworkInterfaceData networkInterfaceData = new NetworkInterfaceData(interfaceJson);
                networkInterfaceData.setRouter(routerDevice);
                // The first interface seen for a router creates its inner map and later ones join
                // it; within one router a repeated interface id replaces the earlier entry.
                HashMap<String, NetworkInterfaceData> routerInterfaces = hashMap.get(deviceId);
                if (routerInterfaces == null) {
                    routerInterfaces = new HashMap<>();
                    routerInterfaces.put(jsonString, networkInterfaceData);
                    hashMap.put(deviceId, routerInterfaces);
                } else {
                    routerInterfaces.put(jsonString, networkInterfaceData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }
        return hashMap;
    }

}
