/*
 * Gson model for a list of groups. Each group has an account, an id and a name, all exposed
 * through getters only.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupModel {

  @SerializedName("data")
  @Expose
  private List<Datum> data = null;

  public List<Datum> getData() {
    return data;
  }

  /**
   * Id and account are kept as strings, so numeric JSON values become their text form.
   */
  public class Datum {

    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getAccount() {
      return account;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

  }

}
