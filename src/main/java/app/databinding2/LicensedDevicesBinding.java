/*
 * Holds the licensed devices list views. A generated subclass finds them and passes them in
 * constructor order. The class also keeps the device item that setHandlers receives.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.ui.accounts.subscriptions.LicensedDevicesListActivity;

/**
 * Views of the licensed devices list (content_licesened_devices) and the item whose click handlers
 * the title and the add button call.
 */
public abstract class LicensedDevicesBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until the subclass stores the item passed to setHandlers.
   */
  @Nullable
  protected LicensedDevicesListActivity.LicensedDeviceItem mDevice;

  /**
   * Three parameters are TextViews (titleText, emptyView, descriptionText); swapping two of them
   * compiles but wires the wrong view, so keep this order aligned with the subclass call.
   */
  protected LicensedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, View dividerView, TextView titleText, TextView emptyView,
      SwipeRefreshLayout swipeRefreshLayout, TextView descriptionText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.emptyView = emptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass; null is accepted.
   */
  public abstract void setHandlers(@Nullable LicensedDevicesListActivity.LicensedDeviceItem handlers);
}
