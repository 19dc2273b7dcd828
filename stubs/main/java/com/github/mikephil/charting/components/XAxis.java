/*
 * Stores settings only; XAxisPosition has just BOTTOM.
 */
package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served): the x axis. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }
}
