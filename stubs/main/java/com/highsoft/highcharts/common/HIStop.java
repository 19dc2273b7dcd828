package com.highsoft.highcharts.common;

/** Stand-in for Highcharts Android (not served): one colour stop of a gradient. */
public class HIStop {
    private final float position;
    private final HIColor color;

    public HIStop(float position, HIColor color) {
        this.position = position;
        this.color = color;
    }
}
