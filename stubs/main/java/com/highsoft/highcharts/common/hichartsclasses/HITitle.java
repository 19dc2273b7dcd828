package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): a title; it keeps what the app sets. */
public class HITitle {
    private HICSSObject style;
    private String text;
    private Boolean useHTML;

    public void setStyle(HICSSObject style) { this.style = style; }
    public void setText(String text) { this.text = text; }
    public void setUseHTML(Boolean useHTML) { this.useHTML = useHTML; }
}
