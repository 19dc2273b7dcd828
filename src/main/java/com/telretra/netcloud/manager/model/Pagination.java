/*
 * Gson holder for the value under the JSON key count, which stays 0 when the key is absent.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class Pagination {


    @SerializedName("count")
    int count;

    public int getCount() {
        return count;
    }
}
