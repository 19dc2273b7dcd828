/*
 * Holds typed references to a tabbed screen: a coordinator layout, an app bar, a tab strip with
 * three tab items, and a pager. No variables are declared, so there are no setters; a subclass
 * passes the seven views to the protected constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TabItem detailsTab;
    @NonNull
    public final TabItem signalTab;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TabItem usageTab;
    @NonNull
    public final LockingViewPager viewPager;
    /**
     * The three TabItem parameters come in details, signal, usage order. Because they share a
     * type, mixing them up would still compile.
     */
    protected TabbedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout,
        TabLayout tabLayout, LockingViewPager viewPager, CoordinatorLayout coordinatorLayout, TabItem detailsTab,
        TabItem signalTab, TabItem usageTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.coordinatorLayout = coordinatorLayout;
        this.detailsTab = detailsTab;
        this.signalTab = signalTab;
        this.usageTab = usageTab;
    }
}
