/*
 * Singleton g_2 whose emit discards each value and returns g0_2.a at once.
 */
package app.flow.internal;

import ab.g_2;

import ca.g0_2;

import ga.d_2;

public final class NoOpCollector implements g_2 {
   public static final NoOpCollector INSTANCE = new NoOpCollector();

   @Override
   public Object emit(Object value, d_2 continuation) {
      return g0_2.a;
   }

   private NoOpCollector() {
   }
}
