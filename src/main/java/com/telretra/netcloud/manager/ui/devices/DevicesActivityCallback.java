/*
 * Lets an object receive the DevicesActivity it is attached to.
 */
package com.telretra.netcloud.manager.ui.devices;

public interface DevicesActivityCallback {
    void attachToActivity(DevicesActivity activity);
}
