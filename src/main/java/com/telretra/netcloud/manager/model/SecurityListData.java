/*
 * Mutable holder for one security statistic: a title, a past-days label, a visit count, a percent
 * change and a flag saying whether the change is an increase. Fields keep Java defaults (null, 0,
 * false) until their setters run.
 */
package com.telretra.netcloud.manager.model;

public class SecurityListData {
    String pastDays;
    float percentChange;
    String title;
    long visits;
    boolean isIncreaseInPercent;

    public String getPastDays() {
        return pastDays;
    }

    public float getPercentChange() {
        return percentChange;
    }

    public String getTitle() {
        return title;
    }

    public long getVisits() {
        return visits;
    }

    public boolean isIncreaseInPercent() {
        return isIncreaseInPercent;
    }

    public void setIncreaseInPercent(boolean increaseInPercent) {
        isIncreaseInPercent = increaseInPercent;
    }

    public void setPastDays(String pastDays) {
        this.pastDays = pastDays;
    }

    public void setPercentChange(float percentChange) {
        this.percentChange = percentChange;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisits(long visits) {
        this.visits = visits;
    }
}
