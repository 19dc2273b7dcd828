/*
 * Binds the alert detail screen's views: a coordinator layout, an app bar and an included layout
 * whose binding serves as toolbar. It declares no variables of its own. mapBindings resolves the
 * include table and the views once into a bindings array, which the private constructor unpacks
 * into fields. The included toolbar binding is registered as contained, so its changes reach
 * onFieldChange as local field 0 and set flag 0x1. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the toolbar, so it is refreshed together
 * with this layout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

public class AlertDetailBinding extends PortsToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has four binding slots. Slot 0, the root, includes content_alert_detail, and
        // that layout's binding lands in slot 3 of the array mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"content_alert_detail"},
            new int[] {3},
            new int[] { R.layout.content_alert_detail});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @Nullable
    private final app.databinding2.ToolbarTitleBinding contentAlertDetail;

    public AlertDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns a 4-entry array indexed as in
        // sIncludes. The private constructor then casts its entries into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlertDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields tracked for change notifications. The only one is
        // the included toolbar, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (app.databinding2.AlertLogDetailBinding) bindings[3]
            );
        // Registering the included binding ties it to this one, so it is rebound and dirtied along
        // with it. This has to run after super has assigned toolbar.
        setContainedBinding(this.toolbar);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tag served only to locate this view while mapping bindings, so it is cleared once
        // the view is stored.
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        // Slot 2 may hold no view, so the nested binding is created only when one was found and
        // stays null otherwise.
        this.contentAlertDetail = (bindings[2] != null) ? app.databinding2.ToolbarTitleBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are populated without
        // any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding flag. Assigning it rather than OR-ing replaces any
                // pending toolbar flag, which is harmless because everything is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so callers waiting for a settled
        // layout wait for it too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist in this layout, so nothing is stored and any id yields true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.databinding2.AlertLogDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding2.AlertLogDetailBinding Toolbar, int fieldId) {
        // fieldId 0 means the included binding as a whole changed. Other property ids return
        // false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before any work, so a change arriving during
            // the rebind sets them again and causes another pass.
            mDirtyFlags = 0;
        }
        // There are no expressions to evaluate here, so the only work is letting the toolbar run
        // its own pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
