/*
 * Declares the views of a network-interface detail screen: twenty-three TextViews covering name,
 * status, addressing, DNS, link settings, traffic counters and zone, plus two bindable slots. The
 * protected constructor receives each view already resolved and stores it in a public final field.
 * setNetworkInterface is the abstract hook through which a subclass receives the interface to
 * display; mContentView has no setter declared here, so whatever assigns it sits outside this
 * class.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

public abstract class InterfaceDetailBinding extends ViewDataBinding {
  /**
   * Bindable view slot, null until some code outside this class assigns it.
   */
  @Bindable
  protected View mContentView;

  /**
   * The interface whose values fill the text views; null until setNetworkInterface assigns it.
   */
  @Bindable
  protected NetworkInterfaceData mNetworkInterface;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView maskText;

  @NonNull
  public final TextView gatewayText;

  @NonNull
  public final TextView dnsText;

  @NonNull
  public final TextView dns2Text;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView txText;

  @NonNull
  public final TextView rxText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView dropText;

  @NonNull
  public final TextView packetText;

  @NonNull
  public final TextView byteText;

  @NonNull
  public final TextView uptimeText;

  @NonNull
  public final TextView mtuText;

  @NonNull
  public final TextView metricText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView zoneText;

  /**
   * Argument order matches field order, and every view parameter is a TextView, so a subclass
   * passing views from a positional array must keep that order; a swap would compile and show,
   * say, the MAC address in the IP field.
   */
  protected InterfaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView statusText, TextView addressText, TextView macText,
      TextView ipText, TextView maskText, TextView gatewayText, TextView dnsText,
      TextView dns2Text, TextView speedText, TextView modeText, TextView txText, TextView rxText,
      TextView errorText, TextView dropText, TextView packetText, TextView byteText,
      TextView uptimeText, TextView mtuText, TextView metricText, TextView typeText,
      TextView stateText, TextView zoneText) {
    // The base ViewDataBinding setup runs first; the view fields are then stored without null
    // checks despite their @NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.statusText = statusText;
    this.addressText = addressText;
    this.macText = macText;
    this.ipText = ipText;
    this.maskText = maskText;
    this.gatewayText = gatewayText;
    this.dnsText = dnsText;
    this.dns2Text = dns2Text;
    this.speedText = speedText;
    this.modeText = modeText;
    this.txText = txText;
    this.rxText = rxText;
    this.errorText = errorText;
    this.dropText = dropText;
    this.packetText = packetText;
    this.byteText = byteText;
    this.uptimeText = uptimeText;
    this.mtuText = mtuText;
    this.metricText = metricText;
    this.typeText = typeText;
    this.stateText = stateText;
    this.zoneText = zoneText;
  }

  /**
   * Null is permitted by the annotation, so the subclass must cope with clearing the shown
   * interface.
   */
  public abstract void setNetworkInterface(@Nullable NetworkInterfaceData networkInterface);
}
