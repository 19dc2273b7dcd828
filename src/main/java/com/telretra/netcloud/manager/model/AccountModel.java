/*
 * Gson target for a list response: "data" is an array of Datum entries, each with an id, a name
 * and an account string. The success flag is read but has no getter, and data is null when the
 * JSON has no "data" array.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }


    public class Datum {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("account")
        @Expose
        private String account;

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
