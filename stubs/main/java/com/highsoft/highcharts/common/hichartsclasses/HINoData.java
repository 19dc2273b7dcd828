package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): the no-data label options; it keeps what the app sets. */
public class HINoData {
    private HIAlignObject position;

    public void setPosition(HIAlignObject position) { this.position = position; }
}
