/*
 * Cancellation carrying the g_2 owner that raised it. fillInStackTrace installs an empty trace and
 * returns itself, so throwing it records no frames.
 */
package app.flow.internal;

import ab.g_2;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
   public final transient g_2 owner;

   public AbortFlowException(g_2 owner) {
      super("Flow was aborted, no more elements needed");
      this.owner = owner;
   }

   @Override
   public Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
