/*
 * Data-binding class for a layout whose root CoordinatorLayout holds a LinearLayout that includes
 * activity_dashboard_list, plus an app bar and an optional toolbar. It binds nothing of its own:
 * executeBindings only clears its flags and forwards to the included deviceTabs binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner likewise delegate to it, so the include
 * refreshes together with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.google.android.material.appbar.AppBarLayout;

public class DashboardBinding extends AppBarDashboardBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 is set when the observed list binding reports field 0, and 2 by invalidateAll.
     * Any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final LinearLayout dashboardContainer;

    @NonNull
    private final AppBarLayout appBar;

    public DashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        // bindings[4] is the include slot declared in the static block and bindings[3] the toolbar
        // view; a missing toolbar gives null rather than a ToolbarTitleBinding. The 1 passed as
        // the third argument matches the single local field id 0 handled in onFieldChange.
        super(bindingComponent, contentView, 1, (ScrollFormBinding) bindings[4], bindings[3] != null ? ToolbarTitleBinding.bind((View) bindings[3]) : null);
        // Links deviceTabs to this binding so that its rebinds are scheduled through this one.
        this.setContainedBinding(this.deviceTabs);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.dashboardContainer = (LinearLayout) bindings[1];
        this.dashboardContainer.setTag(null);
        this.appBar = (AppBarLayout) bindings[2];
        this.appBar.setTag(null);
        this.setRootTag(contentView);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.deviceTabs);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own flags are zero.
        if (this.deviceTabs.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.deviceTabs.invalidateAll();
        this.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.deviceTabs.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onDashboardListChange((ScrollFormBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onDashboardListChange(ScrollFormBinding ScrollFormBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Five slots: 0 root, 1 container, 2 app bar, 3 toolbar by id, and 4 the layout included
        // inside slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"activity_dashboard_list"}, new int[]{4}, new int[]{R.layout.activity_dashboard_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboard_toolbar, 3);
    }
}
