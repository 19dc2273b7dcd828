/*
 * Binds a chart value card whose views carry no data expressions. Construction maps the id-listed
 * views into an eight-slot array and hands them to ChartCardBinding. After that, the dirty-flag
 * cycle only sets and clears a single flag: invalidateAll sets it and requests a rebind,
 * executeBindings resets it, and hasPendingBindings reports whether that reset has happened yet.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class ChartValueBinding extends ChartCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view id to the slot it takes in the array from mapBindings, here slots
        // 1 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart_container, 1);
        sViewsWithIds.put(R.id.hi_chart, 2);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.icon, 3);
        sViewsWithIds.put(R.id.mode, 4);
        sViewsWithIds.put(R.id.value, 5);
        sViewsWithIds.put(R.id.units, 6);
        sViewsWithIds.put(R.id.no_data, 7);
    }

    public ChartValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChartValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 1 goes first and
        // slot 0 second, and slots 7, 6 and 5 come last in reverse. A change on either side needs
        // the other checked, or a cast fails.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.highsoft.highcharts.core.HIChartView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the plain tag on this view once mapBindings has read it; setRootTag then
        // associates this binding with the root.
        this.chartContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so any nonzero value means a rebind is pending.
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
     * Stores nothing and returns true for every id and value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the pending flag, under the same lock
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
