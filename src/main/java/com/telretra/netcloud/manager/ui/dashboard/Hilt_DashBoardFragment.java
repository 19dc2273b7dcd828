/*
 * Base class for DashBoardFragment that wires it into Hilt dependency injection. On attach it
 * wraps the fragment's context in a component-aware ContextWrapper once and injects the fragment
 * once through DashBoardFragmentListener.bindFragment. getContext and the layout inflater both
 * hand out that wrapper, so views inflated here see the fragment's component. The default
 * ViewModel factory and a lazily built component manager complete the link to the component.
 */
package com.telretra.netcloud.manager.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dashboard.DashBoardFragmentListener;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DashBoardFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * volatile lets the double-checked locking below publish a fully built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Taken from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
   * returning the wrapper even after the fragment's own context is gone.
   */
  private boolean contextInjected;

  private ContextWrapper contextWrapper;

  /**
   * Shared by both onAttach overloads so that, when both run, the fragment is bound only once.
   */
  private boolean fragmentInjected = false;

  Hilt_DashBoardFragment() {
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  @Nullable
  public Context getContext() {
    // Returns null only when the fragment has no context and the flag is false; otherwise it
    // builds or reuses the wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to this same activity; attaching to a
    // different activity fails this check.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    // Only the first call builds the wrapper, so later attaches keep the first one.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!fragmentInjected) {
      // The flag is set before binding, so a second call made during binding does nothing.
      fragmentInjected = true;
      ((DashBoardFragmentListener) generatedComponent()).bindFragment((DashBoardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so Hilt can supply the fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @NonNull
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  @NonNull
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper so inflated views see this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
