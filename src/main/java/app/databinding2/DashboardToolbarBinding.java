/*
 * Wraps a toolbar layout so callers reach the toolbar and its title view as fields, with the given
 * view kept as the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telretra.netcloud.manager.R;

/**
 * View binding for the dashboard's toolbar layout (an AppBarLayout holding the toolbar and its
 * title).
 */
public final class DashboardToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private DashboardToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardToolbarBinding bind(@NonNull View rootView) {
    // Both views are found by id within rootView. No cast is applied to rootView, so any view type
    // is accepted as the root.
    return new DashboardToolbarBinding(rootView, rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.toolbar_title));
  }
}
