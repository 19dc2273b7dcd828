/*
 * Keeps x-axis options; only labels and tickInterval can be read back, unlike the library.
 */
package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): an x axis; it keeps what the app sets. */
public class HIXAxis {
    private Boolean endOnTick;
    private HILabels labels;
    private Number max;
    private Number min;
    private Boolean startOnTick;
    private Number tickInterval;
    private String type;

    public void setEndOnTick(Boolean endOnTick) { this.endOnTick = endOnTick; }
    public HILabels getLabels() { return labels; }
    public void setLabels(HILabels labels) { this.labels = labels; }
    public void setMax(Number max) { this.max = max; }
    public void setMin(Number min) { this.min = min; }
    public void setStartOnTick(Boolean startOnTick) { this.startOnTick = startOnTick; }
    public Number getTickInterval() { return tickInterval; }
    public void setTickInterval(Number tickInterval) { this.tickInterval = tickInterval; }
    public void setType(String type) { this.type = type; }
}
