/*
 * Stores each chart option it is given; unlike the library there are no getters, and nothing
 * renders them.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/** Stand-in for Highcharts Android (not served): the chart area options; it keeps what the app sets. */
public class HIChart {
    private HIAnimationOptionsObject animation;
    private HIColor backgroundColor;
    private Number marginBottom;
    private Number marginTop;
    private HIColor plotBackgroundColor;
    private Boolean plotShadow;
    private HICSSObject style;
    private String type;
    private String zoomType;

    public void setAnimation(HIAnimationOptionsObject animation) { this.animation = animation; }
    public void setBackgroundColor(HIColor backgroundColor) { this.backgroundColor = backgroundColor; }
    public void setMarginBottom(Number marginBottom) { this.marginBottom = marginBottom; }
    public void setMarginTop(Number marginTop) { this.marginTop = marginTop; }
    public void setPlotBackgroundColor(HIColor plotBackgroundColor) { this.plotBackgroundColor = plotBackgroundColor; }
    public void setPlotShadow(Boolean plotShadow) { this.plotShadow = plotShadow; }
    public void setStyle(HICSSObject style) { this.style = style; }
    public void setType(String type) { this.type = type; }
    public void setZoomType(String zoomType) { this.zoomType = zoomType; }
}
