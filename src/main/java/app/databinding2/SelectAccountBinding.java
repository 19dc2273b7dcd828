/*
 * Binds the account-selection layout to the fields declared by DeviceListBinding: a loading bar, a
 * description, two recycler views and back and next buttons. An id table maps seven views to slots
 * 1 to 7 for mapBindings. The private constructor casts them into the superclass and keeps the
 * root ConstraintLayout from slot 0. There are no variables, so the dirty flag only marks a
 * pending pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

public class SelectAccountBinding extends DeviceListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.expandable_background_view, 1);
    viewsWithIds.put(R.id.pb_loading, 2);
    viewsWithIds.put(R.id.select_account_desc, 3);
    viewsWithIds.put(R.id.titlerecyclerview, 4);
    viewsWithIds.put(R.id.recycler_view, 5);
    viewsWithIds.put(R.id.back, 6);
    viewsWithIds.put(R.id.next, 7);
  }

  /**
   * -1 marks everything dirty until the first executeBindings clears it.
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
    boolean variableSet = true;
      // Reports success for any id although nothing is stored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public SelectAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: slot 0 for the root plus table indexes 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }
  private SelectAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: slot 6, the back button, comes first and slot 7,
    // the next button, third.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (View) bindings[1]
        , (Button) bindings[7]
        , (ProgressBar) bindings[2]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[3]
        , (RecyclerView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
