package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFunction;

/** Stand-in for Highcharts Android (not served): axis label options; it keeps what the app sets. */
public class HILabels {
    private Number distance;
    private String format;
    private HIFunction formatter;
    private Number rotation;
    private HICSSObject style;

    public void setDistance(Number distance) { this.distance = distance; }
    public void setFormat(String format) { this.format = format; }
    public void setFormatter(HIFunction formatter) { this.formatter = formatter; }
    public void setRotation(Number rotation) { this.rotation = rotation; }
    public HICSSObject getStyle() { return style; }
    public void setStyle(HICSSObject style) { this.style = style; }
}
