/*
 * Three named h0_2 constants, each a distinct instance created once at class load.
 */
package app.flow.internal;

import cb.h0_2;

public abstract class Symbols {
   public static final h0_2 NULL = new h0_2("NULL");
   public static final h0_2 UNINITIALIZED = new h0_2("UNINITIALIZED");
   public static final h0_2 DONE = new h0_2("DONE");
}
