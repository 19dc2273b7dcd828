/*
 * Joins five per-series provider contracts and adds one accessor for the combined data.
 */
package app.chart;

import z3.k_2;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider,
        BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    k_2 getCombinedData();
}
