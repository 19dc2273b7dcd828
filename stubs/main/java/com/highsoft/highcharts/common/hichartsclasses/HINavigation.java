package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): the navigation options; it keeps what the app sets. */
public class HINavigation {
    private HIButtonOptions buttonOptions;

    public HIButtonOptions getButtonOptions() { return buttonOptions; }
    public void setButtonOptions(HIButtonOptions buttonOptions) { this.buttonOptions = buttonOptions; }
}
