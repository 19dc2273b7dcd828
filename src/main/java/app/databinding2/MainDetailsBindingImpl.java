/*
 * Concrete binding for the details screen. It maps the inflated layout into a six-slot array,
 * hands five slots to the base class and binds slot 2 separately as an included toolbar-title
 * layout. With no variables, invalidateAll, hasPendingBindings and executeBindings only raise,
 * test and clear a single dirty bit, so a rebind changes no view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class MainDetailsBindingImpl extends MainDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Views located by id fill slots 3, 4 and 5; slots 0, 1 and 2 hold the root coordinator,
        // the app bar and the include.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.main_details_tabs, 3);
        viewsWithIds.put(R.id.tab_container, 4);
        viewsWithIds.put(R.id.progress, 5);
    }

    private final ToolbarTitleBinding includedTabs;

    public MainDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5, the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private MainDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes coordinatorLayout, slot 3 (main_details_tabs) becomes
        // tabLayout and slot 4 (tab_container) becomes viewPager.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (com.telretra.netcloud.manager.ui.LockingViewPager) bindings[4]
            );
        // Clears the tags mapBindings read to find these two views, leaving the tag free for other
        // use.
        this.appBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Null when slot 2 is empty; otherwise the included view is bound through its own binding
        // class.
        this.includedTabs = (bindings[2] != null) ? ToolbarTitleBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root view so the root can be mapped back to it later.
        setRootTag(root);
        // Must come last: it raises the dirty bit and schedules the first pass only after every
        // field above is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit this class uses; this also
                // replaces the all-ones start value.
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
        // Returns true for any id without storing anything, as this layout declares no variables.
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
            // Nothing is bound, so clearing the flag is the whole pass; hasPendingBindings then
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
