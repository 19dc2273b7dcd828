/*
 * Builds bar rectangles for horizontal bar charts, reusing the fields and addBarRect of BarBuffer
 * but swapping the axes. Values set the horizontal extent, and each entry's x position together
 * with the bar width sets the vertical extent, written as value-bottom, position-right, value-top,
 * position-left. The entry loop, the phaseX trimming and the final reset match the vertical
 * version.
 */
package app.chart2;

import data.BarEntry;
import datasets.BarDataProvider;

public class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size, dataSetCount, containsStacks);
    }

    @Override
    public void buildBuffer(BarDataProvider dataProvider) {
        float size = dataProvider.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = (BarEntry) dataProvider.getEntryForIndex(i);

            if (e == null) {
                continue;
            }

            final float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();

            if (containsStacks && vals != null) {

                float negY = -e.getNegativeSum();
                float posY = 0f;

                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    float from;
                    float to;
                    // Unlike the vertical buffer, a zero value gets no special case here; it gives
                    // a zero-length segment at the current positive running total.
                    if (value >= 0.0f) {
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
                    if (inverted) {
                        bottom = from >= to ? from : to;
                        top = from <= to ? from : to;
                    } else {
                        top = from >= to ? from : to;
                        bottom = from <= to ? from : to;
                    }

                    // values run along the horizontal axis, x positions along the vertical one
                    addBarRect(bottom * phaseY, right, top * phaseY, left);
                }
            } else {
                // Not inverted, y = 4 with bar width 1 at x = 2 gives the rectangle (0, 2.5, 4 *
                // phaseY, 1.5).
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

                // Only the end away from zero is scaled, so as phaseY rises from 0 to 1 a bar
                // grows out from zero; a y of 0 stays at 0 either way.
                if (top > 0.0f) {
                    top *= phaseY;
                } else {
                    bottom *= phaseY;
                }

                addBarRect(bottom, right, top, left);
            }
        }
        reset();
    }
}
