/*
 * Keeps the series options the app sets; eight of them, such as cursor, type and dataLabels, have
 * setters but no getters here, whereas the library's HISeries has a getter for each.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import java.util.ArrayList;

/** Stand-in for Highcharts Android (not served): a series and its data; it keeps what the app sets. */
public class HISeries {
    private Boolean allowPointSelect;
    private HIColor color;
    private String cursor;
    private ArrayList data;
    private ArrayList<HIDataLabels> dataLabels;
    private Boolean enableMouseTracking;
    private Number lineWidth;
    private HIMarker marker;
    private String name;
    private HIPoint point;
    private Boolean shadow;
    private Boolean showInLegend;
    private String type;
    private Number zIndex;

    public void setAllowPointSelect(Boolean allowPointSelect) { this.allowPointSelect = allowPointSelect; }
    public HIColor getColor() { return color; }
    public void setColor(HIColor color) { this.color = color; }
    public void setCursor(String cursor) { this.cursor = cursor; }
    public ArrayList getData() { return data; }
    public void setData(ArrayList data) { this.data = data; }
    public void setDataLabels(ArrayList<HIDataLabels> dataLabels) { this.dataLabels = dataLabels; }
    public void setEnableMouseTracking(Boolean enableMouseTracking) { this.enableMouseTracking = enableMouseTracking; }
    public void setLineWidth(Number lineWidth) { this.lineWidth = lineWidth; }
    public HIMarker getMarker() { return marker; }
    public void setMarker(HIMarker marker) { this.marker = marker; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public HIPoint getPoint() { return point; }
    public void setPoint(HIPoint point) { this.point = point; }
    public void setShadow(Boolean shadow) { this.shadow = shadow; }
    public void setShowInLegend(Boolean showInLegend) { this.showInLegend = showInLegend; }
    public void setType(String type) { this.type = type; }
    public Number getZIndex() { return zIndex; }
    public void setZIndex(Number zIndex) { this.zIndex = zIndex; }
}
