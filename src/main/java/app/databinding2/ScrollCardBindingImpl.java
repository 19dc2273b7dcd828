/*
 * Binds a scroll view whose only binding content is an included summary card, and passes its
 * lifecycle on to that child. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on summaryCard as well as on this binding. Changes signalled by the
 * child arrive through onFieldChange as local field 0 and set flag 0x1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

public class ScrollCardBindingImpl extends ScrollCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the RelativeLayout, includes card_overlay_device_details_summary, and its
        // binding goes into slot 2 of the three-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"card_overlay_device_details_summary"},
            new int[] {2},
            new int[] {R.layout.card_overlay_device_details_summary});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ScrollCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScrollCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which onFieldChange handles as id 0 for the summary card.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (OverlayDeviceBinding) bindings[2]
            );
        this.scrollView.setTag(null);
        // Registers summaryCard as a binding contained by this one, which executeBindingsOn later
        // drives.
        setContainedBinding(this.summaryCard);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one call marks both layouts for a full rebind.
        summaryCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (summaryCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        summaryCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummaryCard((OverlayDeviceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummaryCard(OverlayDeviceBinding SummaryCard, int fieldId) {
        // Only field id 0 sets flag 0x1 and reports a change; any other id is ignored.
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
        // Flag 0x1 from the child is cleared with no further effect, since this layout binds
        // nothing itself. The child's bindings then run in this same pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(summaryCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summaryCard
        flag 1 (0x2L): null
    flag mapping end*/
}
