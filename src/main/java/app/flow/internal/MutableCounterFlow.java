/*
 * Integer state built on y_2 with a first argument of 1, a second of Integer.MAX_VALUE and
 * DROP_OLDEST, seeded through a(initialValue). Reads and updates lock on this, so addAndGet's
 * read-add-write runs as one step relative to getValue().
 */
package app.flow.internal;

import ab.h0_2;
import ab.y_2;

import za.d_2;

// Keeps only the latest counter value; older values are dropped.
final class MutableCounterFlow extends y_2 implements h0_2 {
   public MutableCounterFlow(int initialValue) {
      super(1, Integer.MAX_VALUE, d_2.DROP_OLDEST);
      a(initialValue);
   }

   @Override
   public Integer getValue() {
      synchronized (this) {
         return ((Number) K()).intValue();
      }
   }

   public final boolean addAndGet(int delta) {
      synchronized (this) {
         return a(((Number) K()).intValue() + delta);
      }
   }
}
