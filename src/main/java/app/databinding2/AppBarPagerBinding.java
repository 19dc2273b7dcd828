/*
 * Base binding for a layout made of an app bar, a coordinator layout and a LockingViewPager. A
 * subclass passes the three views to the constructor, which keeps them as final public fields.
 */
package app.databinding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarPagerBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final LockingViewPager pager;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking by
     * it.
     */
    protected AppBarPagerBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , LockingViewPager pager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.pager = pager;
    }
}
