/*
 * Binds a screen whose only content is one included layout. The coordinator root is mapped in slot
 * 0 and the included binding in slot 1. Invalidation, pending checks, the lifecycle owner and each
 * binding pass are all forwarded to that child binding. The included binding is also the one
 * observed local field, so its changes come back through onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

/**
 * Binds the subscription license screen (activity_subscription_license_detail): a coordinator
 * root holding the included license detail.
 */
public class SubscriptionBinding extends LicenseContainerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots. The entry for slot 0 says the coordinator holds the include, and the
        // include's binding goes in slot 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"content_subscription_license_detail"}, new int[] {1},
                new int[] {R.layout.content_subscription_license_detail});
        sViewsWithIds = null;
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;

    private long mDirtyFlags = -1L;

    public SubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count, with the included binding as field 0.
        super(bindingComponent, root, 1
            , (LicenseDetailBinding) bindings[1]
            );
        // This runs after super so that licenseBinding is already set, and it registers this
        // binding as the child's container.
        setContainedBinding(this.licenseBinding);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 sits above the field bit 0x1 that onFieldChange sets, so a full invalidation and
            // a child change set different bits.
            mDirtyFlags = 0x2L;
        }
        licenseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (licenseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        licenseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field is one included binding; a change there makes this binding dirty.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // For field 0 this sets bit 0x1, which marks a pending pass until executeBindings
                // clears it.
                mDirtyFlags |= 1L << localFieldId;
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
        // Own flags are cleared first, then the included binding's pending work runs in the same
        // pass.
        executeBindingsOn(licenseBinding);
    }
}
