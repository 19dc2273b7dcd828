/*
 * Binds the dashboard app bar layout by finding its two included child layouts by id and wrapping
 * each in its own binding. Callers then reach the toolbar and the content through one object whose
 * root is the CoordinatorLayout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

/**
 * View binding for app_bar_dashboard: the dashboard's toolbar and its content below it.
 */
public final class DashboardAppBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DashboardContentBinding contentLayout;

  @NonNull
  public final DashboardToolbarBinding toolbarLayout;

  private DashboardAppBarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DashboardContentBinding contentLayout,
      @NonNull DashboardToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAppBarBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so the exception names the first one absent; for
    // example, with content_layout found and toolbar_layout missing, it reports toolbar_layout.
    int id = R.id.content_layout;
    View contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout != null) {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout != null) {
        // The cast throws ClassCastException when rootView is not a CoordinatorLayout.
        return new DashboardAppBarBinding((CoordinatorLayout) rootView,
            DashboardContentBinding.bind(contentLayout), DashboardToolbarBinding.bind(toolbarLayout));
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
