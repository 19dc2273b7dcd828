/*
 * Concrete binding for the tabbed screen. The root is mapped into an eight-slot array, seven slots
 * go to the base class and slot 2 is bound separately as an included toolbar-title layout. No
 * variables are declared, so the dirty-flag methods only raise, test and clear one bit, and each
 * rebind leaves the views as they are.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class TabbedLayoutBindingImpl extends TabbedLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Views located by id fill slots 3 to 7; slots 0, 1 and 2 hold the root coordinator, the
        // app bar and the include.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.if_tabs, 3);
        viewsWithIds.put(R.id.tab_details, 4);
        viewsWithIds.put(R.id.tab_usage, 5);
        viewsWithIds.put(R.id.tab_signal, 6);
        viewsWithIds.put(R.id.if_views, 7);
    }

    private final ToolbarTitleBinding includedTabs;

    public TabbedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private TabbedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tab slots do not follow parameter order: detailsTab takes slot 4 (tab_details),
        // signalTab slot 6 (tab_signal) and usageTab slot 5 (tab_usage).
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.telretra.netcloud.manager.ui.LockingViewPager) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabItem) bindings[4]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[5]
            );
        // Clears the tags mapBindings read to locate these views.
        this.appBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Null when slot 2 is empty; otherwise the included view is bound through its own binding
        // class.
        this.includedTabs = (bindings[2] != null) ? ToolbarTitleBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Must come last: it raises the dirty bit and schedules the first pass only after every
        // field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no views to update, clearing the flag is the whole pass; hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
