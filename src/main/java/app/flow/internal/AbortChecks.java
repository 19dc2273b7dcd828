/*
 * Rethrows an AbortFlowException unless it belongs to the given owner.
 */
package app.flow.internal;

import ab.g_2;

public abstract class AbortChecks {
   public static final void checkOwner(AbortFlowException exception, g_2 owner) {
      if (exception.owner != owner) {
         throw exception;
      }
   }
}
