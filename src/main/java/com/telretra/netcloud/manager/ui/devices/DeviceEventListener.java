/*
 * Callbacks for device list events: selection, removal, position change, update at a position,
 * refresh, and the list becoming empty.
 */
package com.telretra.netcloud.manager.ui.devices;

import app.databinding2.LocationServicesLayoutBinding;

public interface DeviceEventListener {
    void onDeviceSelected(LocationServicesLayoutBinding device);
    void onDeviceRemoved(LocationServicesLayoutBinding device);
    void onPositionChanged(int pos);
    void onDeviceUpdated(LocationServicesLayoutBinding device, int pos);
    void onRefresh();
    void onEmpty();
}
