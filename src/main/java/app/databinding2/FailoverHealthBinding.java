/*
 * Binds a screen of device health cards whose root is a SwipeRefreshLayout. mapBindings fills a
 * six-slot array from the view tree using the id table, and the constructor hands the root and
 * five card views to the DeviceCardsBinding superclass. No variable is bound, so the dirty flag
 * only marks the first pass: it is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class FailoverHealthBinding extends DeviceCardsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five ids fill slots 1 to 5. Slot 0 is the SwipeRefreshLayout root, which is cast below
        // and exposed by the superclass as refreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wan_uptime_chart, 1);
        sViewsWithIds.put(R.id.view_summary_health_card, 2);
        sViewsWithIds.put(R.id.view_fail_over_card, 3);
        sViewsWithIds.put(R.id.activeFailOverCard, 4);
        sViewsWithIds.put(R.id.qoeCard, 5);
    }

    public FailoverHealthBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus the five mapped card views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FailoverHealthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the DeviceCardsBinding parameter order, so slot 4 goes first and the
        // root, slot 0, goes third.
        super(bindingComponent, root, 0
            , (com.telretra.netcloud.manager.ui.devices.ActiveFailOverCardView) bindings[4]
            , (com.telretra.netcloud.manager.ui.devices.QualityOfExperienceCard) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.telretra.netcloud.manager.ui.devices.ViewFailoverCard) bindings[3]
            , (com.telretra.netcloud.manager.ui.devices.ViewSummaryHealthCard) bindings[2]
            , (com.telretra.netcloud.manager.util.WanUptimeCard) bindings[1]
            );
        // refreshLayout is the root itself. Its cleared tag is then replaced by setRootTag, which
        // links the root to this binding.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x1 marks the one pass this layout needs. requestRebind schedules executeBindings
     * instead of running it immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so the empty switch never matches. Returning
        // false reports that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the lock; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
