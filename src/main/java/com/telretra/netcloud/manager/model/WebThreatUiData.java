/*
 * Holds a name and its visit count for display. total starts at 0 and is filled in afterwards
 * through setTotal, not by the constructor.
 */
package com.telretra.netcloud.manager.model;

public class WebThreatUiData {

    Long visit = 0L;
    String name = "";
    Long total = 0L;

    public WebThreatUiData(Long visit, String name) {
        this.visit = visit;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Long getTotal() {
        return total;
    }

    public Long getVisit() {
        return visit;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
