/*
 * Concrete data binding for a log detail screen. Its root CoordinatorLayout holds an app bar with
 * an optional toolbar and an included content_log_detail layout. It owns no variables of its own.
 * Invalidation, pending-binding checks, the lifecycle owner and execution are each forwarded to
 * the included binding. A change reported by that binding marks this one dirty through
 * onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.google.android.material.appbar.AppBarLayout;

public class LogDetailBinding extends ContentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots. Slot 0, the root, includes content_log_detail, whose binding lands
        // in slot 3 and becomes the superclass's content binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_log_detail"},
            new int[] {3},
            new int[] {R.layout.content_log_detail});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @Nullable
    private final ToolbarTitleBinding toolbar;
    @NonNull
    private final AppBarLayout wrapToolbarLayout;

    public LogDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LogDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (ActivityLogBinding) bindings[3]
            );
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.contentBinding);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar slot may be empty, in which case toolbar stays null instead of binding a
        // null view.
        this.toolbar = (bindings[2] != null) ? ToolbarTitleBinding.bind((View) bindings[2]) : null;
        this.wrapToolbarLayout = (AppBarLayout) bindings[1];
        this.wrapToolbarLayout.setTag(null);
        setRootTag(root);
        // invalidateAll reads contentBinding, so it must run only after the superclass has stored
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced by the rebind-all
                // flag.
                mDirtyFlags = 0x2L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, and returns true on every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return contentLayout((ActivityLogBinding) object, fieldId);
        }
        return false;
    }
    private boolean contentLayout(ActivityLogBinding contentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 from the included binding sets the contentLayout-changed bit.
                        // Other field ids are ignored and return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child executes. A change that arrives
            // during execution therefore sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
    }
    // dirty flags: 0x1L contentLayout changed, 0x2L rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
