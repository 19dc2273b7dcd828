package app.databinding2;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the location tracking panel (layout_location_tracking_enable): the enable switch, the
 * placeholder shown while the location loads, and the included location services card.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final LocationServicesLayoutBinding servicesBinding;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch enableSwitch, View placeholderView, LocationServicesLayoutBinding servicesBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableSwitch = enableSwitch;
    this.placeholderView = placeholderView;
    this.servicesBinding = servicesBinding;
  }
}
