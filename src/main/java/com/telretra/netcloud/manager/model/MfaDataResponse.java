package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The MFA factors of one user (GET factors?userId=); clearing MFA deletes the first one by its id.
 */
public class MfaDataResponse {

    @SerializedName("data")
    private ArrayList<MfaData> mfaDataArrayList;

    public ArrayList<MfaData> getMfaDataArrayList() {
        return mfaDataArrayList;
    }

    public static class MfaData {
        @SerializedName("id")
        public String id;
    }
}
