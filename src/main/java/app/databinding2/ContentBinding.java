/*
 * Abstract data-binding base that holds one included layout binding, summary, as a final field
 * that the subclass constructor sets once after the ViewDataBinding setup.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final LicensedDevicesBinding summary;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LicensedDevicesBinding summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summary = summary;
  }
}
