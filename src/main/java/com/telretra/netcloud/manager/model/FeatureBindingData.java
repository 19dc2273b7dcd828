/*
 * Gson model binding an account to a feature with an enabled flag.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureBindingData {

  /**
   * An empty string remains only if the account key is absent from the JSON.
   */
  @SerializedName("account")
  @Expose
  private String account = "";

  /**
   * Boxed, so a missing key yields null rather than false.
   */
  @SerializedName("enabled")
  @Expose
  private Boolean enabled;

  /**
   * The only field in this class carrying NullCheckDeserializer's RequiredField annotation.
   */
  @NullCheckDeserializer.RequiredField
  @SerializedName("feature")
  @Expose
  private Feature feature;

  public String getAccount() {
    return account;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public Feature getFeature() {
    return feature;
  }
}
