/*
 * Buffers ApiService events until drainPending is called, then hands each event to subscribers,
 * running each delivery on the Executor stored as the value of that subscriber's map entry. While
 * pendingEvents is non-null, post only enqueues. After drainPending runs, events are delivered
 * directly, and the buffered ones are replayed in arrival order.
 */
package app.sync;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

import v6.ApiService;
import v6.SubAccountAdapter;

class EventDispatcher implements v6.DialogDefaults, SubAccountAdapter {
    private final Executor executor;
    private Queue pendingEvents;
    private final Map subscribers;

    EventDispatcher(Executor executor) {
        HashMap hashMap = new HashMap();
        this.subscribers = hashMap;
        this.pendingEvents = new ArrayDeque();
        this.executor = executor;
    }

    public static void dispatch(Map.Entry entry, ApiService apiServiceVar) {
        deliver(entry, apiServiceVar);
    }

    private synchronized Set snapshotSubscribers(ApiService apiServiceVar) {
        throw null;
    }

    private static void deliver(Map.Entry entry, ApiService apiServiceVar) {
        android.support.v4.media.a_2.a(entry.getKey());
        throw null;
    }

    /**
     * The queue is detached under the lock but replayed outside it, so the lock is not held during
     * delivery. After the swap, post sees null and delivers directly, and a second drainPending
     * call finds null and does nothing.
     */
    void drainPending() {
        Queue queue;
        synchronized (this) {
            queue = this.pendingEvents;
            if (queue != null) {
                this.pendingEvents = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            Iterator it = queue.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                android.support.v4.media.a_2.a(next);
                post((ApiService) next);
            }
        }
    }

    public void post(ApiService apiServiceVar) {
        RequestBody.validate(apiServiceVar);
        synchronized (this) {
            Queue queue = this.pendingEvents;
            if (queue != null) {
                queue.add(apiServiceVar);
                return;
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) snapshotSubscribers(apiServiceVar)) {
            ((Executor) entry.getValue()).execute(new ApiEnums(entry, apiServiceVar));
        }
    }
}
