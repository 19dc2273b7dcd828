/*
 * Data-binding class for a layout whose root LinearLayout holds a RecyclerView found by id. It has
 * no variables or expressions, so its bind cycle only tracks whether a rebind was requested and
 * clears that flag when executeBindings runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

public class DashboardListFragmentBinding extends DashboardCardBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public DashboardListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: 0 is the root and 1 the view with R.id.dashboard_list, as registered in the
        // static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private DashboardListFragmentBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        super(bindingComponent, contentView, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[1]);
        // rootLayout is declared in the superclass; clearing its tag drops the marker that
        // mapBindings used to find it.
        this.rootLayout.setTag(null);
        this.setRootTag(contentView);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboard_list, 1);
    }
}
