package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.ui.accounts.subscriptions.UnlicesenedDevicesListActivity;

/**
 * Base binding for the device list screen. It holds view references and one handler variable, set
 * through setHandler.
 */
public abstract class UnlicensedDevicesBinding2 extends ViewDataBinding {
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    protected UnlicesenedDevicesListActivity.DeviceListActions mHandler;
    /**
     * The parameter order is not the field order: emptyView comes first, recyclerView last.
     * Callers pass views by position, so three same-typed TextViews can be swapped silently.
     */
    protected UnlicensedDevicesBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        View emptyView, TextView titleText, TextView subtitleText, SwipeRefreshLayout refreshLayout,
        TextView countText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
        this.recyclerView = recyclerView;
    }
    /**
     * Accepts null.
     */
    public abstract void setHandler(@Nullable UnlicesenedDevicesListActivity.DeviceListActions handler);
}
