/*
 * Adds a candle-specific data accessor to the shared DataProvider contract.
 */
package app.chart;

import z3.i_2;

public interface CandleDataProvider extends DataProvider {

    i_2 getCandleData();
}
