package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.RouterDevice;

/**
 * Views of the router device info layout and the device they show.
 */
public abstract class RouterDeviceInfoBinding extends ViewDataBinding {

  public final TextView addressText;

  public final TextView firmwareText;

  public final TextView modelText;

  public final TextView nameText;

  public final TextView portText;

  public final TextView serialText;

  public final TextView statusText;

  public final TextView typeText;

  public final TextView uptimeText;

  /**
   * Set only through setDevice, which a subclass implements.
   */
  protected RouterDevice mDevice;

  /**
   * All nine views are TextViews, so a swapped argument compiles but shows data in the wrong view.
   */
  protected RouterDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView firmwareText, TextView modelText, TextView nameText,
      TextView portText, TextView serialText, TextView statusText, TextView typeText,
      TextView uptimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.firmwareText = firmwareText;
    this.modelText = modelText;
    this.nameText = nameText;
    this.portText = portText;
    this.serialText = serialText;
    this.statusText = statusText;
    this.typeText = typeText;
    this.uptimeText = uptimeText;
  }

  public abstract void setDevice(RouterDevice device);
}
