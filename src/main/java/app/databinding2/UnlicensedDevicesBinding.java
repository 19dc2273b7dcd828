/*
 * Wraps a layout whose body is an included ContentUnlicesenedDevicesBinding, exposed as
 * contentBinding; the protected constructor stores it after the base ViewDataBinding setup.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UnlicensedDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ContentUnlicesenedDevicesBinding contentBinding;

  protected UnlicensedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentUnlicesenedDevicesBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
  }
}
