/*
 * Keeps the options the app sets; colors, credits, exporting, navigation, pane, plotOptions,
 * title, tooltip and yAxis cannot be read back here, whereas the library's HIOptions has a getter
 * for each.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/** Stand-in for Highcharts Android (not served): the options root of a chart; it keeps what the app sets. */
public class HIOptions {
    private HIChart chart;
    private ArrayList<String> colors;
    private HICredits credits;
    private HIExporting exporting;
    private HILegend legend;
    private HINavigation navigation;
    private HINoData noData;
    private HIPane pane;
    private HIPlotOptions plotOptions;
    private ArrayList<HISeries> series;
    private HITitle title;
    private HITooltip tooltip;
    private ArrayList<HIXAxis> xAxis;
    private ArrayList<HIYAxis> yAxis;

    public HIChart getChart() { return chart; }
    public void setChart(HIChart chart) { this.chart = chart; }
    public void setColors(ArrayList<String> colors) { this.colors = colors; }
    public void setCredits(HICredits credits) { this.credits = credits; }
    public void setExporting(HIExporting exporting) { this.exporting = exporting; }
    public HILegend getLegend() { return legend; }
    public void setLegend(HILegend legend) { this.legend = legend; }
    public void setNavigation(HINavigation navigation) { this.navigation = navigation; }
    public HINoData getNoData() { return noData; }
    public void setNoData(HINoData noData) { this.noData = noData; }
    public void setPane(HIPane pane) { this.pane = pane; }
    public void setPlotOptions(HIPlotOptions plotOptions) { this.plotOptions = plotOptions; }
    public ArrayList<HISeries> getSeries() { return series; }
    public void setSeries(ArrayList<HISeries> series) { this.series = series; }
    public void setTitle(HITitle title) { this.title = title; }
    public void setTooltip(HITooltip tooltip) { this.tooltip = tooltip; }
    public ArrayList<HIXAxis> getXAxis() { return xAxis; }
    public void setXAxis(ArrayList<HIXAxis> xAxis) { this.xAxis = xAxis; }
    public void setYAxis(ArrayList<HIYAxis> yAxis) { this.yAxis = yAxis; }
}
