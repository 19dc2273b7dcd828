/*
 * Gson-mapped record holding an id, a type and an attributes object. Records sort by the
 * attributes' started_at string, which DateUtil.getDateTS turns into a timestamp.
 */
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
     * Orders by start time, earliest first. Returns 0 when two events have equal start times.
     */
    @Override
    public int compareTo(FailOverData event) {
        // Math.signum reduces the difference to -1, 0 or 1, so the int cast cannot overflow
        // however far apart the timestamps are. A null attributes object on either side throws.
        return (int) Math.signum(DateUtil.getDateTS(getAttributes().getStartedAt()) - DateUtil.getDateTS(event.getAttributes().getStartedAt()));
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
