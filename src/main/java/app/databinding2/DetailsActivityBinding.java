/*
 * Binds the details screen layout to typed view fields without binding any data variables. A
 * static table maps each layout id to a slot index, and mapBindings fills a ten-slot array with
 * the views it finds. The private constructor casts those slots and hands them to the
 * ActivityMainBinding superclass. The dirty flag only records whether a pass is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public class DetailsActivityBinding extends ActivityMainBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Index 0 is absent from the table because it holds the root, which the constructor passes on
    // as the CoordinatorLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appbar, 1);
    viewsWithIds.put(R.id.details_toolbar, 2);
    viewsWithIds.put(R.id.main_details_tabs, 3);
    viewsWithIds.put(R.id.cp_tab, 4);
    viewsWithIds.put(R.id.logs_tab, 5);
    viewsWithIds.put(R.id.report_tab, 6);
    viewsWithIds.put(R.id.more_tab, 7);
    viewsWithIds.put(R.id.action_progress, 8);
    viewsWithIds.put(R.id.tab_container, 9);
  }

  /**
   * Starting at -1 sets every bit, so hasPendingBindings answers true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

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
    // No variable is stored, yet every id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public DetailsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: slots 0 to 9, one past the largest index in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
  }
  private DetailsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[8]
        , (AppBarLayout) bindings[1]
        , (TabItem) bindings[4]
        , (Toolbar) bindings[2]
        , (TabItem) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (TabLayout) bindings[3]
        , (TabItem) bindings[7]
        , (TabItem) bindings[6]
        , (LockingViewPager) bindings[9]
        );
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
