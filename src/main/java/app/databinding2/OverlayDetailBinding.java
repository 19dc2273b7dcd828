/*
 * Binds a coordinator layout that includes one nested layout, held as appBar, and declares no
 * variables of its own. mapBindings fills a two-slot array, and the constructor registers the
 * included binding as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to that binding. A change inside it arrives as local field 0 and
 * sets flag 0x1.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

public class OverlayDetailBinding extends CoordinatorContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root coordinator at slot 0 includes content_overlay_device_detail, whose
        // binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"content_overlay_device_detail"},
            new int[] {1},
            new int[] { R.layout.content_overlay_device_detail});
        sViewsWithIds = null;
    }

    public OverlayDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OverlayDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding. The coordinator view from slot 0 is passed to the
        // superclass as well.
        super(bindingComponent, root, 1
            , (ScrollCardBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Must follow super, which assigns appBar. Registering it makes the included layout rebind
        // along with this binding.
        setContainedBinding(this.appBar);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding flag. Assigning it replaces any pending 0x1, since
                // everything is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included layout also counts as pending here.
        if (appBar.hasPendingBindings()) {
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
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((ScrollCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(ScrollCardBinding AppBar, int fieldId) {
        // Only fieldId 0, a change of the included binding as a whole, sets 0x1 and asks for a
        // rebind.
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
            mDirtyFlags = 0;
        }
        // There are no expressions to evaluate, so the pass only runs the included binding's
        // pending work.
        executeBindingsOn(appBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}
