package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telretra.netcloud.manager.R;

/**
 * View binding for content_dashboard: the pull-to-refresh list of dashboard rows and the layout
 * shown instead when the user may not see the dashboard. The refresh layout is the root.
 */
public final class DashboardContentBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final View dataLayout;

  @NonNull
  public final View noPermissionsLayout;

  private DashboardContentBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout cardContainer, @NonNull View dataLayout,
      @NonNull View noPermissionsLayout) {
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.cardContainer = cardContainer;
    this.dataLayout = dataLayout;
    this.noPermissionsLayout = noPermissionsLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return swipeRefreshLayout;
  }

  @NonNull
  public static DashboardContentBinding bind(@NonNull View rootView) {
    return new DashboardContentBinding((SwipeRefreshLayout) rootView,
        rootView.findViewById(R.id.card_container), rootView.findViewById(R.id.data_layout),
        rootView.findViewById(R.id.no_permissions_layout));
  }
}
