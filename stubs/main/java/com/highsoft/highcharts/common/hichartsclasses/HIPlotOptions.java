package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): the per-type series options; it keeps what the app sets. */
public class HIPlotOptions {
    private HILine line;
    private HIPie pie;
    private HISeries series;
    private HISolidgauge solidgauge;
    private HISpline spline;

    public HILine getLine() { return line; }
    public void setLine(HILine line) { this.line = line; }
    public HIPie getPie() { return pie; }
    public void setPie(HIPie pie) { this.pie = pie; }
    public void setSeries(HISeries series) { this.series = series; }
    public HISolidgauge getSolidgauge() { return solidgauge; }
    public void setSolidgauge(HISolidgauge solidgauge) { this.solidgauge = solidgauge; }
    public HISpline getSpline() { return spline; }
    public void setSpline(HISpline spline) { this.spline = spline; }
}
