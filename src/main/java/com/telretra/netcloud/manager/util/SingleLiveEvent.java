package com.telretra.netcloud.manager.util;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * This flag is true while a value set since the last delivery has not yet been handed to an
     * observer.
     */
    private final AtomicBoolean atomicBoolean = new AtomicBoolean(false);

    /**
     * Notifies the active observer without providing it a value.
     * This is only for calling when only an event is needed.
     */
    @MainThread
    public void call() {
        // A null value still counts as an event, because setValue raises the pending flag.
        setValue(null);
    }

    /**
     * NOTE: Only one observer will be notified of changes.
     * Adds the specified observer to the observers list.
     * It will be called during its lifecycle when the wrapped data is changes unless the
     * observer is already in the list.
     *
     * @param observer Get called only when your wrapped data is set
     */
    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Warn when more than one observer is registered
        if (hasActiveObservers()) {
            Log.w(TAG, "Only one event is notified but multiple observers are registered");
        }
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet lets only the first wrapper that sees the change deliver it. Other
                // observers, and redelivery when an observer becomes active again, see false and
                // skip.
                if (atomicBoolean.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    /**
     * Marks the value as pending and updates it on the main thread.
     */
    @Override
    @MainThread
    public void setValue(@Nullable T value) {
        // The flag must be set before super.setValue, because that call dispatches to active
        // observers before it returns.
        atomicBoolean.set(true);
        super.setValue(value);
    }
}
