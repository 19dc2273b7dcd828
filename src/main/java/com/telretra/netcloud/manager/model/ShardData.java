package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's shard (GET API_SHARD_URL, JSON:API): {"data":{"attributes":{"url"}}}.
 * The url is the NCM address the sign-in continues on.
 */
public class ShardData {

    @SerializedName("data")
    private Data data;

    /**
     * Null when the answer has no data or attributes.
     */
    public String getUrl() {
        return data == null || data.attributes == null ? null : data.attributes.url;
    }

    public static class Data {
        @SerializedName("attributes")
        private Attributes attributes;
    }

    public static class Attributes {
        @SerializedName("url")
        private String url;
    }
}
