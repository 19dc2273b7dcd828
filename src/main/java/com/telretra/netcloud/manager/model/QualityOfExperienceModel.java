/*
 * Gson target for a quality of experience response: a data list whose entries each carry a type
 * string and an attributes object with a category and an integer score.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QualityOfExperienceModel {
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    /**
     * Null when the response has no data member.
     */
    public List<Datum> getData() {
        return data;
    }

    public class Attributes{
        @Expose
        @SerializedName("qoe_cat")
        private String qoeCat;
        @Expose
        @SerializedName("qoe_score")
        private Integer qoeScore;

        public String getQoeCat() {
            return qoeCat;
        }

        /**
         * Boxed, so a missing qoe_score stays null; callers must check before unboxing.
         */
        public Integer getQoeScore() {
            return qoeScore;
        }
    }

    public class Datum {

        @Expose
        @SerializedName("attributes")
        private Attributes attributes;
        @Expose
        @SerializedName("type")
        private String type;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getType() {
            return type;
        }
    }
}
