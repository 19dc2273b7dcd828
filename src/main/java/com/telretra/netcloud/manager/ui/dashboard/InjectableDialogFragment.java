/*
 * Hand-written Hilt base for a dashboard dialog fragment. It lazily creates a
 * FragmentComponentManager with double-checked locking and wraps the fragment's context so views
 * and lookups see the Hilt component. It also sends default ViewModel creation through Hilt's
 * fragment factory. When attached, it builds the context wrapper and then injects once by casting
 * the generated component to DashBoardDialogListener and binding this instance as a
 * DashBoardDialogFragment.
 */
package com.telretra.netcloud.manager.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.dashboard.DashBoardDialogListener;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableDialogFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * Created on first use from the base context and reused after that.
     */
    private ContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext
     * returns the wrapper even after the base context is gone.
     */
    private boolean injected;
    private final Object componentLock = new Object();
    /**
     * volatile plus componentLock lets getComponentManager create the manager exactly once without
     * locking on every read.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Both onAttach overloads call inject, so this flag keeps the binding to a single run.
     */
    private boolean injectionDone = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no base context and the flag is false; otherwise
        // it returns the wrapped context.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the component manager that {@link #getComponentManager()} lazily caches.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this dialog once through the generated component.
     */
    protected void inject() {
        if (!injectionDone) {
            // Set before binding so a repeated call from the other onAttach overload does nothing.
            // The casts need the component to implement DashBoardDialogListener and the instance
            // to be a DashBoardDialogFragment.
            injectionDone = true;
            ((DashBoardDialogListener) generatedComponent()).bindDialog((DashBoardDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    // Inflate views with the wrapped component context
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the inflater with a component-wrapped context so inflated views can reach the
        // Hilt component.
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that was already attached must not come back under a different activity
        ContextWrapper wrapper = contextWrapper;
        // Allowed when no wrapper exists yet, or when the wrapper resolves to this same activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
