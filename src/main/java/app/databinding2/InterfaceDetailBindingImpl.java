/*
 * Concrete binding for a CoordinatorLayout root that includes content_interface_detail as a nested
 * binding. Its own dirty flags only record invalidation and child changes; the real updates happen
 * in the child appBar, to which invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward. When the child reports a whole-object change, onViewModelChange
 * sets bit 0x1 here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.R;

public class InterfaceDetailBindingImpl extends CoordinatorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: index 0 is the root, and the include inside it is placed at index 1 under the
        // layout named in setIncludes.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"content_interface_detail"},
                new int[] {1},
                new int[] {R.layout.content_interface_detail});
        sViewsWithIds = null;
    }
    private long dirtyFlags = 0xffffffffffffffffL;

    public InterfaceDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 equals the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InterfaceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange treats as the child binding.
        super(bindingComponent, root, 1
            , (app.databinding2.NetworkInterfaceFragmentBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Makes the child defer rebind requests to this parent, so both update in one pass.
        setContainedBinding(this.appBar);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own all-dirty bit; 0x1 is left for child changes.
                dirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh also redraws the included layout.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, since only this binding's
        // executeBindings runs it.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always returns true and stores nothing; no variable is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes LiveData under the same lifecycle owner.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((app.databinding2.NetworkInterfaceFragmentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed, which sets bit 0x1; any other field id is
     * ignored and returns false.
     */
    private boolean onViewModelChange(app.databinding2.NetworkInterfaceFragmentBinding ViewModel, int fieldId) {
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
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // the child's update sets a bit again instead of being lost.
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings now, in this pass, rather than on a schedule of its
        // own.
        executeBindingsOn(appBar);
    }
}
