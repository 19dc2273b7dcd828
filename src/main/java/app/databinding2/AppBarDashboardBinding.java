/*
 * Abstract base for the app-bar dashboard layout binding, holding the two included bindings that a
 * concrete subclass passes in. The bind overloads attach to an already inflated view and use the
 * default component when none is given. The cast fails with ClassCastException if that view's
 * layout yields another binding type.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public abstract class AppBarDashboardBinding extends ViewDataBinding {

    @NonNull
    public final ScrollFormBinding deviceTabs;
    @NonNull
    public final ToolbarTitleBinding contentBinding;

    protected AppBarDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScrollFormBinding deviceTabs, ToolbarTitleBinding contentBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceTabs = deviceTabs;
        this.contentBinding = contentBinding;
    }

    public static AppBarDashboardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AppBarDashboardBinding bind(View view, Object component) {
        return (AppBarDashboardBinding) bind(component, view, R.layout.app_bar_dashboard);
    }
}
