/*
 * Option block of a speed test request, serialized by Gson under "options" with the JSON key given
 * on each field. Every field is a boxed type, so a caller sets only the options it needs. Under
 * Gson's default settings, the null ones are left out of the request.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpeedTestRequestOptions implements Serializable {
    @SerializedName("send")
    @Expose
    private Boolean send;
    @SerializedName("recv")
    @Expose
    private Boolean recv;
    @SerializedName("udp")
    @Expose
    private Boolean udp;
    @SerializedName("tcp")
    @Expose
    private Boolean tcp;
    @SerializedName("port")
    @Expose
    private Integer port;
    /**
     * The Java name fwPort maps to the JSON key "fwport". SerializedName decides the wire name, so
     * renaming the field does not change it.
     */
    @SerializedName("fwport")
    @Expose
    private Integer fwPort;
    @SerializedName("rr")
    @Expose
    private Boolean rr;
    @SerializedName("host")
    @Expose
    private String host;
    @SerializedName("ifc_wan")
    @Expose
    private String ifcWan;
    /**
     * Nests a SpeedTestRequestLimit under "limit". That class must stay Serializable, because Java
     * serialization of these options fails on a non-serializable field.
     */
    @SerializedName("limit")
    @Expose
    private SpeedTestRequestLimit speedTestRequestLimit;

    public Integer getFwPort() {
        return fwPort;
    }

    public String getHost() {
        return host;
    }

    public String getIfcWan() {
        return ifcWan;
    }

    public Integer getPort() {
        return port;
    }

    public Boolean getRecv() {
        return recv;
    }

    public Boolean getRr() {
        return rr;
    }

    public Boolean getSend() {
        return send;
    }

    public SpeedTestRequestLimit getSpeedTestRequestLimit() {
        return speedTestRequestLimit;
    }

    public Boolean getTcp() {
        return tcp;
    }

    public Boolean getUdp() {
        return udp;
    }

    public void setFwPort(Integer fwPort) {
        this.fwPort = fwPort;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIfcWan(String ifcWan) {
        this.ifcWan = ifcWan;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setRecv(Boolean recv) {
        this.recv = recv;
    }

    public void setRr(Boolean rr) {
        this.rr = rr;
    }

    public void setSend(Boolean send) {
        this.send = send;
    }

    public void setSpeedTestRequestLimit(SpeedTestRequestLimit speedTestRequestLimit) {
        this.speedTestRequestLimit = speedTestRequestLimit;
    }

    public void setTcp(Boolean tcp) {
        this.tcp = tcp;
    }

    public void setUdp(Boolean udp) {
        this.udp = udp;
    }
}
