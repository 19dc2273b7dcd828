/*
 * Holds direct references to eleven views of a card layout, so code can reach them without
 * lookups: seven TextViews, a ConstraintLayout, a ProgressBar, a CardView and a Guideline. A
 * subclass supplies the views through the protected constructor, which forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {
  public final TextView countText;

  public final TextView statusText;

  public final TextView actionText;

  public final TextView dateText;

  public final TextView descriptionText;

  public final TextView detailsText;

  public final ConstraintLayout contentLayout;

  public final TextView categoryText;

  public final ProgressBar progressBar;

  public final CardView cardView;

  public final Guideline guideline;

  /**
   * Views reach the fields by position only, so a caller that swaps two of the seven TextView
   * arguments gets the wrong views with no error.
   */
  protected AbstractCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, TextView statusText, TextView actionText, TextView dateText,
      TextView descriptionText, TextView detailsText, ConstraintLayout contentLayout,
      TextView categoryText, ProgressBar progressBar, CardView cardView, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.detailsText = detailsText;
    this.contentLayout = contentLayout;
    this.categoryText = categoryText;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.guideline = guideline;
  }
}
