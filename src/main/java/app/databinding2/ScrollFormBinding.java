/*
 * Declares a form screen built from a SwipeRefreshLayout, a ScrollView and three stacked
 * LinearLayouts, stored once by the constructor for a subclass to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ScrollFormBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    public final ScrollView scrollView;
    public final LinearLayout topLayout;
    public final LinearLayout middleLayout;
    public final LinearLayout bottomLayout;

    /**
     * The SwipeRefreshLayout comes last here, though its field is declared first. The views before
     * it go scroll view, then top, middle and bottom layout, and the three LinearLayouts can be
     * swapped without a compile error.
     */
    protected ScrollFormBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, ScrollView scrollView, LinearLayout topLayout,
                               LinearLayout middleLayout, LinearLayout bottomLayout, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.refreshLayout = refreshLayout;
    }
}
