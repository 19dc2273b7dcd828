/*
 * Abstract binding base for a card layout holding a container frame, a title text, a progress bar
 * and the card view itself, with no variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardProgressBinding extends ViewDataBinding {
  public final CardView cardView;

  public final FrameLayout container;

  public final ProgressBar progressBar;

  public final TextView titleText;

  /**
   * The parameter order (container, title, progress bar, card) differs from the field declaration
   * order, so a subclass must pass views by this signature.
   */
  protected CardProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView titleText, ProgressBar progressBar, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.cardView = cardView;
  }
}
