/*
 * Keeps each legend option it is given; only itemStyle can be read back, through getItemStyle.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/** Stand-in for Highcharts Android (not served): the legend options; it keeps what the app sets. */
public class HILegend {
    private String align;
    private HIColor borderColor;
    private Boolean enabled;
    private Number itemMarginBottom;
    private Number itemMarginTop;
    private HICSSObject itemStyle;
    private String layout;
    private String verticalAlign;
    private Object width;

    public void setAlign(String align) { this.align = align; }
    public void setBorderColor(HIColor borderColor) { this.borderColor = borderColor; }
    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
    public void setItemMarginBottom(Number itemMarginBottom) { this.itemMarginBottom = itemMarginBottom; }
    public void setItemMarginTop(Number itemMarginTop) { this.itemMarginTop = itemMarginTop; }
    public HICSSObject getItemStyle() { return itemStyle; }
    public void setItemStyle(HICSSObject itemStyle) { this.itemStyle = itemStyle; }
    public void setLayout(String layout) { this.layout = layout; }
    public void setVerticalAlign(String verticalAlign) { this.verticalAlign = verticalAlign; }
    public void setWidth(Object width) { this.width = width; }
}
