package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/** Stand-in for Highcharts Android (not served): a coloured band across the plot; it keeps what the app sets. */
public class HIPlotBands {
    private HIColor color;
    private Number from;
    private HILabel label;
    private Number to;

    public void setColor(HIColor color) { this.color = color; }
    public void setFrom(Number from) { this.from = from; }
    public HILabel getLabel() { return label; }
    public void setLabel(HILabel label) { this.label = label; }
    public void setTo(Number to) { this.to = to; }
}
