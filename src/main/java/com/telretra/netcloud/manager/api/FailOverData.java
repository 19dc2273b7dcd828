package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.util.DateUtil;
import com.google.gson.annotations.SerializedName;

public class FailOverData implements Comparable<FailOverData> {

    @SerializedName("attributes")
    FailOverDataAttributes attributes;

    @SerializedName("id")
    String id;

    @SerializedName("type")
    String type;


    /**
     * Orders by start time, earliest first. Never returns 0, so two events with equal start times
     * each compare as greater than the other.
     */
    @Override
    public int compareTo(FailOverData event) {
        return DateUtil.getDateTS(getAttributes().getStartedAt()) - DateUtil.getDateTS(event.getAttributes().getStartedAt()) < 0 ? -1 : 1;
    }

    public FailOverDataAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
