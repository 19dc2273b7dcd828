package com.github.mikephil.charting.interfaces.datasets;

/** Stand-in for MPAndroidChart (not served): a bar data set as the chart reads it. */
public interface IBarDataSet {
    float getBarBorderWidth();
}
