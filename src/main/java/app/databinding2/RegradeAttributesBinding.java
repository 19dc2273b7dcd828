/*
 * Abstract binding base for a layout showing a RegradeModel.Attributes value through fourteen text
 * views, a detail LinearLayout and a progress bar. The setAttributes setter is left to a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.RegradeModel;

public abstract class RegradeAttributesBinding extends ViewDataBinding {
  public final LinearLayout detailLayout;

  public final TextView countText;

  public final TextView jitterText;

  public final TextView latencyText;

  public final TextView lossText;

  public final TextView maxText;

  public final TextView minText;

  public final TextView modeText;

  public final ProgressBar progressBar;

  public final TextView rateText;

  public final TextView speedText;

  public final TextView statusText;

  public final TextView timeText;

  public final TextView typeText;

  public final TextView nameText;

  public final TextView valueText;

  /**
   * Protected so that a subclass implementing setAttributes can store and read the bound value.
   */
  protected RegradeModel.Attributes attributes;

  /**
   * Parameters are ordered differently from the fields (detailLayout is third and progressBar
   * twelfth), so a subclass must follow this signature. Each view is stored in the field of the
   * same name.
   */
  protected RegradeAttributesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, TextView jitterText, LinearLayout detailLayout, TextView latencyText,
      TextView lossText, TextView maxText, TextView minText, TextView modeText,
      TextView rateText, TextView speedText, TextView statusText, ProgressBar progressBar,
      TextView timeText, TextView typeText, TextView nameText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.countText = countText;
    this.jitterText = jitterText;
    this.latencyText = latencyText;
    this.lossText = lossText;
    this.maxText = maxText;
    this.minText = minText;
    this.modeText = modeText;
    this.progressBar = progressBar;
    this.rateText = rateText;
    this.speedText = speedText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  /**
   * Left to a subclass, which decides how the attributes are stored and bound to the views.
   */
  public abstract void setAttributes(RegradeModel.Attributes attributes);
}
