/*
 * Adds Hilt dependency injection to DevicesActivity. The constructor registers a context-available
 * listener that calls injectActivity. That call fetches the generated component from a lazily
 * built ActivityComponentManager and attaches this activity through DevicesActivityCallback. The
 * manager is built at most once under componentLock. ViewModels are created through Hilt's
 * activity factory, which wraps the default one.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.telretra.netcloud.manager.ui.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableDevicesActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile is required for the double-checked lock in componentManager, so other threads
     * see a fully built component.
     */
    private volatile ActivityComponentManager activityComponent;
    private final Object componentLock = new Object();
    /**
     * Guard for injectActivity. It is only read and written from the context-available callback,
     * so it is not volatile.
     */
    private boolean injected = false;

    InjectableDevicesActivity() {
        // Injection is triggered when the context first becomes available during creation, rather
        // than in the constructor, because the component cannot be built before then.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableDevicesActivity.this.injectActivity();
            }
        });
    }

    /**
     * Double-checked locking: the unlocked null check skips the lock once the manager exists, and
     * the second check under the lock stops two threads from each building one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.activityComponent == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.activityComponent == null) {
                    this.activityComponent = this.createActivityComponent();
                }
            }
        }

        return this.activityComponent;
    }

    /**
     * Protected so a subclass can supply a different manager. The double-checked lock in
     * componentManager calls it at most once.
     */
    protected ActivityComponentManager createActivityComponent() {
        return new ActivityComponentManager(this);
    }

    // Injects this activity only once, on the first available context.
    protected void injectActivity() {
        // The flag is set before attaching, so a second context-available event does not inject
        // again.
        if (!this.injected) {
            this.injected = true;
            ((DevicesActivityCallback) this.generatedComponent()).attachToActivity((DevicesActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the activity's default factory so that Hilt-aware
        // ViewModels get their dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through componentManager, so the component is created on first use and
        // shared afterwards.
        return this.componentManager().generatedComponent();
    }
}
