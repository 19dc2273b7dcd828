package com.highsoft.highcharts.common;

/** Stand-in for Highcharts Android (not served): the direction of a linear gradient. */
public class HIGradient {
    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public HIGradient(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
