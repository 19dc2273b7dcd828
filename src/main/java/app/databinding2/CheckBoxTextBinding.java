/*
 * Gives typed access to a layout with two checkboxes and three text views, all fixed at
 * construction, plus three string slots for subclasses to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxTextBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox enableCheckBox;

  @NonNull
  public final CheckBox disableCheckBox;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView unitsText;

  /**
   * The string slots are protected and have no setter in this class, so only a subclass or
   * same-package code assigns them; each starts null.
   */
  protected String text3;

  protected String text1;

  protected String text2;

  protected CheckBoxTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox enableCheckBox, CheckBox disableCheckBox, TextView valueText, TextView labelText,
      TextView unitsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableCheckBox = enableCheckBox;
    this.disableCheckBox = disableCheckBox;
    this.valueText = valueText;
    this.labelText = labelText;
    this.unitsText = unitsText;
  }
}
