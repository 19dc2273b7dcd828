package com.telretra.netcloud.manager.model;

/**
 * Status and progress of a netperf speed test, as read from the control endpoint's "output".
 */
public class SpeedTestStatus {

    private String status;
    private String progress;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
