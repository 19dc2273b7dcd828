/*
 * Mutable holder for a network name, its count of poor-health devices and a percentage, all filled
 * through setters. The defaults are 0, 0 and an empty name, so an unset instance returns no null
 * unless null is set.
 */
package com.telretra.netcloud.manager.model;

public class PoorCalriLinUIData {
    private long numberOfPoorHealthDevices = 0;
    private int percentage = 0;
    private String networkName = "";

    public String getNetworkName() {
        return networkName;
    }

    public long getNumberOfPoorHealthDevices() {
        return numberOfPoorHealthDevices;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setNumberOfPoorHealthDevices(long numberOfPoorHealthDevices) {
        this.numberOfPoorHealthDevices = numberOfPoorHealthDevices;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
