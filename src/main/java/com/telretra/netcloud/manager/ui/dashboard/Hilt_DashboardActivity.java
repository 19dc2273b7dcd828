package com.telretra.netcloud.manager.ui.dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.telretra.netcloud.manager.ui.BaseActivity;

import injection.DashboardActivity_GeneratedInjector;

import r8.b_2;
import r8.d_2;

/**
 * Base class for DashboardActivity. Injection runs when the context becomes available.
 */
public abstract class Hilt_DashboardActivity extends BaseActivity implements b_2 {
  private volatile o8.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_DashboardActivity() {
    // Registering in the constructor puts the listener in place before onCreate first reports that
    // the context is available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The flag limits binding to once per instance, even if the listener fires again.
      injected = true;
      ((DashboardActivity_GeneratedInjector) l()).bindActivity((DashboardActivity) d_2.a(this));
    }
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return n8.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @NonNull
  public final Object l() {
    return getComponentManager().l();
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  @NonNull
  public final o8.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected o8.a_2 createComponentManager() {
    return new o8.a_2(this);
  }
}
