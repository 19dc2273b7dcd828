/*
 * Stores settings only; YAxisLabelPosition lacks INSIDE_CHART.
 */
package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served): a y axis. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition position;
    private float spaceTop;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
