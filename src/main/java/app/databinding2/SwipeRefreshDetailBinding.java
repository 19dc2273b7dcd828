/*
 * Abstract data-binding holder for a swipe-to-refresh detail layout. The constructor takes its
 * buttons, text views, constraint groups, dividers, guideline and the SwipeRefreshLayout by
 * position, and stores each in a public final field. It declares no variables and no binding
 * logic, so a subclass supplies both the views and whatever fills them.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView avgText;

  @NonNull
  public final TextView countText;

  /**
   * contentGroup and emptyGroup are ConstraintLayout groups, so a visibility set on one applies to
   * every view that group references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView lastText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView minText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The three dividers are plain View fields, so any View subclass can fill these slots.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Arguments are matched by position. The text views all share one type, so exchanging two of
   * them, such as minText and maxText, compiles and only shows up at run time. The three buttons
   * carry the same risk among themselves.
   */
  protected SwipeRefreshDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button refreshButton, Button retryButton, TextView avgText,
      TextView countText, Group contentGroup, Group emptyGroup, TextView dateText,
      TextView durationText, TextView footerText, TextView lastText, TextView maxText,
      TextView minText, TextView rateText, TextView summaryText, TextView timeText,
      TextView titleText, View dividerBottom, View dividerMiddle, View dividerTop,
      SwipeRefreshLayout swipeRefresh, TextView totalText, TextView emptyText,
      TextView progressText, TextView statusText, Guideline verticalGuideline) {
    // The non-null annotations on the fields are not enforced here; the constructor stores each
    // argument as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.refreshButton = refreshButton;
    this.retryButton = retryButton;
    this.avgText = avgText;
    this.countText = countText;
    this.contentGroup = contentGroup;
    this.emptyGroup = emptyGroup;
    this.dateText = dateText;
    this.durationText = durationText;
    this.footerText = footerText;
    this.lastText = lastText;
    this.maxText = maxText;
    this.minText = minText;
    this.rateText = rateText;
    this.summaryText = summaryText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.swipeRefresh = swipeRefresh;
    this.totalText = totalText;
    this.emptyText = emptyText;
    this.progressText = progressText;
    this.statusText = statusText;
    this.verticalGuideline = verticalGuideline;
  }
}
