/*
 * Stores entries and styling only; the library's constructor also computes stack sizes and value
 * bounds.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart (not served): a set of bars with their styling. */
public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private int[] colors;
    private boolean drawValues = true;
    private String[] stackLabels;
    private float barBorderWidth;
    private int barBorderColor;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public void setBarBorderWidth(float width) {
        barBorderWidth = width;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    @Override
    public float getBarBorderWidth() {
        return barBorderWidth;
    }
}
