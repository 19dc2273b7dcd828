/*
 * Injects SiteStatusFragment's dependencies from the fragment component when it first attaches.
 * Each onAttach overload prepares a context wrapper bound to this fragment and calls
 * injectIfNeeded, which casts generatedComponent to SiteStatusFragmentInjector and injects this
 * instance. The FragmentComponentManager is created lazily in getComponentManager using
 * double-checked locking. getContext and onGetLayoutInflater return the wrapped context, so
 * resolution from it or from inflated views goes through this fragment's component.
 */
package com.telretra.netcloud.manager.ui.servicegateway;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telretra.netcloud.manager.common.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import di.SiteStatusFragmentInjector;

public abstract class Hilt_SiteStatusFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Only set inside the componentLock block; volatile so the unlocked null check sees a completely
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  // MUST acquire the componentLock before writing componentManager.
  private final Object componentLock = new Object();


  /**
   * Built on the first attach or getContext call and kept afterwards.
   */
  private ContextWrapper componentContext;


  private boolean hasBaseContext;


  /**
   * Lets injection run only once, although both onAttach overloads call injectIfNeeded.
   */
  private boolean injected = false;


  private void initComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments have no base context; this returns null then, unless hasBaseContext was
    // set from the flag.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the component-aware context so they can be injected.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(
        inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper tempCompActivityContext = componentContext;
    // Throws when a wrapper from an earlier attach refers to a different activity than the new
    // one.
    Preconditions.checkState(
        tempCompActivityContext == null || FragmentComponentManager.findActivity(
            tempCompActivityContext) == activity,
        "onAttach called multiple times with different Context! " +

            "Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The inner check under the lock prevents a second thread from replacing a manager that
        // was just created.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Raised before injecting, so an injection that throws is not retried.
      injected = true;
      ((SiteStatusFragmentInjector) generatedComponent()).injectSiteStatusFragment(
          (SiteStatusFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
