/*
 * Holds one sample of cellular signal metrics read by Gson from snake_case keys: signal figures,
 * 5G and highband variants, signal percent, uptime, device id and timestamps. Fields are
 * package-private, so same-package code can read them directly as well as through the getters.
 * Unlike the other models here, no field carries Expose. A Gson built with
 * excludeFieldsWithoutExposeAnnotation would therefore leave every field null.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class HealthChartData {

  /**
   * Number lets one field take integer or fractional JSON values. Callers convert with intValue()
   * or doubleValue(), and intValue() on 3.7 gives 3.
   */
  @SerializedName("cinr")
  Number cinr;

  @SerializedName("dbm")
  Number dbm;

  @SerializedName("ecio")
  Number ecio;

  /**
   * The only Long field. It is boxed and null when net_device_id is absent.
   */
  @SerializedName("net_device_id")
  Long deviceId;

  @SerializedName("rsrp")
  Number rsrp;

  @SerializedName("rsrp5g")
  Number rsrp5g;

  /**
   * The field name drops the 5g part of its key. The same is true of rsrqHighband and
   * sinrHighband.
   */
  @SerializedName("rsrp5g_highband")
  Number rsrpHighband;

  @SerializedName("rsrq")
  Number rsrq;

  @SerializedName("rsrq5g")
  Number rsrq5g;

  @SerializedName("rsrq5g_highband")
  Number rsrqHighband;

  @SerializedName("rssi")
  Number rssi;

  @SerializedName("rssnr")
  Number rssnr;

  @SerializedName("signal_percent")
  Number signalPercent;

  @SerializedName("sinr")
  Number sinr;

  @SerializedName("sinr5g")
  Number sinr5g;

  @SerializedName("sinr5g_highband")
  Number sinrHighband;

  /**
   * Creation time kept as unparsed text.
   */
  @SerializedName("created_at")
  String timeStamp;

  @SerializedName("uptime")
  Number upTime;

  /**
   * Reads created_at_timeuuid, a different key from the created_at behind timeStamp.
   */
  @SerializedName("created_at_timeuuid")
  String uuid;

  public Number getCinr() {
    return cinr;
  }

  public Number getDbm() {
    return dbm;
  }

  public Long getDeviceId() {
    return deviceId;
  }

  public Number getEcio() {
    return ecio;
  }

  public Number getRsrp() {
    return rsrp;
  }

  public Number getRsrp5g() {
    return rsrp5g;
  }

  public Number getRsrpHighband() {
    return rsrpHighband;
  }

  public Number getRsrq() {
    return rsrq;
  }

  public Number getRsrq5g() {
    return rsrq5g;
  }

  public Number getRsrqHighband() {
    return rsrqHighband;
  }

  public Number getRssi() {
    return rssi;
  }

  public Number getRssnr() {
    return rssnr;
  }

  public Number getSignalPercent() {
    return signalPercent;
  }

  public Number getSinr() {
    return sinr;
  }

  public Number getSinr5g() {
    return sinr5g;
  }

  public Number getSinrHighband() {
    return sinrHighband;
  }

  public String getTimeStamp() {
    return timeStamp;
  }

  public Number getUpTime() {
    return upTime;
  }

  public String getUuid() {
    return uuid;
  }
}
