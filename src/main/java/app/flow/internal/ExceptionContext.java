/*
 * Pairs a Throwable with a g_2 context and implements g_2 by forwarding fold, get, minusKey and
 * plus to the wrapped context. Because plus and minusKey return the wrapped context's results, the
 * cause is not carried into them.
 */
package app.flow.internal;

import ga.g_2;

import oa.p_2;

public final class ExceptionContext implements g_2 {
   public final Throwable cause;
   private final g_2 context;

   public ExceptionContext(Throwable cause, g_2 context) {
      this.cause = cause;
      this.context = context;
   }

   @Override
   public Object fold(Object initial, p_2 operation) {
      return this.context.fold(initial, operation);
   }

   @Override
   public g_2.b_2 get(g_2.c_2 key) {
      return this.context.get(key);
   }

   @Override
   public g_2 minusKey(g_2.c_2 key) {
      return this.context.minusKey(key);
   }

   @Override
   public g_2 plus(g_2 context) {
      return this.context.plus(context);
   }
}
