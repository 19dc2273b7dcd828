/*
 * Forwards coroutine creation, interception and uninterceptable start calls to
 * CoroutineIntrinsicsJvm, and reads the suspension marker from CoroutineIntrinsicsBase. It adds no
 * logic of its own. Callers pass a block, a receiver and a completion continuation through
 * unchanged, and each method returns what the delegate returns.
 */
package app.coroutines.intrinsics;

import coroutines.Continuation;
import functions.Function2;
import functions.ThreeArgFunction;

public abstract class CoroutineIntrinsics extends CoroutineIntrinsicsBase {
    public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
        return CoroutineIntrinsicsJvm.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return CoroutineIntrinsicsJvm.intercepted(continuation);
    }

    public static Object startCoroutineUninterceptedOrReturn(ThreeArgFunction block, Object receiver, Object value, Continuation completion) {
        return CoroutineIntrinsicsJvm.startCoroutineUninterceptedOrReturn(block, receiver, value, completion);
    }

    public static Object getCoroutineSuspended() {
        return CoroutineIntrinsicsBase.getCoroutineSuspended();
    }
}
