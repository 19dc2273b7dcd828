/*
 * Narrows getData's return type, so d_2 must be a subtype of j_2, and adds per-axis inversion and
 * transformer lookups.
 */
package app.chart;

import h4.g_2;
import y3.h_2;
import z3.d_2;

public interface DataProvider extends BaseDataProvider {

    @Override
    d_2 getData();

    boolean isInverted(h_2.a_2 axis);

    g_2 getTransformer(h_2.a_2 axis);
}
