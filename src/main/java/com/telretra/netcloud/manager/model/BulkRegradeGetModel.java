/*
 * Gson target for a regrade job reply: a data object with a type, an id and an attributes block
 * carrying status, operation, created and modified dates, tenant, device count and an eligibility
 * flag. When the Gson instance is built to require @Expose, only these annotated fields take part.
 * The getters expose a subset of the attributes.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BulkRegradeGetModel {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("attributes")
        @Expose
        private Attributes attributes;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }
    }

    public class Attributes {
        /**
         * Dates are kept as the raw strings sent in the JSON, and nothing here parses them.
         */
        @SerializedName("lastModifiedDate")
        @Expose
        private String lastModifiedDate;

        @SerializedName("tenantId")
        @Expose
        private String tenantId;
        @SerializedName("regradeOperation")
        @Expose
        private String regradeOperation;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        /**
         * A boxed Integer, so Gson leaves it null when the key is absent.
         */
        @SerializedName("totalDeviceCount")
        @Expose
        private Integer totalDeviceCount;

        public int getTotalDeviceCount() {
            return totalDeviceCount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        @SerializedName("eligibilityCheck")
        @Expose
        private Boolean eligibilityCheck;

        /**
         * A boxed Boolean, so a missing eligibilityCheck key gives null rather than false.
         */
        public Boolean getEligibilityCheck() {
            return eligibilityCheck;
        }

        public String getRegradeOperation() {
            return regradeOperation;
        }

        public String getStatus() {
            return status;
        }
    }
}
