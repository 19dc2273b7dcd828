package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the subscription license screen (activity_subscription_license_detail): the included
 * license detail binding.
 */
public abstract class LicenseContainerBinding extends ViewDataBinding {
  @NonNull
  public final LicenseDetailBinding licenseBinding;

  protected LicenseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LicenseDetailBinding licenseBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.licenseBinding = licenseBinding;
  }
}
