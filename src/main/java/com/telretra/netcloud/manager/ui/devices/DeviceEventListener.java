package com.telretra.netcloud.manager.ui.devices;

import app.databinding2.v6_2;

/**
 * Callbacks for device selection, removal, position change, update, refresh and an empty list.
 */
public interface DeviceEventListener {
    void onDeviceSelected(v6_2 device);
    void onDeviceRemoved(v6_2 device);
    void onPositionChanged(int pos);
    void onDeviceUpdated(v6_2 device, int pos);
    void onRefresh();
    void onEmpty();
}
