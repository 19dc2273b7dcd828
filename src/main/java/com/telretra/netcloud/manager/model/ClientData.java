/*
 * Holds total bytes in and out for one client plus its hostname, built either by Gson or directly
 * through the constructor.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientData {
    /**
     * long holds totals beyond the int range, and a missing key leaves zero.
     */
    @SerializedName("bytes_in_sum")
    @Expose
    private long bytesInSum;
    @SerializedName("bytes_out_sum")
    @Expose
    private long bytesOutSum;
    @Expose
    private String lanClientLastHostnameMax;

    public ClientData(long bytesInSum, long bytesOutSum, String lanClientLastHostnameMax) {
        this.bytesInSum = bytesInSum;
        this.bytesOutSum = bytesOutSum;
        this.lanClientLastHostnameMax = lanClientLastHostnameMax;
    }

    public long getBytesInSum() {
        return bytesInSum;
    }

    public long getBytesOutSum() {
        return bytesOutSum;
    }

    public String getLanClientLastHostnameMax() {
        return lanClientLastHostnameMax;
    }
}
