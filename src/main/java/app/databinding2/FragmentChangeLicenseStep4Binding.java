/*
 * Abstract data-binding holder for a license-change step screen. It exposes two buttons, a
 * LinearLayout, a ProgressBar and thirteen TextViews as public final fields, which a subclass
 * supplies once through the constructor. It declares no binding variables, so any behaviour lives
 * in code that reads these fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChangeLicenseStep4Binding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView devicesText;

  @NonNull
  public final TextView eligibleText;

  @NonNull
  public final TextView selectedText;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView guidelineText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView totalText;

  /**
   * ViewDataBinding receives the first three arguments. The seventeen views are then stored
   * strictly by parameter position, so a subclass must keep this exact order or fields will point
   * at the wrong widgets.
   */
  protected FragmentChangeLicenseStep4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, LinearLayout buttonLayout, Button nextButton, TextView titleText,
      TextView devicesText, TextView eligibleText, TextView selectedText, TextView licenseText,
      TextView availableText, TextView countText, ProgressBar progressBar, TextView valueText,
      TextView guidelineText, TextView summaryText, TextView noDataText, TextView hintText,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.buttonLayout = buttonLayout;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.devicesText = devicesText;
    this.eligibleText = eligibleText;
    this.selectedText = selectedText;
    this.licenseText = licenseText;
    this.availableText = availableText;
    this.countText = countText;
    this.progressBar = progressBar;
    this.valueText = valueText;
    this.guidelineText = guidelineText;
    this.summaryText = summaryText;
    this.noDataText = noDataText;
    this.hintText = hintText;
    this.totalText = totalText;
  }
}
