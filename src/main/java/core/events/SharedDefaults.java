/*
 * Holds one shared b_2, built once at class load from five s0_2.g() results and returned by
 * getDEFAULT.
 */
package core.events;

import da.s0_2;
import core.events.a_2;
import core.events.b_2;

public abstract class SharedDefaults {
    private static final b_2 DEFAULT = new a_2(s0_2.g(), s0_2.g(), s0_2.g(), s0_2.g(), s0_2.g());

    public static final b_2 getDEFAULT() {
        return DEFAULT;
    }
}
