/*
 * Concrete binding for an uptime card with a chart, built on a HighchartsCardBinding base. The
 * root is mapped into ten slots: nine are located by id and passed to the base class, and slot 0,
 * the root RelativeLayout, is kept privately. No variables are declared, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class WanUptimeFragmentBindingImpl extends HighchartsCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Every child view is located by id, in slots 1 to 9; only the root at slot 0 comes from a
        // layout tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.wan_uptime_recycler_view, 1);
        viewsWithIds.put(R.id.wan_uptime_title, 2);
        viewsWithIds.put(R.id.wan_uptime_no_data, 3);
        viewsWithIds.put(R.id.wan_uptime_chart_rel, 4);
        viewsWithIds.put(R.id.wan_uptime_hi_chart, 5);
        viewsWithIds.put(R.id.total_wan_up_time, 6);
        viewsWithIds.put(R.id.arrow_icon, 7);
        viewsWithIds.put(R.id.change_in_average_percentage, 8);
        viewsWithIds.put(R.id.progress, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public WanUptimeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }
    private WanUptimeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slot 7 (arrow_icon) comes
        // first, slot 2 (wan_uptime_title) comes last, and slot 1 is cast to CardView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.highsoft.highcharts.core.HIChartView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Kept here because the base constructor takes no root layout argument.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees every field set.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, since no view in this layout is driven by a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
