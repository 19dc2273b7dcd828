/*
 * Binds a screen made of an app bar, a coordinator, an optional toolbar and a LockingViewPager,
 * with no variables or expressions, so a rebind only clears the dirty flag. The constructor maps
 * four slots, passes the app bar, coordinator and pager to the superclass, and binds the toolbar
 * view when it is present.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.R;

public class TabContainerBindingImpl extends AppBarPagerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @Nullable
    private final ToolbarTitleBinding includedToolbarBinding;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tab_container is found by id and lands in slot 3, which the constructor casts to
        // LockingViewPager.
        sViewsWithIds.put(R.id.tab_container, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public TabContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.telretra.netcloud.manager.ui.LockingViewPager) bindings[3]
        );
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        this.includedToolbarBinding = bindings[2] != null ? ToolbarTitleBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit is used here, because no variable can mark this binding dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is never an observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
