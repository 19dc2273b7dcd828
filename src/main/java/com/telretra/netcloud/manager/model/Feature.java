/*
 * Gson model for a named feature with an untyped meta payload.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature {

  @SerializedName("meta")
  @Expose
  private Object meta;

  @SerializedName("name")
  @Expose
  private String name = "";

  public Object getMeta() {
    return meta;
  }

  public String getName() {
    return name;
  }

}
