/*
 * Concrete data binding for a layout with an app bar, a RecyclerView, a description TextView and
 * an included toolbar-title layout. The public constructor maps the inflated view tree into a
 * five-slot array, the private one casts the slots into the RecyclerAppBarBinding fields, and
 * invalidateAll then schedules a first pass. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class LicenseBinding extends RecyclerAppBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by resource ID go to slots 3 and 4; slot 0 is the root, and slots 1 and 2 come
    // from views the layout tags for binding.
    sViewsWithIds.put(R.id.third_party_license_desc, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private final ToolbarTitleBinding summaryBinding;

  private long dirtyFlags = -1;

  public LicenseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LicenseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.appBar.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    Object binding2 = bindings[2];
    // The included toolbar layout may be absent from slot 2, in which case summaryBinding stays
    // null.
    this.summaryBinding = (binding2 != null) ? ToolbarTitleBinding.bind((android.view.View) binding2) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
