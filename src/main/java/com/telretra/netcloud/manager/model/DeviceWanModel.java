/*
 * Immutable-by-default holder for one WAN interface's key, connection state, name, carrier,
 * interface and priority, with setters only for the key and interface. Priority is kept as a
 * string.
 */
package com.telretra.netcloud.manager.model;

public class DeviceWanModel {
    private  String key;
    private  String connectionState;
    private String deviceName;
    private String carrierId;
    private String iFace;
    private String priority;

    public DeviceWanModel(String key, String connectionState, String deviceName, String carrierId, String iFace, String priority) {
        this.key = key;
        this.connectionState = connectionState;
        this.deviceName = deviceName;
        this.carrierId = carrierId;
        this.iFace = iFace;
        this.priority = priority;
    }


    public String getCarrierId() {
        return carrierId;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getKey() {
        return key;
    }

    public String getPriority() {
        return priority;
    }

    public String getiFace() {
        return iFace;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setiFace(String iFace) {
        this.iFace = iFace;
    }

    @Override
    public String toString() {
        // Any string rendering of this object shows only the device name, so a list that displays
        // objects through toString lists the names.
        return deviceName;
    }

}
