/*
 * Holds the "time" and "size" limits nested under the options' "limit" key. Both are boxed, so an
 * unset limit stays null and, with Gson's defaults, is omitted.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpeedTestRequestLimit implements Serializable {
    @SerializedName("time")
    @Expose
    private Integer time;
    @SerializedName("size")
    @Expose
    private Integer size;

    public Integer getSize() {
        return size;
    }

    public Integer getTime() {
        return time;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

}
