/*
 * Holds typed references to the six views of the unlicensed-devices list screen. These are a
 * swipe-to-refresh container around a RecyclerView, an empty-state view, a title, a description
 * and a divider. There is one bound variable, an action handler. A concrete subclass supplies the
 * views through the constructor and implements setActions, which can keep the handler in mHandler.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.ui.accounts.subscriptions.UnlicesenedDevicesListActivity;

public abstract class ContentUnlicesenedDevicesBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so any view class can serve as the empty state; code needing a specific
     * type must cast.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView devicesList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    /**
     * Null until setActions is called; this is the only variable this binding declares.
     */
    protected UnlicesenedDevicesListActivity.DeviceListActions mHandler;
    /**
     * The parameter order is not the field order: emptyView comes first, devicesList last.
     * Callers pass views by position, so same-typed views can be swapped silently.
     */
    protected ContentUnlicesenedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View emptyView, TextView titleText, View divider, SwipeRefreshLayout swipeRefresh,
        TextView descriptionText, RecyclerView devicesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.divider = divider;
        this.swipeRefresh = swipeRefresh;
        this.descriptionText = descriptionText;
        this.devicesList = devicesList;
    }
    public abstract void setActions(@Nullable UnlicesenedDevicesListActivity.DeviceListActions handler);
}
