/*
 * Sends each emitted value through channel.s. If that returns the ha.b_2.e() marker, the marker
 * passes through unchanged; otherwise emit returns g0_2.a.
 */
package app.flow.internal;

import ab.g_2;

import ca.g0_2;

import ga.d_2;

import za.x_2;

public final class SuspendingEmitter implements g_2 {
   private final x_2 channel;

   public SuspendingEmitter(x_2 channel) {
      this.channel = channel;
   }

   @Override
   public Object emit(Object value, d_2 continuation) {
      Object result = this.channel.s(value, continuation);
      return result == ha.b_2.e() ? result : g0_2.a;
   }
}
