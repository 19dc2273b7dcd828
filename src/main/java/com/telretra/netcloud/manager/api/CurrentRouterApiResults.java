/*
 * Gson target for a paged list of current-router records: the "data" array holds Datum entries,
 * "meta" carries a Pagination object, and "links" holds the first, last, next and prev page URLs.
 * Each Datum wraps a CurrentRouter under "attributes" alongside its own string id and type.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.Pagination;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CurrentRouterApiResults {
    @SerializedName("meta")
    Meta meta;

    @SerializedName("data")
    ArrayList<Datum> data;

    /**
     * The id here is a String from the envelope, separate from the Integer id inside the
     * attributes object.
     */
    public class Datum {

        @SerializedName("attributes")
        @Expose
        private CurrentRouter attributes;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("type")
        @Expose
        private String type;

        public CurrentRouter getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    public class Meta {
        @SerializedName("pagination")
        Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }
    }

    /**
     * Each URL field is null when its key is missing from the response.
     */
    public class Links {
        @SerializedName("first")
        String first;

        @SerializedName("last")
        String last;

        @SerializedName("next")
        String next;

        @SerializedName("prev")
        String prev;

        public String getFirst() {
            return first;
        }

        public String getLast() {
            return last;
        }

        public String getNext() {
            return next;
        }
    }

    @SerializedName("links")
    Links links;

    public ArrayList<Datum> getData() {
        return data;
    }

    public Links getLinks() {
        return links;
    }

    public Meta getMeta() {
        return meta;
    }

}
