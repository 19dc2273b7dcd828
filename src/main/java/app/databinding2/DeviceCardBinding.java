/*
 * Keeps fixed references to the twenty-two views of a device card layout so a subclass or caller
 * can update them directly. Three groups, ethernet, mdm and wwan, each get an icon, a subtitle and
 * a value text. The rest are the card view, a content constraint layout, footer, details and wifi
 * layouts, two guidelines, a progress bar, and status, time, badge, detail and value texts.
 */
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

public abstract class DeviceCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ethernetIcon;

  @NonNull
  public final TextView ethernetSubtitle;

  @NonNull
  public final TextView mdmSubtitle;

  @NonNull
  public final TextView wwanSubtitle;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView ethernetValue;

  /**
   * Guidelines draw nothing; moving one at runtime shifts every view constrained to it.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView mdmIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final TextView mdmValue;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView wwanIcon;

  @NonNull
  public final RelativeLayout wifiLayout;

  @NonNull
  public final TextView wwanValue;

  /**
   * Views are stored in the order given. Eleven of the twenty-two parameters are TextViews and
   * three are ImageViews, so two of one type passed in swapped positions compile and silently bind
   * the wrong views.
   */
  protected DeviceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ethernetIcon, TextView ethernetSubtitle, TextView mdmSubtitle, TextView wwanSubtitle,
      TextView valueText, RelativeLayout footerLayout, TextView ethernetValue,
      Guideline startGuideline, Guideline endGuideline, ConstraintLayout content,
      TextView badgeText, ImageView mdmIcon, TextView detailText, RelativeLayout detailsLayout,
      TextView mdmValue, ProgressBar progress, CardView cardView, TextView timeText,
      TextView statusText, ImageView wwanIcon, RelativeLayout wifiLayout, TextView wwanValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ethernetIcon = ethernetIcon;
    this.ethernetSubtitle = ethernetSubtitle;
    this.mdmSubtitle = mdmSubtitle;
    this.wwanSubtitle = wwanSubtitle;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.ethernetValue = ethernetValue;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.content = content;
    this.badgeText = badgeText;
    this.mdmIcon = mdmIcon;
    this.detailText = detailText;
    this.detailsLayout = detailsLayout;
    this.mdmValue = mdmValue;
    this.progress = progress;
    this.cardView = cardView;
    this.timeText = timeText;
    this.statusText = statusText;
    this.wwanIcon = wwanIcon;
    this.wifiLayout = wifiLayout;
    this.wwanValue = wwanValue;
  }
}
