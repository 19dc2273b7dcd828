/*
 * Holds direct references to the views of a device details card so callers can reach them without
 * lookups: eleven text views, one image view and one linear layout, each fixed at construction. A
 * concrete subclass supplies the views and implements setDevice, the only declared way to change
 * the device model held in mDevice.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.RouterDevice;

public abstract class CardDeviceDetailsConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView firmwareText;

  @NonNull
  public final TextView uptimeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView signalText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Device currently bound; it starts null and is protected, so only subclasses or same-package
   * code write it.
   */
  protected RouterDevice mDevice;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order; most are TextViews, so a swap still compiles but binds the wrong view.
   */
  protected CardDeviceDetailsConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView macText, TextView ipText, TextView modelText, ImageView iconImage,
      TextView firmwareText, TextView uptimeText, TextView statusText, TextView signalText,
      TextView typeText, TextView versionText, TextView accountText, LinearLayout detailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.macText = macText;
    this.ipText = ipText;
    this.modelText = modelText;
    this.iconImage = iconImage;
    this.firmwareText = firmwareText;
    this.uptimeText = uptimeText;
    this.statusText = statusText;
    this.signalText = signalText;
    this.typeText = typeText;
    this.versionText = versionText;
    this.accountText = accountText;
    this.detailsLayout = detailsLayout;
  }

  public abstract void setDevice(@Nullable RouterDevice device);
}
