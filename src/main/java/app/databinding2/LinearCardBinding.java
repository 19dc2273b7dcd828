/*
 * Holds fixed references to a card's three linear sections, its no-data and progress views, a
 * legend view and the card view, all supplied by a subclass at construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LinearCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Despite the Layout suffix, noDataLayout is a TextView and progressLayout a ProgressBar.
   * legendLayout is typed only as View, so any view type can fill it and callers must cast to use
   * more.
   */
  @NonNull
  public final TextView noDataLayout;

  @NonNull
  public final ProgressBar progressLayout;

  @NonNull
  public final View legendLayout;

  @NonNull
  public final CardView cardView;

  protected LinearCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      TextView noDataLayout, ProgressBar progressLayout, View legendLayout, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.noDataLayout = noDataLayout;
    this.progressLayout = progressLayout;
    this.legendLayout = legendLayout;
    this.cardView = cardView;
  }
}
