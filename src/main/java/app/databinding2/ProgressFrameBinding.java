/*
 * Abstract holder for three views of a data-bound layout. A concrete subclass passes in the views
 * it has already found; the constructor forwards the binding component, root and local field count
 * to ViewDataBinding and keeps the views as final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the change-license screen (activity_change_license): the included content binding and
 * the progress overlay that covers it.
 */
public abstract class ProgressFrameBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshDetailBinding includedBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  protected ProgressFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshDetailBinding includedBinding, ProgressBar progressBar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.progressBar = progressBar;
    this.container = container;
  }
}
