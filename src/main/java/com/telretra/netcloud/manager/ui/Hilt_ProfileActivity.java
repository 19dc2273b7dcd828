/*
 * Injects dependencies into the profile activity through Hilt. The constructor registers a
 * listener so that inject runs once a context is available, during ComponentActivity's onCreate
 * and before any code after a subclass's super.onCreate call. inject casts the activity component
 * to ProfileActivityInjector and passes it the activity, and the injected flag limits this to one
 * call. The component manager is created lazily and shared, and the default view model factory is
 * wrapped by Hilt's activity factory.
 */
package com.telretra.netcloud.manager.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import di.ProfileActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileActivity extends com.telretra.netcloud.manager.ui.BaseActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager that
   * was made on another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ProfileActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second check inside the lock stops two threads that both saw
    // null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProfileActivityInjector) generatedComponent()).injectProfileActivity((com.telretra.netcloud.manager.ui.ProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
