/*
 * Abstract data-binding holder that exposes one Button and three TextViews of a layout as public
 * final fields, filled once by a subclass constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextsBinding extends ViewDataBinding {
  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are stored by position after ViewDataBinding is initialised. Callers must pass them in
   * the declared order, or the fields refer to the wrong widgets.
   */
  protected ButtonTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, TextView firstText, TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.firstText = firstText;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}
