/*
 * Gives a subclass typed access to a scrolling card: a NestedScrollView and summaryCard.
 * summaryCard is the binding of an included layout rather than a view, so its own views are
 * reached through it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollCardBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final OverlayDeviceBinding summaryCard;

  protected ScrollCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, OverlayDeviceBinding summaryCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.summaryCard = summaryCard;
  }
}
