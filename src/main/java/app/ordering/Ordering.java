/*
 * Static helpers that forward natural comparison, a natural-order comparator, and float max and
 * min to SubAccountAdapter and DialogDefaults, returning their results unchanged.
 */
package app.ordering;

import java.util.Comparator;

public abstract class Ordering extends ChildNodesAdapter
{
    static public int compareNatural(Comparable a, Comparable b)
    {
        return SubAccountAdapter.compare(a, b);
    }


    static public Comparator naturalOrder()
    {
        return SubAccountAdapter.naturalOrder();
    }

    static public float max(float a, float ...b)
    {
        return DialogDefaults.max(a, b);
    }

    static public float min(float a, float ...b)
    {
        return DialogDefaults.min(a, b);
    }

}
