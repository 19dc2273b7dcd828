/*
 * Gson model exposing the pagination object read from the JSON key pagination.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.SerializedName;

public class carrierMeta {

        @SerializedName("pagination")
        public Pagination pagination;


        public Pagination getPagination() {
                return pagination;
        }

}
