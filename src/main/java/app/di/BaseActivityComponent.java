/*
 * Abstract activity-scoped component type that joins the app's own activity hooks
 * (ProfileActivityInjector, DashboardActivityListener, DevicesActivityCallback) with Hilt's
 * activity entry points for view-model factories and fragment-component builders.
 * ActivityComponentImpl in DaggerAppComponent extends it and supplies these methods.
 */
package app.di;

import com.telretra.netcloud.manager.ui.devices.DevicesActivityCallback;

import di.ProfileActivityInjector;

import app.dashboard.DashboardActivityListener;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent implements ProfileActivityInjector, DashboardActivityListener, DevicesActivityCallback, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
