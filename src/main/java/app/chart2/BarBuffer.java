/*
 * Turns bar chart entries into a flat float array of rectangles, four values per bar or per stack
 * segment, in left, top, right, bottom order. buildBuffer reads entries from a BarDataProvider and
 * uses the bar width, the inversion flag and the phase factors inherited from ChartBuffer, all of
 * which must be set before the call. It resets the write index when done, so each build overwrites
 * the array from the start.
 */
package app.chart2;

import data.BarEntry;
import datasets.BarDataProvider;

public class BarBuffer extends ChartBuffer {
    protected int dataSetIndex = 0;
    /**
     * if true, entries with stack values are drawn as stacked bars
     */
    protected boolean containsStacks;
    protected int dataSetCount;
    /**
     * swaps top and bottom of each bar
     */
    protected boolean inverted = false;
    /**
     * the width of the bars on the x-axis, in values
     */
    protected float barWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.containsStacks = containsStacks;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Writes one rectangle at the current index and advances it by 4; the array must hold four
     * floats for each rectangle, or the write fails with ArrayIndexOutOfBoundsException.
     */
    protected void addBarRect(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void buildBuffer(BarDataProvider chart) {
        // phaseX trims how many entries are drawn: 10 entries at phaseX 0.5 give size 5, so
        // indices 0 to 4 are built.
        float size = chart.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = (BarEntry) chart.getEntryForIndex(i);

            if (e == null) {
                continue;
            }

            final float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();

            if (containsStacks && vals != null) {

                // Negative segments stack from minus the entry's negative sum up toward zero,
                // while positive ones stack up from zero. For values {2, -1, 3} with a negative
                // sum of 1, the segments span 0 to 2, -1 to 0 and 2 to 5.
                float negY = -e.getNegativeSum();
                float posY = 0f;

                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    float from;
                    float to;
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // a zero value next to an empty side gets a zero-height bar at the baseline
                        from = value;
                        to = value;
                    } else if (value >= 0.0f) {
                        from = posY;
                        to = posY + value;
                        posY = to;
                    } else {
                        from = negY;
                        to = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float top;
                    float bottom;
                    // When inverted, the larger end of the segment goes to the bottom instead of
                    // the top.
                    if (inverted) {
                        bottom = from >= to ? from : to;
                        top = from <= to ? from : to;
                    } else {
                        top = from >= to ? from : to;
                        bottom = from <= to ? from : to;
                    }

                    addBarRect(left, top * phaseY, right, bottom * phaseY);
                }
            } else {
                // A plain bar spans from zero to y: y = 3 gives top 3 and bottom 0, and y = -2
                // gives top 0 and bottom -2.
                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float top;
                float bottom;
                if (inverted) {
                    bottom = y >= 0.0f ? y : 0.0f;
                    top = y <= 0.0f ? y : 0.0f;
                } else {
                    top = y >= 0.0f ? y : 0.0f;
                    bottom = y <= 0.0f ? y : 0.0f;
                }

                // only the end away from zero is scaled
                if (top > 0.0f) {
                    top *= phaseY;
                } else {
                    bottom *= phaseY;
                }

                addBarRect(left, top, right, bottom);
            }
        }
        reset();
    }
}
