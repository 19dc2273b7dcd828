/*
 * Gson model of a paged coverage response. The data array becomes a list of CoverageData, and the
 * links object carries the first, next, last and prev page references as strings.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoverageApiResult {
    @SerializedName("links")
    public Links links;
    @SerializedName("data")
    ArrayList<CoverageData> coverageList;

    public ArrayList<CoverageData> getCoverageList() {
        return coverageList;
    }

    public Links getLinks() {
        return links;
    }

    public class Links {
        /**
         * Each link is null when its key is missing from the JSON. Gson fills prev, but no getter
         * exposes it.
         */
        @SerializedName("first")
        String first;
        @SerializedName("next")
        String next;
        @SerializedName("last")
        String last;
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





}
