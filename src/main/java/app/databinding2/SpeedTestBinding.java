/*
 * Holds fixed references to the views of a speed test screen. These are WAN device and test type
 * spinners, and a constraints section with a radio group, two radio buttons, a seek bar and value
 * texts. There are also three labelled text inputs for custom server, custom port and data port,
 * and connect, run and action buttons with status, result and note texts. The activity lives in
 * mActivity, set through the abstract setActivity, and an included coordinator layout is reached
 * through coordinatorBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final Button connectButton;

  /**
   * A Barrier takes its position from the views it references, so views constrained to it move
   * when any of those views changes size.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView constraintsLabel;

  @NonNull
  public final RadioGroup constraintsRadioGroup;

  /**
   * Starts null; setActivity in a subclass is the only declared way to change it.
   */
  protected SpeedTestActivity mActivity;

  @NonNull
  public final SeekBar constraintsSeekBar;

  @NonNull
  public final TextView constraintValueText;

  @NonNull
  public final TextView maxDataLimitText;

  @NonNull
  public final TextInputLayout customServerLayout;

  @NonNull
  public final TextInputEditText customServerEditText;

  @NonNull
  public final TextInputLayout customPortLayout;

  @NonNull
  public final TextInputEditText customPortEditText;

  @NonNull
  public final TextView runsUsageText;

  @NonNull
  public final TextInputLayout dataPortLayout;

  @NonNull
  public final TextInputEditText dataPortEditText;

  @NonNull
  public final RadioButton dataRadioButton;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding
   * customServerGroup hides that whole set at once.
   */
  @NonNull
  public final Group customServerGroup;

  @NonNull
  public final Guideline guideline;

  /**
   * Binding of an included layout, not a view; its views are reached through it.
   */
  @NonNull
  public final CoordinatorLayoutBinding coordinatorBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button runButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Spinner testTypeSpinner;

  @NonNull
  public final TextView wanDeviceLabel;

  @NonNull
  public final RadioButton timeRadioButton;

  @NonNull
  public final Spinner wanDeviceSpinner;

  @NonNull
  public final TextView noteText;

  /**
   * Views are stored in parameter order. Many parameters share a type (TextViews, Buttons,
   * RadioButtons, Spinners and three TextInputLayout and TextInputEditText pairs), so two swapped
   * arguments of one type compile and bind the wrong views.
   */
  protected SpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button connectButton, Barrier barrier, TextView constraintsLabel,
      RadioGroup constraintsRadioGroup, SeekBar constraintsSeekBar, TextView constraintValueText,
      TextView maxDataLimitText, TextInputLayout customServerLayout,
      TextInputEditText customServerEditText, TextInputLayout customPortLayout,
      TextInputEditText customPortEditText, TextView runsUsageText,
      TextInputLayout dataPortLayout, TextInputEditText dataPortEditText,
      RadioButton dataRadioButton, View divider, Group customServerGroup, Guideline guideline,
      CoordinatorLayoutBinding coordinatorBinding, ProgressBar progressBar, Button runButton,
      TextView statusText, TextView resultText, TextView timeLabel, ScrollView scrollView,
      Button actionButton, Spinner testTypeSpinner, TextView wanDeviceLabel,
      RadioButton timeRadioButton, Spinner wanDeviceSpinner, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.barrier = barrier;
    this.constraintsLabel = constraintsLabel;
    this.constraintsRadioGroup = constraintsRadioGroup;
    this.constraintsSeekBar = constraintsSeekBar;
    this.constraintValueText = constraintValueText;
    this.maxDataLimitText = maxDataLimitText;
    this.customServerLayout = customServerLayout;
    this.customServerEditText = customServerEditText;
    this.customPortLayout = customPortLayout;
    this.customPortEditText = customPortEditText;
    this.runsUsageText = runsUsageText;
    this.dataPortLayout = dataPortLayout;
    this.dataPortEditText = dataPortEditText;
    this.dataRadioButton = dataRadioButton;
    this.divider = divider;
    this.customServerGroup = customServerGroup;
    this.guideline = guideline;
    this.coordinatorBinding = coordinatorBinding;
    this.progressBar = progressBar;
    this.runButton = runButton;
    this.statusText = statusText;
    this.resultText = resultText;
    this.timeLabel = timeLabel;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.testTypeSpinner = testTypeSpinner;
    this.wanDeviceLabel = wanDeviceLabel;
    this.timeRadioButton = timeRadioButton;
    this.wanDeviceSpinner = wanDeviceSpinner;
    this.noteText = noteText;
  }

  /**
   * Takes null, as the annotation allows; the concrete subclass decides how the activity is used.
   */
  public abstract void setActivity(@Nullable SpeedTestActivity activity);
}
