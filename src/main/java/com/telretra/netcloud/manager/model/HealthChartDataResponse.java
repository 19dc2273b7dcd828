/*
 * Gson wrapper whose data key fills a package-private list of samples with no getter.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HealthChartDataResponse {

  @SerializedName("data")
  ArrayList<HealthChartData> healthChartDataList;
}
