package com.telretra.netcloud.manager.model;

/**
 * A span of time in whole days, hours and minutes.
 */
public class Duration {

    private final int days;
    private final int hours;
    private final int minutes;

    public Duration(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }
}
