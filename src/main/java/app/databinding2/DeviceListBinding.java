/*
 * Keeps typed references to a list screen's views: two recycler views, an empty-state text, a
 * progress bar, an overlay view and two buttons. A subclass passes each view to the constructor,
 * which hands the binding component, root and local field count to ViewDataBinding before storing
 * them.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceListBinding extends ViewDataBinding {

  public final TextView emptyText;

  public final RecyclerView firstList;

  public final Button primaryButton;

  public final ProgressBar progressBar;

  public final View overlayView;

  public final Button secondaryButton;

  public final RecyclerView secondList;

  /**
   * Parameter order differs from field order, and subclasses must follow the parameter order; the
   * two buttons and the two lists share types, so a swap would still compile.
   */
  protected DeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, View overlayView, Button secondaryButton, ProgressBar progressBar,
      RecyclerView firstList, TextView emptyText, RecyclerView secondList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.overlayView = overlayView;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.firstList = firstList;
    this.emptyText = emptyText;
    this.secondList = secondList;
  }
}
