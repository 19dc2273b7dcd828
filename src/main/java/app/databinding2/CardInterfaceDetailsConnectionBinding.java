/*
 * Keeps the views of one network interface detail layout as final public fields, set once by the
 * protected constructor, alongside a protected NetworkInterfaceData. The class is abstract, so a
 * subclass must pass in the mapped views and do the actual filling of text.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

/**
 * Base binding for a network interface view. It holds twenty text views, a detail layout, a spacer
 * and the NetworkInterfaceData kept in mNetworkInterface.
 */
public abstract class CardInterfaceDetailsConnectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView mtuText;

  @NonNull
  public final TextView gatewayText;

  @NonNull
  public final TextView dnsText;

  @NonNull
  public final TextView maskText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final Space spacer;

  /**
   * The eight rx and tx fields come in pairs, each rx field directly before its tx counterpart,
   * and the constructor takes them in that same order.
   */
  @NonNull
  public final TextView rxText;

  @NonNull
  public final TextView txText;

  @NonNull
  public final TextView rxBytesText;

  @NonNull
  public final TextView txBytesText;

  @NonNull
  public final TextView rxErrorsText;

  @NonNull
  public final TextView txErrorsText;

  @NonNull
  public final TextView rxDropsText;

  @NonNull
  public final TextView txDropsText;

  /**
   * No setter is declared here, so subclasses assign this field.
   */
  protected NetworkInterfaceData mNetworkInterface;

  /**
   * Twenty parameters are TextViews, so swapping two still compiles and shows each value in the
   * other's view. Keep this order aligned with the subclass call.
   */
  protected CardInterfaceDetailsConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView statusText, TextView ipText, TextView macText,
      TextView speedText, TextView modeText, TextView mtuText, TextView gatewayText,
      TextView dnsText, TextView maskText, TextView typeText, TextView stateText,
      LinearLayout detailLayout, Space spacer, TextView rxText, TextView txText,
      TextView rxBytesText, TextView txBytesText, TextView rxErrorsText, TextView txErrorsText,
      TextView rxDropsText, TextView txDropsText) {
    // ViewDataBinding receives _localFieldCount here and sizes its tracking of observable fields
    // by it, so the count must match what the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.statusText = statusText;
    this.ipText = ipText;
    this.macText = macText;
    this.speedText = speedText;
    this.modeText = modeText;
    this.mtuText = mtuText;
    this.gatewayText = gatewayText;
    this.dnsText = dnsText;
    this.maskText = maskText;
    this.typeText = typeText;
    this.stateText = stateText;
    // detailLayout and spacer take parameters thirteen and fourteen with their own types, so
    // misplacing one of them fails to compile, unlike a swap among the TextViews.
    this.detailLayout = detailLayout;
    this.spacer = spacer;
    this.rxText = rxText;
    this.txText = txText;
    this.rxBytesText = rxBytesText;
    this.txBytesText = txBytesText;
    this.rxErrorsText = rxErrorsText;
    this.txErrorsText = txErrorsText;
    this.rxDropsText = rxDropsText;
    // No rebind is requested here; filling the views is left to the subclass.
    this.txDropsText = txDropsText;
  }
}
