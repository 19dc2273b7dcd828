/*
 * Gson-mapped attributes of a failover record, exposed read-only through getters. Every field is a
 * boxed type, so a key absent from the JSON leaves it null, and callers must check before
 * unboxing. started_at stays a raw string and is converted to a timestamp only when FailOverData
 * compares records.
 */
package com.telretra.netcloud.manager.api;

import com.google.gson.annotations.SerializedName;

public class FailOverDataAttributes {

    @SerializedName("data_usage")
    Long dataUsage;

    @SerializedName("elapsed_time")
    Integer elapsedTime;

    @SerializedName("group_name")
    String groupName;

    @SerializedName("router_count")
    Integer routerCount;

    @SerializedName("router_id")
    String routerId;

    @SerializedName("router_name")
    String routerName;

    @SerializedName("started_at")
    String startedAt;

    public Long getDataUsage() {
        return dataUsage;
    }

    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getRouterCount() {
        return routerCount;
    }

    public String getRouterId() {
        return routerId;
    }

    public String getRouterName() {
        return routerName;
    }

    public String getStartedAt() {
        return startedAt;
    }
}
