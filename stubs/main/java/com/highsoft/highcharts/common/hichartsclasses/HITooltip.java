package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFunction;

/** Stand-in for Highcharts Android (not served): the tooltip options; it keeps what the app sets. */
public class HITooltip {
    private Boolean enabled;
    private HIFunction formatter;
    private String headerFormat;
    private String pointFormat;

    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
    public void setFormatter(HIFunction formatter) { this.formatter = formatter; }
    public void setHeaderFormat(String headerFormat) { this.headerFormat = headerFormat; }
    public void setPointFormat(String pointFormat) { this.pointFormat = pointFormat; }
}
