/*
 * Binds a list item that wraps an included interface-usage layout next to a filter image and a
 * days-count text. It declares no variables. One dirty bit records a change in the included
 * binding and another a full rebind. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to headerBinding, so both layouts refresh together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

public class InterfaceFilterBinding extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(1, 
            new String[] {"fragment_interfaces_usage"},
            new int[] {2},
            new int[] {R.layout.fragment_interfaces_usage});
        sViewsWithIds.put(R.id.acu_dev_iv_filter, 3);
        sViewsWithIds.put(R.id.days_count, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The single observed field, 0, is always the included UsageBinding.
                return onUsageFieldChange((UsageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onUsageFieldChange(UsageBinding UsageObj, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public InterfaceFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InterfaceFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as a RelativeLayout, while slot 1 becomes the LinearLayout
        // mboundView0 here.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (UsageBinding) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.root.setTag(null);
        // Registers headerBinding so its changes come back through onFieldChange under local field
        // 0.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // Runs last so that headerBinding is already assigned when invalidateAll forwards to it.
        // It also replaces the all-ones start value of the flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout makes this binding report pending too.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is reported as set, though nothing is stored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions of its own, clearing the flags and running the included
            // binding's pending work is the whole rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }
    // bit 0: included binding changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
