/*
 * Binds a layout rooted in a LinearLayout that holds a live indicator (icon and text), a filter
 * icon, a swipe-to-refresh container and ten chart cards, the last six each paired with a
 * separator view. The public constructor maps the tree into 22 slots, and the private one casts
 * them into the superclass constructor in that constructor's parameter order, which does not
 * follow slot order. With no variables, the dirty flag only records that a rebind pass is owed.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

@SuppressWarnings("unchecked")
public class LiveFilterBindingImpl extends DeviceChartsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 21 come from these IDs; slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_filter_container, 1);
        sViewsWithIds.put(R.id.iv_live, 2);
        sViewsWithIds.put(R.id.tv_live, 3);
        sViewsWithIds.put(R.id.filter, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.chart1, 6);
        sViewsWithIds.put(R.id.chart2, 7);
        sViewsWithIds.put(R.id.chart3, 8);
        sViewsWithIds.put(R.id.chart4, 9);
        sViewsWithIds.put(R.id.chart5, 10);
        sViewsWithIds.put(R.id.chart5_seperator, 11);
        sViewsWithIds.put(R.id.chart6, 12);
        sViewsWithIds.put(R.id.chart6_seperator, 13);
        sViewsWithIds.put(R.id.chart7, 14);
        sViewsWithIds.put(R.id.chart7_seperator, 15);
        sViewsWithIds.put(R.id.chart8, 16);
        sViewsWithIds.put(R.id.chart8_seperator, 17);
        sViewsWithIds.put(R.id.chart9, 18);
        sViewsWithIds.put(R.id.chart9_seperator, 19);
        sViewsWithIds.put(R.id.chart10, 20);
        sViewsWithIds.put(R.id.chart10_seperator, 21);
    }

    public LiveFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LiveFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments begin with chart1, then chart10 and its separator, then chart2 onward.
        // Swapping two ViewChartCard or View arguments would still compile but attach the wrong
        // chart, so any edit must track the superclass parameter list.
        super(bindingComponent, root, 0
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[6]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[20]
            , (android.view.View) bindings[21]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[7]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[8]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[9]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[10]
            , (android.view.View) bindings[11]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[12]
            , (android.view.View) bindings[13]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[14]
            , (android.view.View) bindings[15]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[16]
            , (android.view.View) bindings[17]
            , (com.telretra.netcloud.manager.ui.devices.ViewChartCard) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's binding tag left for mapBindings; setRootTag then stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as owed; requestRebind then schedules executeBindings.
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

    public boolean setVariable(int variableId, Object variable)  {
        // Always true: no variables exist to match, so any ID is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
