/*
 * Gson maps the JSON's data array to one Datum per resource, and getData returns that list as
 * parsed. Every Datum field except url is written only by Gson through its annotated key.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The resources list read from the asset ResourcesData.json. Each entry is typed "partner",
 * "customer" or "common"; its URL is set later from the stack's settings and its end point.
 */
public class ResourceModel {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * Null when the JSON has no data key, because Gson leaves an unmatched field unset.
     */
    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("icon_name")
        @Expose
        private String iconName;

        @SerializedName("url_end_point")
        @Expose
        private String urlEndPoint;

        /**
         * The only field with a setter and without Gson annotations; it holds the finished address
         * and stays unset until setUrl is called.
         */
        private String url;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIconName() {
            return iconName;
        }

        public String getUrlEndPoint() {
            return urlEndPoint;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
