/*
 * Concrete binding for the data usage screen. It pulls two views out of the inflated tree, hands
 * them to FragmentDataUsageViewBinding and tracks a single dirty flag. No variables or observable
 * fields are bound, so executeBindings only clears that flag and a rebind never touches a view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.ViewDataUsageFragment;

public class DataUsageFragmentBinding  extends FragmentDataUsageViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with id data_usage into slot 1 of the bindings array; slot 0
        // holds the tagged root.
        sViewsWithIds.put(R.id.data_usage, 1);
    }

    public DataUsageFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 must exceed the highest slot used, here index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DataUsageFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewDataUsageFragment) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                );
        // Clears the binding tag on the mapped root view; setRootTag then records this binding on
        // root so it can be looked up from the view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Field initialisers run after the super call, so the constructor's invalidateAll
            // overwrites the all-ones start value with this single bit. One bit is enough because
            // the layout has no bound expressions.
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
            // Once the flag is cleared, hasPendingBindings returns false until invalidateAll is
            // called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
