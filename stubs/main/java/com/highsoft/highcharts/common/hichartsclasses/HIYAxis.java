/*
 * Keeps the y-axis options the app sets; only labels and title can be read back, whereas the
 * library's HIYAxis has a getter for every option.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIStop;
import java.util.ArrayList;

/** Stand-in for Highcharts Android (not served): a y axis; it keeps what the app sets. */
public class HIYAxis {
    private Boolean alignTicks;
    private Boolean allowDecimals;
    private Boolean endOnTick;
    private Number gridLineWidth;
    private HILabels labels;
    private Number lineWidth;
    private Number max;
    private HIColor maxColor;
    private Number min;
    private HIColor minColor;
    private Number offset;
    private ArrayList<HIPlotBands> plotBands;
    private ArrayList<HIPlotLines> plotLines;
    private Boolean startOnTick;
    private ArrayList<HIStop> stops;
    private Number tickAmount;
    private Number tickInterval;
    private ArrayList<Number> tickPositions;
    private Number tickWidth;
    private HITitle title;
    private Number zIndex;

    public void setAlignTicks(Boolean alignTicks) { this.alignTicks = alignTicks; }
    public void setAllowDecimals(Boolean allowDecimals) { this.allowDecimals = allowDecimals; }
    public void setEndOnTick(Boolean endOnTick) { this.endOnTick = endOnTick; }
    public void setGridLineWidth(Number gridLineWidth) { this.gridLineWidth = gridLineWidth; }
    public HILabels getLabels() { return labels; }
    public void setLabels(HILabels labels) { this.labels = labels; }
    public void setLineWidth(Number lineWidth) { this.lineWidth = lineWidth; }
    public void setMax(Number max) { this.max = max; }
    public void setMaxColor(HIColor maxColor) { this.maxColor = maxColor; }
    public void setMin(Number min) { this.min = min; }
    public void setMinColor(HIColor minColor) { this.minColor = minColor; }
    public void setOffset(Number offset) { this.offset = offset; }
    public void setPlotBands(ArrayList<HIPlotBands> plotBands) { this.plotBands = plotBands; }
    public void setPlotLines(ArrayList<HIPlotLines> plotLines) { this.plotLines = plotLines; }
    public void setStartOnTick(Boolean startOnTick) { this.startOnTick = startOnTick; }
    public void setStops(ArrayList<HIStop> stops) { this.stops = stops; }
    public void setTickAmount(Number tickAmount) { this.tickAmount = tickAmount; }
    public void setTickInterval(Number tickInterval) { this.tickInterval = tickInterval; }
    public void setTickPositions(ArrayList<Number> tickPositions) { this.tickPositions = tickPositions; }
    public void setTickWidth(Number tickWidth) { this.tickWidth = tickWidth; }
    public HITitle getTitle() { return title; }
    public void setTitle(HITitle title) { this.title = title; }
    public void setZIndex(Number zIndex) { this.zIndex = zIndex; }
}
