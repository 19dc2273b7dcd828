package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): the credits label options; it keeps what the app sets. */
public class HICredits {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
}
