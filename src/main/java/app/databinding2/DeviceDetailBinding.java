/*
 * Maps the inflated views into three slots and hands them to the superclass: slot 1 is the refresh
 * layout, slot 2 the included panel binding, and slot 0 the coordinator root, which is kept here.
 * The binding has no variables of its own. Its dirty bit mask covers only a full invalidate and
 * changes from the included binding. Invalidation, the pending check, the lifecycle owner and each
 * bind pass are all forwarded to the included binding, so parent and child change state together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;

/**
 * Binds the device home tab (fragment_detail_home): a coordinator root, the refresh layout and
 * the included device detail panels.
 */
public class DeviceDetailBinding extends CoordinatorRefreshBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the slot count passed to mapBindings; the include is declared on the
        // view at slot 1 and its binding lands in slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(1, new String[] {"content_device_detail"}, new int[] {2},
                new int[] {R.layout.content_device_detail});
        // Null means no view is looked up by id; every slot is filled from layout tags or the
        // include.
        sViewsWithIds = null;
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    /**
     * All bits set, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DeviceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves room for one observed field, which onFieldChange accepts only
        // as id 0.
        super(bindingComponent, root, 1
            , (SwipeRefreshLayout) bindings[1]
            , (ScrollablePanelsBinding) bindings[2]
            );
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.appBarContent);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, so any earlier bit is replaced by 0x2; the included binding is
            // invalidated in the same call so both rebind together.
            mDirtyFlags = 0x2L;
        }
        appBarContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock covers only this binding's flags and is released before the child is asked;
        // work pending in either one counts.
        if (appBarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused because this layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field is one included binding; a change there makes this binding dirty.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // For id 0 this sets 1L << 0 = 0x1, a bit separate from invalidateAll's 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding writes no views itself, so clearing its flags and running the included
            // binding's pending work is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBarContent);
    }
}
