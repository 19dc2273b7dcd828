/*
 * Adds a bubble-specific data accessor to the shared DataProvider contract.
 */
package app.chart;

import z3.h_2;

public interface BubbleDataProvider extends DataProvider {

    h_2 getBubbleData();
}
