/*
 * Adds a line-specific data accessor to the shared DataProvider contract.
 */
package app.chart;

import z3.n_2;

public interface LineDataProvider extends DataProvider {

    n_2 getLineData();
}
