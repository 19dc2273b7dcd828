package com.highsoft.highcharts.common.hichartsclasses;

/** Stand-in for Highcharts Android (not served): a text style; it keeps what the app sets. */
public class HICSSObject {
    private String color;
    private String fontFamily;
    private String fontSize;
    private String fontWeight;
    private String textAlign;
    private String textOutline;

    public void setColor(String color) { this.color = color; }
    public void setFontFamily(String fontFamily) { this.fontFamily = fontFamily; }
    public void setFontSize(String fontSize) { this.fontSize = fontSize; }
    public void setFontWeight(String fontWeight) { this.fontWeight = fontWeight; }
    public void setTextAlign(String textAlign) { this.textAlign = textAlign; }
    public void setTextOutline(String textOutline) { this.textOutline = textOutline; }
}
