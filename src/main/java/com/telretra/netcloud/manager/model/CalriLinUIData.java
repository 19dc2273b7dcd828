/*
 * Mutable holder for one display row, filled through setters: a device count, a whole-number
 * percentage and a signal strength label. Defaults are zero, zero and an empty string, so an unset
 * row reads as empty rather than null.
 */
package com.telretra.netcloud.manager.model;

public class CalriLinUIData {
    private long numberOfDevices = 0;
    private int percentage = 0;
    private String signalStrength = "";

    public long getNumberOfDevices() {
        return numberOfDevices;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setNumberOfDevices(long numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }
}
