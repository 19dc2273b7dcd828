/*
 * Binds the device tab layout: a coordinator root, an app bar, a tab strip with four tab items, a
 * locking view pager and an optional toolbar-title binding, all handed to the superclass as found
 * views. Nothing in it is observed or bound to data. The dirty flag only records that the first
 * pass has not run yet, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class DeviceTabsBinding extends MainTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots 3 to 8 are filled by view id, and mapBindings is sized for nine slots, 0 to 8.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.overlay_device_tabs, 3);
        viewIdMap.put(R.id.tabItem, 4);
        viewIdMap.put(R.id.tabItem2, 5);
        viewIdMap.put(R.id.tabItem3, 6);
        viewIdMap.put(R.id.tabItem4, 7);
        viewIdMap.put(R.id.tab_container, 8);
    }

    private long mDirtyFlags = -1L;
    @Nullable
    private final ToolbarTitleBinding mboundView2;

    public DeviceTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includedLayouts, viewIdMap));
    }

    private DeviceTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Zero local fields, since no observable values are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.google.android.material.tabs.TabLayout) bindings[3], (com.telretra.netcloud.manager.ui.LockingViewPager) bindings[8], (com.google.android.material.tabs.TabItem) bindings[4], (com.google.android.material.tabs.TabItem) bindings[5], (com.google.android.material.tabs.TabItem) bindings[6], (com.google.android.material.tabs.TabItem) bindings[7]);
        this.appBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Slot 2 may be missing from the inflated tree, and then no toolbar binding is made.
        this.mboundView2 = (bindings[2] != null) ? ToolbarTitleBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only flags that a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
