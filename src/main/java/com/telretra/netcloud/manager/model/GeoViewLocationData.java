/*
 * Gson model for one location record: an id, a type and an Attributes block. The Attributes block
 * maps snake_case JSON keys to fields for the account, tenant, router, group, geofence,
 * coordinates, timestamps, method, accuracy, carriers and router state. All fields are read-only
 * after parsing, since no setters exist.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoViewLocationData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Getters only, so every attribute comes from Gson.
     */
    public class Attributes {

        /**
         * Numeric here, while tenantId is kept as a String. The two identifiers are not
         * interchangeable in type.
         */
        @SerializedName("account_id")
        @Expose
        private Integer accountId;
        @SerializedName("tenant_id")
        @Expose
        private String tenantId;
        /**
         * Boxed Integer, null when absent. A value beyond int range makes the parse fail.
         */
        @SerializedName("router_id")
        @Expose
        private Integer routerId;
        @SerializedName("router_name")
        @Expose
        private String routerName;
        /**
         * Object, so Gson may yield a Double for a numeric id, a String, or null. Callers must
         * check the runtime type.
         */
        @SerializedName("geofence_id")
        @Expose
        private Object geofenceId;
        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        /**
         * Kept as raw text next to the separate latitude and longitude numbers. Nothing here
         * parses it or checks it against them.
         */
        @SerializedName("point")
        @Expose
        private String point;
        /**
         * Boxed Double, so a record without coordinates gives null latitude and longitude. Check
         * for null before plotting.
         */
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;
        /**
         * Creation and update times stay as unparsed strings.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("method")
        @Expose
        private String method;
        @SerializedName("accuracy")
        @Expose
        private Double accuracy;
        /**
         * Untyped, so a JSON array arrives as a List, an object as a Map, and null as null.
         */
        @SerializedName("connected_carrier_names")
        @Expose
        private Object connectedCarrierNames;
        @SerializedName("router_state")
        @Expose
        private String routerState;

        public Integer getAccountId() {
            return accountId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public Integer getRouterId() {
            return routerId;
        }

        public String getRouterName() {
            return routerName;
        }


        public Object getGeofenceId() {
            return geofenceId;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPoint() {
            return point;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getMethod() {
            return method;
        }

        public Double getAccuracy() {
            return accuracy;
        }

        public Object getConnectedCarrierNames() {
            return connectedCarrierNames;
        }

        public String getRouterState() {
            return routerState;
        }

    }


}
