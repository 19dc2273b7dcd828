/*
 * Maps the inflated views into four slots. Slot 1 is the switch, slot 2 the placeholder view and
 * slot 3 the included services binding; the root layout at slot 0 is kept here. The binding has no
 * variables. Its dirty mask covers only a full invalidate and changes from the included binding.
 * Invalidation, the pending check, the lifecycle owner and each bind pass are forwarded to the
 * included binding, so parent and child stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

/**
 * Binds the location tracking panel (layout_location_tracking_enable): a root layout holding the
 * enable switch, the placeholder view and the included location services card.
 */
public class LocationServicesBinding extends SettingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match mapBindings; the include is declared on the root view at index 0 and
        // its binding lands in slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"location_services_layout"}, new int[] {3},
                new int[] {R.layout.location_services_layout});
        // Null means no view is looked up by id; every slot comes from layout tags or the include.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LocationServicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LocationServicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves room for one observed field, which onFieldChange accepts only
        // as id 0.
        super(bindingComponent, root, 1
            , (Switch) bindings[1]
            , (View) bindings[2]
            , (LocationServicesLayoutBinding) bindings[3]
            );
        this.enableSwitch.setTag(null);
        this.placeholderView.setTag(null);
        setContainedBinding(this.servicesBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces any earlier bit with 0x2; the included binding is
            // invalidated in the same call so both rebind together.
            mDirtyFlags = 0x2L;
        }
        servicesBinding.invalidateAll();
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
        if (servicesBinding.hasPendingBindings()) {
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
        // The included binding gets the same owner as this one.
        servicesBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field is one included binding; a change there makes this binding dirty.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // For id 0 this sets 0x1, a bit separate from invalidateAll's 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here, so after the flags are cleared the pass only runs the
            // included binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(servicesBinding);
    }
}
