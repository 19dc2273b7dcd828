/*
 * Declares the two views of the data usage screen, a SwipeRefreshLayout and a
 * ViewDataUsageFragment, for DataUsageFragmentBinding to fill.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.util.ViewDataUsageFragment;

public abstract class FragmentDataUsageViewBinding extends ViewDataBinding {
    /**
     * The subclass casts slot 1 of the mapped views to this type, so the view with id data_usage
     * must be declared as a ViewDataUsageFragment.
     */
    @NonNull
    public final ViewDataUsageFragment fragment;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected FragmentDataUsageViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ViewDataUsageFragment fragment,
        SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

}
