/*
 * Abstract pair of hooks: accepts$runtime tests an owner, and buildSlots$runtime builds its d_2
 * array.
 */
package app.flow.internal;

import ga.d_2;

public abstract class SlotStrategy {
   public abstract boolean accepts$runtime(Object owner);

   public abstract d_2[] buildSlots$runtime(Object owner);
}
