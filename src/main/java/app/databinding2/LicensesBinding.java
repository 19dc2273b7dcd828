/*
 * Concrete data binding for a layout with a loading ProgressBar, a details LinearLayout, label and
 * value TextView pairs, a note and two buttons. The public constructor maps the inflated tree into
 * an 18-slot array using sViewsWithIds, and the private constructor casts each slot into the
 * matching FragmentChangeLicenseStep4Binding field. It binds no variables, so the dirty flag only
 * records that the first pass set up by invalidateAll has not yet run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class LicensesBinding extends FragmentChangeLicenseStep4Binding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each resource ID gets its own slot from 1 to 17; slot 0 is the root RelativeLayout, so
    // mapBindings is called with 18.
    sViewsWithIds.put(R.id.pb_loading, 1);
    sViewsWithIds.put(R.id.dev_layout, 2);
    sViewsWithIds.put(R.id.select_action_label, 3);
    sViewsWithIds.put(R.id.select_action, 4);
    sViewsWithIds.put(R.id.product_type_label, 5);
    sViewsWithIds.put(R.id.product_type, 6);
    sViewsWithIds.put(R.id.sub_accounts_selected_label, 7);
    sViewsWithIds.put(R.id.sub_accounts_selected, 8);
    sViewsWithIds.put(R.id.groups_selected_label, 9);
    sViewsWithIds.put(R.id.groups_selected, 10);
    sViewsWithIds.put(R.id.no_devices_selected_label, 11);
    sViewsWithIds.put(R.id.no_devices_selected, 12);
    sViewsWithIds.put(R.id.licenses_available_label, 13);
    sViewsWithIds.put(R.id.licenses_available, 14);
    sViewsWithIds.put(R.id.note, 15);
    sViewsWithIds.put(R.id.back, 16);
    sViewsWithIds.put(R.id.finish, 17);
  }

  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1;

  public LicensesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private LicensesBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are positional: each cast slot must line up with the superclass constructor's
    // parameter order, e.g. slot 16 (back) first and slot 7 last; a wrong index fails with
    // ClassCastException or, when the types match, silently binds the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[16]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.Button) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit; hasPendingBindings reports true until executeBindings resets it
      // to 0.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
