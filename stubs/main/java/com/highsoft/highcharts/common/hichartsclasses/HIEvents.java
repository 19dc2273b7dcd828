package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFunction;

/** Stand-in for Highcharts Android (not served): point event handlers; it keeps what the app sets. */
public class HIEvents {
    private HIFunction legendItemClick;

    public void setLegendItemClick(HIFunction legendItemClick) { this.legendItemClick = legendItemClick; }
}
