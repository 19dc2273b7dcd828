/*
 * One reboot target, written by Gson as an object with the account URI under account and the
 * router URI under router.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class RebootData {
    public RebootData(String mAccountUri , String mRouterUri){
        this.mAccountUri = mAccountUri;
        this.mRouterUri = mRouterUri;

    }
    @SerializedName("account")
    String mAccountUri;

    @SerializedName("router")
    String mRouterUri;
}
