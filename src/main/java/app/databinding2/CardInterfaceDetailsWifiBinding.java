/*
 * Abstract binding base for an interface details card: it holds eleven text views and a
 * NetworkInterfaceData variable, and a subclass supplies the setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

public abstract class CardInterfaceDetailsWifiBinding extends ViewDataBinding {
  public final TextView bandText;

  public final TextView channelText;

  public final TextView ipText;

  public final TextView macText;

  public final TextView modeText;

  public final TextView nameText;

  public final TextView rxText;

  public final TextView signalText;

  public final TextView statusText;

  public final TextView txText;

  public final TextView typeText;

  /**
   * Protected so that a subclass implementing setInterfaceData can store and read the bound
   * interface.
   */
  protected NetworkInterfaceData interfaceData;

  /**
   * The view arguments come in alphabetical order of their names and are copied one to one into
   * the matching fields. _localFieldCount is passed up for change tracking.
   */
  protected CardInterfaceDetailsWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bandText, TextView channelText, TextView ipText, TextView macText, TextView modeText,
      TextView nameText, TextView rxText, TextView signalText, TextView statusText, TextView txText,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandText = bandText;
    this.channelText = channelText;
    this.ipText = ipText;
    this.macText = macText;
    this.modeText = modeText;
    this.nameText = nameText;
    this.rxText = rxText;
    this.signalText = signalText;
    this.statusText = statusText;
    this.txText = txText;
    this.typeText = typeText;
  }

  /**
   * Left to a subclass, which decides how the data is stored and bound to the text views.
   */
  public abstract void setInterfaceData(NetworkInterfaceData interfaceData);
}
