/*
 * Abstract base for the dashboard card layout binding, exposing its root LinearLayout and the
 * RecyclerView that holds the cards. The inflate overloads inflate fragment_dashboard_card through
 * ViewDataBinding.inflateInternal, use the default component when none is given, and cast the
 * result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

public abstract class DashboardCardBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView cardsView;

    @NonNull
    public final LinearLayout rootLayout;

    protected DashboardCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, RecyclerView cardsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardsView = cardsView;
    }

    /**
     * attachToRoot follows the usual inflater rule: when true, the inflated views are added to
     * root.
     */
    public static DashboardCardBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardCardBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (DashboardCardBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_dashboard_card, root, attachToRoot, component);
    }
}
