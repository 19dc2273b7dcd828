/*
 * Wraps a layout whose body is an included ActivityLogBinding, exposed as contentBinding so
 * callers reach the nested views through it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ActivityLogBinding contentBinding;

  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityLogBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
  }
}
