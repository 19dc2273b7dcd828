/*
 * Creates MutexImpl instances and holds a shared NO_OWNER sentinel symbol.
 */
package sync;

import internal.Symbol;

public abstract class MutexKt {
    private static final Symbol NO_OWNER = new Symbol("NO_OWNER");
    private static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");

    public static Mutex createMutex$default(boolean locked, int mask, Object marker) {
        // Bit 0 of mask marks the locked flag as omitted, so mask 1 always builds
        // MutexImpl(false), while mask 0 keeps the caller's flag.
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    public static final Symbol getNO_OWNER() {
        return NO_OWNER;
    }
}
