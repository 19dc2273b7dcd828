package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding with no data. bind looks up every required child and throws if any is missing.
 */
public final class ViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout actTl;

  @NonNull
  public final LockingViewPager actViewPager;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout editPermissionContainer;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final ToolbarTitleBinding toolBarLayout;

  private ViewPagerLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout actTl,
      @NonNull LockingViewPager actViewPager, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout editPermissionContainer, @NonNull CoordinatorLayout main,
      @NonNull ToolbarTitleBinding toolBarLayout) {
    this.rootView = rootView;
    this.actTl = actTl;
    this.actViewPager = actViewPager;
    this.appbar = appbar;
    this.editPermissionContainer = editPermissionContainer;
    this.main = main;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.act_tl;
      TabLayout actTl = ViewBindings.findChildViewById(rootView, id);
      if (actTl == null) {
        break missingId;
      }

      id = R.id.act_view_pager;
      LockingViewPager actViewPager = ViewBindings.findChildViewById(rootView, id);
      if (actViewPager == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.edit_permission_container;
      FrameLayout editPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (editPermissionContainer == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout. Any other root type throws ClassCastException
      // here.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.toolBarLayout;
      // Found as a plain View and then wrapped with ToolbarTitleBinding.bind.
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolBarLayout = ToolbarTitleBinding.bind(toolBarLayout);

      return new ViewPagerLayoutBinding((CoordinatorLayout) rootView, actTl, actViewPager, appbar,
          editPermissionContainer, main, binding_toolBarLayout);
    }
    // Reached only through a break. getResourceName gives a name in "package:id/entry" form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
