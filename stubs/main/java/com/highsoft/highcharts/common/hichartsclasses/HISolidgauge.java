package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): a solid gauge series; it keeps what the app sets. */
public class HISolidgauge extends HISeries {
    private Object innerRadius;

    public void setInnerRadius(Object innerRadius) { this.innerRadius = innerRadius; }
}
