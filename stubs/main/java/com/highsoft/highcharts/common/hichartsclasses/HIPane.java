package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/** Stand-in for Highcharts Android (not served): the pane of a gauge; it keeps what the app sets. */
public class HIPane {
    private ArrayList<HIBackground> background;
    private ArrayList<String> center;
    private Number endAngle;
    private Object size;
    private Number startAngle;

    public void setBackground(ArrayList<HIBackground> background) { this.background = background; }
    public void setCenter(ArrayList<String> center) { this.center = center; }
    public void setEndAngle(Number endAngle) { this.endAngle = endAngle; }
    public void setSize(Object size) { this.size = size; }
    public void setStartAngle(Number startAngle) { this.startAngle = startAngle; }
}
