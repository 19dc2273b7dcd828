/*
 * Holds one router's current location and connection state as decoded by Gson, with each field
 * bound to a snake_case JSON key through @SerializedName. Getters return the stored values
 * unchanged, except the connected carrier, which is HTML-unescaped when read. All fields are boxed
 * or reference types, so a key missing from the response leaves its field null rather than zero.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class CurrentRouter {

    @SerializedName("account")
    String account;
    @SerializedName("accuracy")
    Float accuracy;
    /**
     * Bound to "connected_carrier_names", a JSON array of strings; when the key is absent the
     * field is null, not an empty list.
     */
    @SerializedName("connected_carrier_names")
    List<String> carrier;
    @SerializedName("cellular_health_category")
    String celularHealthCategory;
    @SerializedName("connected_net_device")
    String connectedNetDevice;
    @SerializedName("connected_net_device_carrier")
    String connectedNetDeviceCarrier;
    @SerializedName("connected_net_device_cellular_health_category")
    String connectedNetDeviceCalriLinCategory;
    @SerializedName("group")
    String group;
    @SerializedName("group_name")
    String groupName;
    @SerializedName("id")
    Integer id;
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("longitude")
    Double longitude;
    @SerializedName("method")
    String method;
    @SerializedName("resource_uri")
    String resourceUri;
    @SerializedName("router_id")
    Integer routerId;
    @SerializedName("router_name")
    String routerName;
    /**
     * The JSON key is "router_state", so this field can be renamed without effect as long as the
     * annotation keeps that key.
     */
    @SerializedName("router_state")
    String state;

    /**
     * The carrier name arrives HTML-escaped, so HTML 3.2 entities are decoded here. For example
     * "AT&amp;T" becomes "AT&T". No other getter unescapes its field.
     */
    public String getConnectedNetDeviceCarrier() {
        // A null field passes through as null, so callers still need to check for it.
        return StringEscapeUtils.unescapeHtml3(connectedNetDeviceCarrier);
    }

    public String getAccount() {
        return account;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public List<String> getCarrier() {
        return carrier;
    }

    public String getCelularHealthCategory() {
        return celularHealthCategory;
    }

    public String getConnectedNetDevice() {
        return connectedNetDevice;
    }

    public String getConnectedNetDeviceCalriLinCategory() {
        return connectedNetDeviceCalriLinCategory;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMethod() {
        return method;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public Integer getRouterId() {
        return routerId;
    }

    public String getRouterName() {
        return routerName;
    }

    public String getState() {
        return state;
    }
}
