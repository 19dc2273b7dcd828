/*
 * Concrete binding for a CoordinatorLayout with an app bar, an optional toolbar-title view and an
 * included content_licesened_devices layout. The constructor reads four positional slots from
 * mapBindings, registers the included binding as child summary, and wraps slot 2 in a
 * ToolbarTitleBinding only when that view exists. Invalidation, pending checks, the lifecycle
 * owner and execution are forwarded to summary, while this binding's flags record only its own
 * invalidation (0x2) and child changes (0x1).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.R;

public class LicensedDevicesBindingImpl extends ContentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the app bar, 2 the toolbar title, and 3 the include named
        // in setIncludes.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"content_licesened_devices"},
                new int[] {3},
                new int[] {R.layout.content_licesened_devices});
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

    public LicensedDevicesBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 matches the slot count declared in IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LicensedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by onFieldChange for the child at index 3.
        super(bindingComponent, root, 1
            , (app.databinding2.LicensedDevicesBinding) bindings[3]
            );
        // Links the child so its rebind requests are routed to this binding.
        setContainedBinding(this.summary);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags on root and app bar drops the tags the inflated views carried.
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        // Slot 2 can be null; then contentList stays null and any user of it must check first.
        this.contentList = (bindings[2] != null) ? app.databinding2.ToolbarTitleBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, leaving 0x1 for child changes.
                dirtyFlags = 0x2L;
        }
        // Invalidates the child too, so the included list is redrawn on the next pass.
        summary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts here, because executeBindingsOn below is what runs it.
        if (summary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always reports success without storing the value; no variable exists.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so LiveData in the child follows this lifecycle.
        summary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((app.databinding2.LicensedDevicesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, sets 0x1 and returns true; other ids return false.
     */
    private boolean onViewModelChange(app.databinding2.LicensedDevicesBinding ViewModel, int fieldId) {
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
            // Cleared before the child runs, so a change raised during that work leaves a bit set
            // for the next pass.
            this.dirtyFlags = 0;
        }
        // Executes the child's bindings inside this pass.
        executeBindingsOn(summary);
    }
}
