package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * View holder for the device card layout. Every field is final and set once, straight from the
 * constructor argument of the same name.
 */
public abstract class DeviceCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView actionText;

  /**
   * Arguments must come in exactly this order. Many neighbours share a type, such as titleText,
   * subtitleText and summaryText, which are all TextView. Passing them in the wrong order still
   * compiles but binds the wrong view.
   */
  protected DeviceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, TextView subtitleText, TextView summaryText,
      TextView valueText, RelativeLayout footerLayout, TextView footerText,
      Guideline startGuideline, Guideline endGuideline, ConstraintLayout contentLayout,
      TextView badgeText, ImageView badgeIcon, TextView detailText, RelativeLayout detailsLayout,
      TextView countText, ProgressBar progressBar, CardView cardView, TextView timeText,
      TextView statusText, ImageView statusIcon, RelativeLayout actionLayout, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.contentLayout = contentLayout;
    this.badgeText = badgeText;
    this.badgeIcon = badgeIcon;
    this.detailText = detailText;
    this.detailsLayout = detailsLayout;
    this.countText = countText;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.timeText = timeText;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
  }
}
