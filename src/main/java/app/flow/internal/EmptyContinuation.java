/*
 * Singleton continuation whose context is the fixed ga.h_2.f value and whose resumeWith ignores
 * every result, so resuming it does nothing.
 */
package app.flow.internal;

import ga.d_2;
import ga.g_2;

final class EmptyContinuation implements d_2 {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();
   private static final g_2 EMPTY_CONTEXT = ga.h_2.f;

   @Override
   public g_2 getContext() {
      return EMPTY_CONTEXT;
   }

   @Override
   public void resumeWith(Object result) {
   }


   private EmptyContinuation() {
   }
}
