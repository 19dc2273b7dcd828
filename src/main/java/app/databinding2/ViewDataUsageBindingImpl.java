/*
 * Binds the data usage layout, whose root is a NestedScrollView. The public constructor maps the
 * tree into four slots, slot 0 for the root and slots 1 to 3 by ID, and the private one casts them
 * into the superclass. The layout has no variables, so the dirty flag only records that a rebind
 * pass is owed, and executeBindings just clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

@SuppressWarnings("unchecked")
public class ViewDataUsageBindingImpl extends ViewDataUsageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.summary_recycler_view, 1);
        sViewsWithIds.put(R.id.data_usage, 2);
        sViewsWithIds.put(R.id.wan_uptime_chart, 3);
    }
    /**
     * Kept here because the superclass has no field for the root scroll view.
     */
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ViewDataUsageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewDataUsageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telretra.netcloud.manager.util.ViewDataUsageFragment) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.telretra.netcloud.manager.util.WanUptimeCard) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's binding tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any ID without storing anything, as there are no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
