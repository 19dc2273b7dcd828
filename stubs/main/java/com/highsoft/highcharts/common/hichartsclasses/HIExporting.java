package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): the exporting menu options; it keeps what the app sets. */
public class HIExporting {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
}
