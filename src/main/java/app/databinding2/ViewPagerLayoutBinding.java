/*
 * Binds a view-pager screen whose root is a CoordinatorLayout. bind looks up the tab layout,
 * pager, app bar, footer frame and toolbar include by id and builds the binding, or throws if one
 * is absent. The lookups run in a labelled block; each failure breaks out with id still holding
 * the missing resource, whose resource name goes into the exception. getRoot and the main field
 * both give the root view passed to bind.
 */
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

public final class ViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LockingViewPager viewPager;

  @NonNull
  public final AppBarLayout contentLayout;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final ToolbarTitleBinding appBar;

  private ViewPagerLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull LockingViewPager viewPager, @NonNull AppBarLayout contentLayout,
      @NonNull FrameLayout footer, @NonNull CoordinatorLayout main,
      @NonNull ToolbarTitleBinding appBar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.contentLayout = contentLayout;
    this.footer = footer;
    this.main = main;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside the block, so the code after it runs only when a lookup failed.
    missingId: {
      id = R.id.act_tl;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.act_view_pager;
      LockingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_permission_container;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup, so it can never be missing; a root that is
      // not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.toolBarLayout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The toolbar include gets its own nested binding built from the found view.
      ToolbarTitleBinding appBarBinding = ToolbarTitleBinding.bind(appBar);

      return new ViewPagerLayoutBinding((CoordinatorLayout) rootView, tabLayout, viewPager, contentLayout,
          footer, main, appBarBinding);
    }
    // For example, if act_view_pager is absent, id still equals R.id.act_view_pager here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
