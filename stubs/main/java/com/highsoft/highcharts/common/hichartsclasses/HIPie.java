package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/** Stand-in for Highcharts Android (not served): a pie series; it keeps what the app sets. */
public class HIPie extends HISeries {
    private ArrayList<String> center;
    private Object innerSize;
    private Object size;
    private Number startAngle;

    public void setCenter(ArrayList<String> center) { this.center = center; }
    public void setInnerSize(Object innerSize) { this.innerSize = innerSize; }
    public void setSize(Object size) { this.size = size; }
    public void setStartAngle(Number startAngle) { this.startAngle = startAngle; }
}
