/*
 * Abstract binding for a tabbed screen: an app bar and a tab layout inside a coordinator, a
 * LockingViewPager for the pages, and four TabItem fields. All of them are set once by the
 * constructor and exposed for callers to use directly.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabsBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.telretra.netcloud.manager.ui.LockingViewPager viewPager;
    @NonNull
    public final com.google.android.material.tabs.TabItem firstTab;
    @NonNull
    public final com.google.android.material.tabs.TabItem secondTab;
    @NonNull
    public final com.google.android.material.tabs.TabItem thirdTab;
    @NonNull
    public final com.google.android.material.tabs.TabItem fourthTab;

    /**
     * The four TabItem parameters share one type, so firstTab through fourthTab are matched to
     * views purely by argument position. A caller that reorders them changes which tab each field
     * names, and the compiler does not catch it.
     */
    protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.google.android.material.tabs.TabLayout tabLayout
            , com.telretra.netcloud.manager.ui.LockingViewPager viewPager
            , com.google.android.material.tabs.TabItem firstTab
            , com.google.android.material.tabs.TabItem secondTab
            , com.google.android.material.tabs.TabItem thirdTab
            , com.google.android.material.tabs.TabItem fourthTab
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

}
