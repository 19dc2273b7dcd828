package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): a plot band label; it keeps what the app sets. */
public class HILabel {
    private String align;
    private HICSSObject style;
    private String text;

    public void setAlign(String align) { this.align = align; }
    public HICSSObject getStyle() { return style; }
    public void setStyle(HICSSObject style) { this.style = style; }
    public void setText(String text) { this.text = text; }
}
