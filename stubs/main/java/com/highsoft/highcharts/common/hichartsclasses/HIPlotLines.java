package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/** Stand-in for Highcharts Android (not served): a line across the plot; it keeps what the app sets. */
public class HIPlotLines {
    private HIColor color;
    private Number value;
    private Number width;

    public void setColor(HIColor color) { this.color = color; }
    public void setValue(Number value) { this.value = value; }
    public void setWidth(Number width) { this.width = width; }
}
