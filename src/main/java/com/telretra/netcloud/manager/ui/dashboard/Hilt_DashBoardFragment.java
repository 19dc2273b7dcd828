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

import injection.DashBoardFragment_GeneratedInjector;

import r8.b_2;
import r8.c_2;
import r8.d_2;

/**
 * Base class for DashBoardFragment. Injection runs once, on the first attach.
 */
public abstract class Hilt_DashBoardFragment extends Fragment implements b_2 {
  private volatile o8.f componentManager;

  private final Object componentLock = new Object();

  private boolean contextInjected;

  private ContextWrapper contextWrapper;

  private boolean fragmentInjected = false;

  Hilt_DashBoardFragment() {
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The context wrapper is built before injection, so injection sees it.
    initContext();
    inject();
  }

  @Override
  @Nullable
  public Context getContext() {
    // Returns null only when the fragment has no context and contextInjected is false. Otherwise
    // it returns the wrapper and creates it on demand.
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
    ContextWrapper wrapper = contextWrapper;
    // A later attach must come from the same activity as the existing wrapper. The message says
    // such fragments must not be retained.
    c_2.c(wrapper == null
        || o8.f.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    // The wrapper is built once and reused by every later attach and getContext call.
    if (contextWrapper == null) {
      contextWrapper = o8.f.b(super.getContext(), this);
      contextInjected = k8.a_2.a(super.getContext());
    }
  }

  protected void inject() {
    if (!fragmentInjected) {
      // Both onAttach overloads call inject, so this flag limits binding to a single run.
      fragmentInjected = true;
      ((DashBoardFragment_GeneratedInjector) l()).bindFragment((DashBoardFragment) d_2.a(this));
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return n8.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @NonNull
  public final Object l() {
    return getComponentManager().l();
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  @NonNull
  public final o8.f getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected o8.f createComponentManager() {
    return new o8.f(this);
  }

  @Override
  @CallSuper
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(o8.f.c(inflater, this));
  }
}
