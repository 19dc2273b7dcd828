/*
 * Holds requests and the worker threads that take them. a registers a request in the set b,
 * numbers it from the counter a, and routes it with b. Requests whose shouldCache is false go
 * straight to queue d, and all others go to queue c. g first calls h, then starts one c_2 thread
 * over both queues and one i_2 thread per array slot over d. c drops a request from the tracked
 * set. The two listener lists are guarded by their own locks during iteration.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class o_2 {
    private final Set b = new HashSet();
    /**
     * PriorityBlockingQueue orders by natural ordering, so every request added here must be
     * Comparable or add throws ClassCastException.
     */
    private final PriorityBlockingQueue c = new PriorityBlockingQueue();
    private final PriorityBlockingQueue d = new PriorityBlockingQueue();
    private final b_2 e;
    private final q_2 g;
    private final h_2 f;
    private final i_2[] h;
    private c_2 i;
    private final List k = new ArrayList();
    private final List j = new ArrayList();
    private final AtomicInteger a = new AtomicInteger();

    public o_2(b_2 network, h_2 delivery, int threadPoolSize, q_2 cache) {
        this.e = network;
        this.f = delivery;
        // The slot count is fixed by threadPoolSize. Slots stay null until g fills them, which is
        // why h null-checks each one.
        this.h = new i_2[threadPoolSize];
        this.g = cache;
    }

    public o_2(b_2 network, h_2 delivery, int threadPoolSize) {
        // This constructor passes an f built on the main looper's Handler in the fourth
        // constructor slot, which is stored in g.
        this(network, delivery, threadPoolSize, new f(new Handler(Looper.getMainLooper())));
    }

    public o_2(b_2 network, h_2 delivery) {
        // With no pool size given, four i_2 threads are created per g call.
        this(network, delivery, 4);
    }

    public n_2 a(n_2 request) {
        request.setRequestQueue(this);
        // The set is a plain HashSet, so adds and the removal in c share its lock.
        synchronized(this.b) {
            this.b.add(request);
        }

        // The counter starts at 0 and incrementAndGet is atomic, so the first request gets 1 and
        // no two requests share a number.
        request.setSequence(this.d());
        request.addMarker("add-to-queue");
        this.e(request, 0);
        this.b(request);
        return request;
    }

    void b(n_2 request) {
        if (!request.shouldCache()) {
            this.f(request);
        } else {
            this.c.add(request);
        }
    }

    void c(n_2 request) {
        synchronized(this.b) {
            this.b.remove(request);
        }

        synchronized(this.j) {
            Iterator iterator = this.j.iterator();

            while(iterator.hasNext()) {
                iterator.next();
            }
        }

        this.e(request, 5);
    }

    public int d() {
        return this.a.incrementAndGet();
    }

    void e(n_2 request, int event) {
        synchronized(this.k) {
            Iterator iterator = this.k.iterator();

            while(iterator.hasNext()) {
                iterator.next();
            }

        }
    }

    void f(n_2 request) {
        this.d.add(request);
    }

    public void g() {
        // Calling h before creating new threads means a second g also calls d and e on the threads
        // from the previous start before replacing the references.
        this.h();
        this.i = new c_2(this.c, this.d, this.e, this.g);
        this.i.start();

        for(int index = 0; index < this.h.length; ++index) {
            i_2 networkDispatcher = new i_2(this.d, this.f, this.e, this.g);
            this.h[index] = networkDispatcher;
            networkDispatcher.start();
        }

    }

    public void h() {
        if (this.i != null) {
            this.i.d();
        }

        i_2[] dispatchers = this.h;
        int count = dispatchers.length;

        for(int index = 0; index < count; ++index) {
            i_2 mNetworkDispatcher;
            // Before the first g every slot is null, so h is safe to call at any time.
            if ((mNetworkDispatcher = dispatchers[index]) != null) {
                mNetworkDispatcher.e();
            }
        }

    }
}
