/*
 * Holds typed references to a location services layout: radio buttons in a mode group, a switch, a
 * checkbox, an address field, several buttons and texts, and a card. Callers get an instance
 * through the static inflate methods, which hand the layout resource to the data binding library;
 * the library creates the concrete subclass, whose constructor stores each view here.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public abstract class LocationServicesLayoutBinding extends ViewDataBinding {

  public final RadioButton gpsRadioButton;

  public final TextView titleText;

  public final Button actionButton;

  public final Button saveButton;

  public final RadioButton networkRadioButton;

  public final TextView labelText;

  public final TextView summaryText;

  public final TextView statusText;

  public final CheckBox enableCheckBox;

  public final TextView hintText;

  public final EditText addressEditText;

  public final RadioGroup modeRadioGroup;

  public final Switch locationSwitch;

  public final RadioButton thirdRadioButton;

  public final TextView valueText;

  public final CardView cardView;

  public final Button cancelButton;

  public final RadioButton fallbackRadioButton;

  public final TextView descriptionText;

  public final TextView footerText;

  /**
   * Parameters follow the field order, and a subclass must keep it. Many neighbours share a type
   * (four radio buttons, three buttons, eight text views), so a misplaced argument would still
   * compile.
   */
  protected LocationServicesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton gpsRadioButton, TextView titleText, Button actionButton,
      Button saveButton, RadioButton networkRadioButton, TextView labelText,
      TextView summaryText, TextView statusText, CheckBox enableCheckBox, TextView hintText,
      EditText addressEditText, RadioGroup modeRadioGroup, Switch locationSwitch,
      RadioButton thirdRadioButton, TextView valueText, CardView cardView, Button cancelButton,
      RadioButton fallbackRadioButton, TextView descriptionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpsRadioButton = gpsRadioButton;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.saveButton = saveButton;
    this.networkRadioButton = networkRadioButton;
    this.labelText = labelText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.enableCheckBox = enableCheckBox;
    this.hintText = hintText;
    this.addressEditText = addressEditText;
    this.modeRadioGroup = modeRadioGroup;
    this.locationSwitch = locationSwitch;
    this.thirdRadioButton = thirdRadioButton;
    this.valueText = valueText;
    this.cardView = cardView;
    this.cancelButton = cancelButton;
    this.fallbackRadioButton = fallbackRadioButton;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  public static LocationServicesLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LocationServicesLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates location_services_layout into root, attaching it when attachToRoot is true, and
    // returns the binding created for it, cast to this type by the generic call.
    return ViewDataBinding.<LocationServicesLayoutBinding>inflateInternal(inflater, R.layout.location_services_layout, root, attachToRoot, component);
  }
}
