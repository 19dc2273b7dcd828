/*
 * Abstract data-binding base exposing an included app-bar binding and a CoordinatorLayout as final
 * fields; a subclass constructor passes both in after the ViewDataBinding base is set up with the
 * root view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
  @NonNull
  public final NetworkInterfaceFragmentBinding appBar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetworkInterfaceFragmentBinding appBar, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
  }
}
