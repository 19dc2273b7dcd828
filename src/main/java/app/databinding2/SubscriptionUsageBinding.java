/*
 * Attaches data binding to a subscription usage card without binding any data. The layout holds a
 * constraint root, a recycler card, a loading bar, a title, and three rows for ethernet, modem and
 * Wi-Fi as WAN counts with arrows and change labels. The constructor maps every child into a slot
 * array and hands the views to the superclass. After that the only state is the dirty flag, which
 * the first executeBindings clears.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SubscriptionUsageBinding extends DeviceCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each child is found by id into slots 1 to 22. Slot 0 is the root, found through its tag,
        // which makes the 23 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.subscription_recycler_view, 1);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.pb_loading, 2);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.title, 3);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.inner_layout, 4);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ethernet_layout, 5);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ethernet, 6);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ethernet_value, 7);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.arrow_icon, 8);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.change_in_ethernet_count, 9);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.modem_layout, 10);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.modem_label, 11);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.modem_value, 12);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.modem_arrow_icon, 13);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.change_in_modem_count, 14);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wifi_as_wan_layout, 15);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wifi_as_wan, 16);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wifi_as_wan_value, 17);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wifi_as_wan_arrow_icon, 18);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.change_in_wifi_as_wan_count, 19);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.guideline, 20);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.guideline1, 21);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.last_days, 22);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // control flag
    private long dirtyFlags = -1L;

    public SubscriptionUsageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private SubscriptionUsageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in its own parameter order, not slot order. Each cast
        // must match the view type stored at that slot; a layout with a different view type at one
        // of these ids fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[17]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag by which mapBindings found the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the scheduled executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writes from invalidateAll and executeBindings
        // on other threads.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, yet stores nothing, since this class has no variable fields to
        // store into.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to the superclass means no observable is registered, so no field change
        // ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending state is cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
