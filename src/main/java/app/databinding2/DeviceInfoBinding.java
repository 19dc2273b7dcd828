/*
 * Abstract data-binding base for a layout with a title, a details LinearLayout and six text views;
 * subclasses locate the views and pass them to the constructor, which only stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final TextView apnText;

  @NonNull
  public final TextView cellIdText;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView mdnText;

  @NonNull
  public final TextView portText;

  @NonNull
  public final TextView rfBandText;

  /**
   * Argument order must match the subclass's super call exactly, since the parameters are
   * positional and seven share the TextView type, so a swap would still compile and quietly bind
   * the wrong view.
   */
  protected DeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout details, TextView apnText, TextView cellIdText,
      TextView macText, TextView mdnText, TextView portText, TextView rfBandText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.details = details;
    this.apnText = apnText;
    this.cellIdText = cellIdText;
    this.macText = macText;
    this.mdnText = mdnText;
    this.portText = portText;
    this.rfBandText = rfBandText;
  }
}
