/*
 * Exposes seven static conversions, each passing its argument unchanged to the same-named static
 * method of ChildNodesAdapter and returning that result. The class is abstract, so it cannot be
 * instantiated directly.
 */
package util.primitives;

public abstract class PrimitiveConversions extends ChildNodesAdapter {
    public static int toInt(int i) {
        return ChildNodesAdapter.toInt(i);
    }

    public static int saturatedInt(long j) {
        return ChildNodesAdapter.saturatedInt(j);
    }

    public static double sanitizeDouble(double d) {
        return ChildNodesAdapter.sanitizeDouble(d);
    }

    public static int roundToInt(double d) {
        return ChildNodesAdapter.roundToInt(d);
    }

    public static int roundFloatToInt(float f) {
        return ChildNodesAdapter.roundFloatToInt(f);
    }

    public static long roundToLong(double d) {
        return ChildNodesAdapter.roundToLong(d);
    }

    public static long roundFloatToLong(float f) {
        return ChildNodesAdapter.roundFloatToLong(f);
    }
}
