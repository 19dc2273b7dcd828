/*
 * Binds a screen made of an app bar, a coordinator, a toolbar found by id and an included
 * content_user_detail layout, with no variables of its own. The included layout, held as
 * contentScrollingLayout, is registered as a contained binding. Invalidation, pending checks, the
 * lifecycle owner and each rebind are all forwarded to it. Its field changes come back through
 * onFieldChange as local field 0 and set dirty bit 0x1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

public class UserDetailBindingImpl extends AppBarContentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(4);
        // The layout included under the root goes to slot 3, and toolbar_layout goes to slot 2 by
        // id.
        sIncludes.setIncludes(0, new String[]{"content_user_detail"}, new int[]{3}, new int[]{R.layout.content_user_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public UserDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is turned into a ToolbarTitleBinding only when that view was found, so the
        // superclass may receive null.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (NestedScrollBinding) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , bindings[2] != null ? ToolbarTitleBinding.bind((View) bindings[2]) : null
        );
        this.appBar.setTag(null);
        // Registering the child ties its change notifications to this binding's local field 0,
        // which is the case handled in onFieldChange.
        setContainedBinding(this.contentScrollingLayout);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the included layout's views.
        contentScrollingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (contentScrollingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateDirtyFlag((NestedScrollBinding) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlag(NestedScrollBinding NestedScrollBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentScrollingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(contentScrollingLayout);
    }
}
