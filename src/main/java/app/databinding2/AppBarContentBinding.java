/*
 * Abstract data-binding holder for an app bar layout with optional content, coordinator and
 * toolbar bindings. A subclass passes these views to the constructor, which stores them in final
 * fields.
 */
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
  public final ToolbarTitleBinding toolbarBinding;

  /**
   * The user details screen's name for contentScrollingLayout.
   */
  @Nullable
  public final NestedScrollBinding footerBinding;

  protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollBinding contentScrollingLayout,
      CoordinatorLayout coordinatorLayout, ToolbarTitleBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentScrollingLayout = contentScrollingLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbarBinding = toolbarBinding;
    // footerBinding gets the same reference as contentScrollingLayout, so both fields always point
    // to one binding and are null together.
    this.footerBinding = contentScrollingLayout;
  }
}
