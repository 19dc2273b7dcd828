/*
 * Stores axis settings without using them, unlike MPAndroidChart, where they shape the drawn axis.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Stand-in for MPAndroidChart (not served): what both axes keep. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private float axisMinimum;
    private boolean drawGridLines = true;
    private float granularity;
    private int labelCount;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }
}
