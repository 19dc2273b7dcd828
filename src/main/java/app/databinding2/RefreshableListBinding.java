/*
 * Abstract binding base for a refreshable list layout. It holds a swipe-refresh container, seven
 * frames (content, empty, error, loading, header, footer and an overlay), a spinner row, texts, an
 * icon, a progress bar and four dividers. The constructor only stores the views, and no variables
 * are declared.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding extends ViewDataBinding {
  public final FrameLayout contentLayout;

  public final FrameLayout emptyLayout;

  public final FrameLayout errorLayout;

  public final FrameLayout footerLayout;

  public final FrameLayout headerLayout;

  public final ImageView iconView;

  public final LinearLayout listLayout;

  public final FrameLayout loadingLayout;

  public final FrameLayout fifthItemLayout;

  public final ProgressBar progressBar;

  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatSpinner spinner;

  public final TextView detailText;

  public final View bottomDivider;

  public final View middleDivider;

  public final View sideDivider;

  public final TextView summaryText;

  public final View topDivider;

  public final RelativeLayout spinnerLayout;

  public final TextView titleText;

  /**
   * Parameter order differs from field order; for example, detailText comes right after iconView.
   * A subclass must therefore pass views by this signature, not by the field list.
   */
  protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, FrameLayout emptyLayout, FrameLayout errorLayout,
      FrameLayout footerLayout, FrameLayout headerLayout, FrameLayout loadingLayout,
      FrameLayout overlayLayout, ImageView iconView, TextView detailText, LinearLayout listLayout,
      ProgressBar progressBar, RelativeLayout toolbarLayout, AppCompatSpinner spinner,
      SwipeRefreshLayout refreshLayout, TextView summaryText, TextView titleText,
      View bottomDivider, View middleDivider, View sideDivider, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.listLayout = listLayout;
    this.loadingLayout = loadingLayout;
    // The overlayLayout parameter is stored under this other name, so code reading fifthItemLayout
    // gets that overlay frame.
    this.fifthItemLayout = overlayLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.spinner = spinner;
    this.detailText = detailText;
    this.bottomDivider = bottomDivider;
    this.middleDivider = middleDivider;
    this.sideDivider = sideDivider;
    this.summaryText = summaryText;
    this.topDivider = topDivider;
    // Takes the toolbarLayout parameter, so the RelativeLayout passed as the toolbar row is what
    // spinnerLayout refers to.
    this.spinnerLayout = toolbarLayout;
    this.titleText = titleText;
  }
}
