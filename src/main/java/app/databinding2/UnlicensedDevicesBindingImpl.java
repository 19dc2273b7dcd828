/*
 * Concrete binding for a CoordinatorLayout with an app bar, an optional toolbar-title view and an
 * included content_unlicesened_devices layout. The constructor takes four positional slots from
 * mapBindings, registers the included binding as contained child contentBinding, and wraps slot 2
 * in a ToolbarTitleBinding only when it is present. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to contentBinding; this binding's own
 * flags mark only its invalidation (0x2) and child changes (0x1).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.R;

public class UnlicensedDevicesBindingImpl extends UnlicensedDevicesBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 root, 1 app bar, 2 toolbar title, 3 the include named in setIncludes.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"content_unlicesened_devices"},
                new int[] {3},
                new int[] {R.layout.content_unlicesened_devices});
        sViewsWithIds = null;
    }
    private long dirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @Nullable
    private final app.databinding2.ToolbarTitleBinding contentList;

    public UnlicensedDevicesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 equals the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnlicensedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange maps to the child binding.
        super(bindingComponent, root, 1
            , (app.databinding2.ContentUnlicesenedDevicesBinding) bindings[3]
            );
        // Registers the child so its rebind requests go through this binding.
        setContainedBinding(this.contentBinding);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root and the app bar have their inflation tags cleared before setRootTag stores this
        // binding on the root.
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        // Slot 2 may be null, leaving contentList null; users must check it first.
        this.contentList = (bindings[2] != null) ? app.databinding2.ToolbarTitleBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the own all-dirty bit; 0x1 stays for child changes.
                dirtyFlags = 0x2L;
        }
        // Also invalidates the child, so the included content is redrawn too.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts here, since executeBindingsOn below runs it.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always returns true without storing the value; no variable is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its LiveData observers follow this lifecycle.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((app.databinding2.ContentUnlicesenedDevicesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0, a whole-object change, sets 0x1 and returns true; any other id returns false.
     */
    private boolean onViewModelChange(app.databinding2.ContentUnlicesenedDevicesBinding ViewModel, int fieldId) {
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
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the child runs, so a change during the child's update
            // sets a bit again for the next pass.
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass.
        executeBindingsOn(contentBinding);
    }
}
