/*
 * Holds the views of a card layout as public final fields for a data binding subclass to supply,
 * and declares no variables and no binding logic. The constructor hands the binding component,
 * root and local field count to ViewDataBinding, then stores each view as passed.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the failover card (view_fail_over_card): data used and total hours, each with a label,
 * a value and a trend line, plus the progress and no-data states.
 */
public abstract class DetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView dataLabel;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final CardView cardView;

  /**
   * A Guideline only positions other views in the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hoursLabel;

  @NonNull
  public final LinearLayout hoursLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView extraText;

  /**
   * Views are passed by position. Seven arguments are TextViews and two are LinearLayouts, so a
   * subclass that swaps two of the same type compiles and runs with the fields crossed, for
   * example dataLabel and hoursLabel each holding the other's view.
   */
  protected DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView dataLabel, LinearLayout dataLayout, CardView cardView,
      Guideline guideline, TextView valueText, ConstraintLayout rootLayout, TextView labelText,
      ProgressBar progressBar, TextView hoursLabel, LinearLayout hoursLayout, TextView statusText,
      TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.dataLabel = dataLabel;
    this.dataLayout = dataLayout;
    this.cardView = cardView;
    this.guideline = guideline;
    this.valueText = valueText;
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.progressBar = progressBar;
    this.hoursLabel = hoursLabel;
    this.hoursLayout = hoursLayout;
    this.statusText = statusText;
    this.extraText = extraText;
  }
}
