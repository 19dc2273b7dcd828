/*
 * An f that can be fused with a context, a capacity and a d_2 overflow policy. DefaultImpls
 * supplies the defaults for omitted arguments.
 */
package app.flow.internal;

import ab.f;

import ga.g_2;

import za.d_2;

public interface FuseableFlow extends f {
   f fuse(g_2 context, int capacity, d_2 onBufferOverflow);

   abstract class DefaultImpls {
      // Each set bit of mask makes the matching argument take its default value.
      public static f fuse$default(FuseableFlow flow, g_2 context, int capacity, d_2 onBufferOverflow, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
         }
         // Example: mask 6 keeps the given context but uses capacity -3 and SUSPEND; mask 0 passes
         // all three arguments through unchanged.
         return flow.fuse((mask & 1) != 0 ? ga.h_2.f : context, (mask & 2) != 0 ? -3 : capacity, (mask & 4) != 0 ? d_2.SUSPEND : onBufferOverflow);
      }
   }
}
