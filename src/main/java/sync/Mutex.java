/*
 * Lock contract with an optional owner token: lock takes a continuation and returns an untyped
 * result, tryLock returns a boolean, and unlock releases. The DefaultImpls helpers fill in omitted
 * owner arguments before delegating to the instance.
 */
package sync;

import kotlin.coroutines.Continuation;

public interface Mutex {

    Object lock(Object owner, Continuation cont);

    boolean tryLock(Object owner);

    void unlock(Object owner);

    abstract class DefaultImpls {
        /**
         * A non-null marker is always rejected. Bit 0 of mask marks the owner as omitted.
         */
        public static Object lock(Mutex mutex, Object owner, Continuation cont, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            // mask 1 passes null as the owner; mask 0 passes the given owner through.
            return mutex.lock((mask & 1) != 0 ? null : owner, cont);
        }

        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            return mutex.tryLock((mask & 1) != 0 ? null : owner);
        }

        public static void unlock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            mutex.unlock((mask & 1) != 0 ? null : owner);
        }
    }
}
