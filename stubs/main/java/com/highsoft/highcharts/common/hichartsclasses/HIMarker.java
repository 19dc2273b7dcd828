package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): point marker options; it keeps what the app sets. */
public class HIMarker {
    private Boolean enabled;

    public Boolean getEnabled() { return enabled; }
    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
}
