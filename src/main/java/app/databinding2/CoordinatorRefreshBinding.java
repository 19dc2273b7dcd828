package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of the device home tab (fragment_detail_home): the refresh layout and the included device
 * detail panels.
 */
public abstract class CoordinatorRefreshBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollablePanelsBinding appBarContent;

  protected CoordinatorRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefresh, ScrollablePanelsBinding appBarContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.appBarContent = appBarContent;
  }
}
