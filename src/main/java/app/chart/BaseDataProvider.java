/*
 * Root contract for chart data sources: the data object, a highlight-distance limit and a
 * visible-count limit.
 */
package app.chart;

import z3.j_2;

public interface BaseDataProvider {

    j_2 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
