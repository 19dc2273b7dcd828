package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): the navigation button options; it keeps what the app sets. */
public class HIButtonOptions {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
}
