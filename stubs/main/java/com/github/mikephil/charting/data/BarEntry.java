package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served): one stacked bar, its x and its stacked values. */
public class BarEntry {
    private final float x;
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }
}
