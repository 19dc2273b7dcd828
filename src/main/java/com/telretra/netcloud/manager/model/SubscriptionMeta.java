/*
 * Paging details of a subscription listing, read by Gson from keys such as "page" and
 * "totalPages".
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionMeta {

    /**
     * Every field, hasNext included, is kept as a String, so callers parse flags and numbers
     * themselves and get null when a key is absent.
     */
    @SerializedName("hasNext")
    @Expose
    private String hasNext;
    @SerializedName("hasPrevious")
    @Expose
    private String hasPrevious;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("totalElements")
    @Expose
    private String totalElements;
    @SerializedName("totalPages")
    @Expose
    private String totalPages;

    public String getHasNext() {
        return hasNext;
    }

    public String getHasPrevious() {
        return hasPrevious;
    }

    public String getPage() {
        return page;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public String getTotalPages() {
        return totalPages;
    }

}
