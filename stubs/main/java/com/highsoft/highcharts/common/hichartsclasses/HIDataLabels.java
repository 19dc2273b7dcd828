/*
 * Keeps each data label option it is given; none can be read back.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.core.HIFunction;

/** Stand-in for Highcharts Android (not served): data label options; it keeps what the app sets. */
public class HIDataLabels {
    private Boolean allowOverlap;
    private HIColor color;
    private Number distance;
    private Boolean enabled;
    private HIFunction formatter;
    private HICSSObject style;
    private Number zIndex;

    public void setAllowOverlap(Boolean allowOverlap) { this.allowOverlap = allowOverlap; }
    public void setColor(HIColor color) { this.color = color; }
    public void setDistance(Number distance) { this.distance = distance; }
    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
    public void setFormatter(HIFunction formatter) { this.formatter = formatter; }
    public void setStyle(HICSSObject style) { this.style = style; }
    public void setZIndex(Number zIndex) { this.zIndex = zIndex; }
}
