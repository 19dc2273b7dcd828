/*
 * Holds typed references to the five views of a details screen: a coordinator layout, app bar, tab
 * strip, pager and progress bar. No bound variables are declared, so it offers no setters and a
 * subclass only passes views to the protected constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LockingViewPager viewPager;
    /**
     * Parameters follow a different order from the fields. tabLayout comes before progressBar
     * here, while the field list puts progressBar first.
     */
    protected MainDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, TabLayout tabLayout,
        ProgressBar progressBar, LockingViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }
}
