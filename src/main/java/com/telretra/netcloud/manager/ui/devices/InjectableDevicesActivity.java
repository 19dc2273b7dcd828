package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.telretra.netcloud.manager.ui.BaseActivity;

import r8.b_2;
import r8.d_2;

/**
 * Base activity that builds its component lazily and injects itself once its context is available.
 */
abstract class InjectableDevicesActivity extends BaseActivity implements b_2 {
    /**
     * volatile is required for the double-checked lock in getActivityComponent, so other threads
     * see a fully built component.
     */
    private volatile o8.a_2 activityComponent;
    private final Object componentLock = new Object();
    private boolean injected = false;

    InjectableDevicesActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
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

    public final o8.a_2 getActivityComponent() {
        // The lock is taken only while the component is still null, and the component is created
        // at most once.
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

    protected o8.a_2 createActivityComponent() {
        return new o8.a_2(this);
    }

    // Injects this activity only once, on the first available context.
    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((DevicesActivityCallback) this.l()).attachToActivity((DevicesActivity) d_2.a(this));
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object l() {
        return this.getActivityComponent().l();
    }
}
