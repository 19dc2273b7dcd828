/*
 * Binds the user detail screen: a coordinator root with an app bar, an optional toolbar binding
 * and the included content_user_detail layout. It has no variables of its own, so its work is
 * forwarding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on the included contentScrollingLayout binding. A change reported by that included binding
 * only marks this one dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.google.android.material.appbar.AppBarLayout;

public class UserDetailBinding extends AppBarContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in slot 0 includes content_user_detail, whose binding lands in slot
        // 3, and toolbar_layout is found by id into slot 2. Slot 1 is not listed and comes from
        // the layout's tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_user_detail"},
            new int[] {3},
            new int[] {R.layout.content_user_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 2);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public UserDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observed field, which onFieldChange treats as the
        // included NestedScrollBinding. The toolbar binding is built only when the toolbar_layout
        // view exists; otherwise null is passed.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (NestedScrollBinding) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (bindings[2] != null) ? ToolbarTitleBinding.bind((View) bindings[2]) : null
            );
        this.appBar.setTag(null);
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.contentScrollingLayout);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; the included binding is invalidated too, so both
                // refresh in the next pass.
                mDirtyFlags = 0x2L;
        }
        contentScrollingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentScrollingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentScrollingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterBinding((NestedScrollBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the included binding as a whole changed. That sets bit 0x1 and returns true
     * so a rebind is scheduled; other field ids return false.
     */
    private boolean onChangeFooterBinding(NestedScrollBinding FooterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since nothing below depends on them; the pass
        // only runs the included binding's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentScrollingLayout);
    }
}
