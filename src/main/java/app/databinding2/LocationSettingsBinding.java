/*
 * Binds the location-services settings layout to typed fields of LocationServicesLayoutBinding: a
 * toggle, a radio group of location sources with labels and error texts, a text field and three
 * buttons. mapBindings places the found views into a 21-slot array using the id table. The private
 * constructor casts them in the superclass's parameter order and keeps the root ConstraintLayout
 * itself. No variables are bound, so the dirty flag only tracks whether a pass is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class LocationSettingsBinding extends LocationServicesLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.label_location_service, 1);
    viewsWithIds.put(R.id.location_toggle_bottom_sheet, 2);
    viewsWithIds.put(R.id.radio_cardview, 3);
    viewsWithIds.put(R.id.location_set_radio, 4);
    viewsWithIds.put(R.id.auto_gnss_location_rb, 5);
    viewsWithIds.put(R.id.gnss_rb_text_label, 6);
    viewsWithIds.put(R.id.gnss_track_cb, 7);
    viewsWithIds.put(R.id.gnss_cb_text_label, 8);
    viewsWithIds.put(R.id.gnss_cb_text_label_error, 9);
    viewsWithIds.put(R.id.serving_cell_tower_cb, 10);
    viewsWithIds.put(R.id.servingcellonly_label, 11);
    viewsWithIds.put(R.id.servingcell_text_label_error, 12);
    viewsWithIds.put(R.id.gnss_cb, 13);
    viewsWithIds.put(R.id.breadcrumb_label, 14);
    viewsWithIds.put(R.id.manually, 15);
    viewsWithIds.put(R.id.manuallylabel, 16);
    viewsWithIds.put(R.id.location_et, 17);
    viewsWithIds.put(R.id.delete, 18);
    viewsWithIds.put(R.id.save, 19);
    viewsWithIds.put(R.id.cancel, 20);
  }

  /**
   * -1 sets every bit, so a new binding reports pending work until executeBindings zeroes it;
   * invalidateAll later sets it to 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set even though nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public LocationSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root in slot 0 plus the twenty table entries numbered 1 to 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
  }
  private LocationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order; for example the first is
    // slot 5, the auto GNSS radio button, and the third is slot 19, the save button.
    super(bindingComponent, root, 0
        , (RadioButton) bindings[5]
        , (TextView) bindings[8]
        , (Button) bindings[19]
        , (Button) bindings[18]
        , (RadioButton) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[1]
        , (TextView) bindings[14]
        , (CheckBox) bindings[7]
        , (TextView) bindings[6]
        , (EditText) bindings[17]
        , (RadioGroup) bindings[4]
        , (Switch) bindings[2]
        , (RadioButton) bindings[10]
        , (TextView) bindings[11]
        , (CardView) bindings[3]
        , (Button) bindings[20]
        , (RadioButton) bindings[15]
        , (TextView) bindings[9]
        , (TextView) bindings[16]
        );
    // The root is not in the table, so it comes from slot 0 and is kept here as a
    // ConstraintLayout.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass once every field is assigned.
    invalidateAll();
  }

}
