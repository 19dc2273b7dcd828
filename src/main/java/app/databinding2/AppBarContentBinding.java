package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarContentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @Nullable
  public final NestedScrollBinding contentScrollingLayout;

  @Nullable
  public final CoordinatorLayout coordinatorLayout;

  @Nullable
  public final ToolbarTitleBinding toolbar;

  /**
   * Arguments are stored as given, with no null checks.
   */
  protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollBinding contentScrollingLayout,
      CoordinatorLayout coordinatorLayout, ToolbarTitleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentScrollingLayout = contentScrollingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }
}
