package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): point options; it keeps what the app sets. */
public class HIPoint {
    private HIEvents events;

    public HIEvents getEvents() { return events; }
    public void setEvents(HIEvents events) { this.events = events; }
}
