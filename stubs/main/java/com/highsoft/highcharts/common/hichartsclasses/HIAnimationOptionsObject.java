package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): animation options; it keeps what the app sets. */
public class HIAnimationOptionsObject {
    private Number duration;

    public void setDuration(Number duration) { this.duration = duration; }
}
