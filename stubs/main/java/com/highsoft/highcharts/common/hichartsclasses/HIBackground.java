package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/** Stand-in for Highcharts Android (not served): a pane background; it keeps what the app sets. */
public class HIBackground {
    private HIColor backgroundColor;
    private Number borderWidth;
    private Object innerRadius;
    private Object outerRadius;
    private String shape;

    public void setBackgroundColor(HIColor backgroundColor) { this.backgroundColor = backgroundColor; }
    public void setBorderWidth(Number borderWidth) { this.borderWidth = borderWidth; }
    public void setInnerRadius(Object innerRadius) { this.innerRadius = innerRadius; }
    public void setOuterRadius(Object outerRadius) { this.outerRadius = outerRadius; }
    public void setShape(String shape) { this.shape = shape; }
}
