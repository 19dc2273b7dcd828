package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served): one hand-made legend entry. */
public class LegendEntry {
    public String label;
    public int formColor;
}
