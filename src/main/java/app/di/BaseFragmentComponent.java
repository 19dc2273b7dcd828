/*
 * Joins the dashboard listeners and the injector interfaces of the bandwidth, CPU, interface
 * status, memory and site status fragments with Hilt's fragment component types, so one
 * fragment-level component serves all of them.
 */
package app.di;

import app.dashboard.DashBoardDialogListener;
import app.dashboard.DashBoardFragmentListener;
import di.BandwidthGraphFragmentInjector;
import di.CpuUsageFragmentInjector;
import di.InterfaceStatusFragmentInjector;
import di.MemoryUsageFragmentInjector;
import di.SiteStatusFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Abstract with an empty body, so each inherited method is left to the class that extends it.
 */
public abstract class BaseFragmentComponent implements
        DashBoardDialogListener,
        DashBoardFragmentListener,
        BandwidthGraphFragmentInjector,
        CpuUsageFragmentInjector,
        InterfaceStatusFragmentInjector,
        MemoryUsageFragmentInjector,
        SiteStatusFragmentInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
