/*
 * Abstract data-binding base for a regrade status layout. It holds final references to the
 * layout's text views, attribute container, progress bar and icon, plus a protected attributes
 * model. The constructor stores the views exactly as it receives them and passes the binding
 * component, root and local field count up to ViewDataBinding. A subclass supplies the attributes
 * through setAttributes and decides how they reach the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.RegradeStatusModel;

public abstract class RegradeStatusBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a value through setAttributes; subclasses read it from here.
   */
  protected RegradeStatusModel.Attributes mAttributes;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout attributesLayout;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView serialText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView firmwareText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView footerText;

  /**
   * Initialize the dataBinding
   *
   * @param bindingComponent The databinding component
   *
   * @param root The root view this binding is associated with
   *
   * @param localFieldCount The number of fields within the binding
   */
  protected RegradeStatusBinding(Object bindingComponent, View root, int localFieldCount,
      TextView detailText, TextView nameText, LinearLayout attributesLayout, TextView typeText,
      TextView versionText, TextView stateText, TextView progressText, TextView timeText,
      TextView ipText, TextView modelText, TextView serialText, ProgressBar progressBar,
      TextView firmwareText, TextView errorText, TextView countText, TextView labelText,
      TextView valueText, ImageView iconImage, TextView footerText) {
    // ViewDataBinding must be initialised first; the view references are then assigned without any
    // null checks.
    super(bindingComponent, root, localFieldCount);
    this.detailText = detailText;
    this.nameText = nameText;
    this.attributesLayout = attributesLayout;
    this.typeText = typeText;
    this.versionText = versionText;
    this.stateText = stateText;
    this.progressText = progressText;
    this.timeText = timeText;
    this.ipText = ipText;
    this.modelText = modelText;
    this.serialText = serialText;
    this.progressBar = progressBar;
    this.firmwareText = firmwareText;
    this.errorText = errorText;
    this.countText = countText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }

  /**
   * Declared abstract so each concrete binding decides how a new or null attributes object is
   * stored and shown.
   */
  public abstract void setAttributes(@Nullable RegradeStatusModel.Attributes attributes);
}
