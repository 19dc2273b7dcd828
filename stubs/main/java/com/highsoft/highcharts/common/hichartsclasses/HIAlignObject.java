package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): a position; it keeps what the app sets. */
public class HIAlignObject {
    private Number y;

    public void setY(Number y) { this.y = y; }
}
