package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.OverlayDeviceData;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverlayDevicesApiResult extends BaseApiResult {
    private JSONObject mDevJson;

    public OverlayDevicesApiResult(JSONObject jsonData, int statusCode) {
        mStatusCode = statusCode;
        mDevJson = jsonData;
        if (mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        mResultMessage = mResult.toString();
    }

    /**
     * On a parse error, the devices read before it are still grouped and returned, and the result
     * is marked FAILURE.
     */
    public ArrayList<OverlayDeviceData> getDeviceList() {
        ArrayList<OverlayDeviceData> deviceList = new ArrayList<>();
        try {
            JSONArray dataArray = mDevJson.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject deviceJson = dataArray.getJSONObject(i);
                deviceList.add(new OverlayDeviceData(deviceJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mResult = Result.FAILURE;
        }

        // build the collection of externals for each Linux gateway device.
        // An external belongs to a gateway device when both share the same (positive) clientId.
        if (!deviceList.isEmpty()) {
            // the externals list is cleared first so that repeated parsing does not add duplicates
            ArrayList<OverlayDeviceData> finalDeviceList = deviceList;  //used for lambda expression of forEach
            // Only non-external Linux devices that include a gateway, have gateway support enabled
            // and are not Active Directory servers collect externals.
            deviceList.stream()
                    .filter(device -> ((!device.getExternal())
                            && (!device.isActiveDirectoryServerEnabled())
                            && (device.getOS().equalsIgnoreCase("LINUX"))
                            && (device.includesGateway())
                            && (device.isGatewaySupportEnabled())))
                    .collect(Collectors.toList())
                    .forEach(device -> {
                        device.getExternals().clear();
                        finalDeviceList.forEach(externalDevice -> {
                            // An external with a clientId of 0 or less never joins a gateway. The
                            // final filter then removes it from the result entirely.
                            if ((externalDevice.getExternal()) && (externalDevice.getClientId() > 0)) {
                                if (externalDevice.getClientId() == device.getClientId()) {
                                    device.getExternals().add(externalDevice);
                                }
                            }
                        });
                    });

            // remove externals from the list so only the top-level devices appear in the top-level device list
            deviceList = (ArrayList<OverlayDeviceData>) deviceList.stream().filter(device -> !device.getExternal()).collect(Collectors.toList());
        }
        // When the list is non-empty, the returned list never contains external devices.
        return deviceList;
    }
}
