/*
 * Shared zero-length d_2 array that callers can reuse instead of allocating a new one.
 */
package app.flow.internal;

import ga.d_2;

public abstract class EmptyContinuations {
   public static final d_2[] EMPTY = new d_2[0];
}
