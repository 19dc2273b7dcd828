/*
 * Binds a layout rooted in a card view that holds data-used and total-hours sections with trend
 * texts, a guideline, a no-data text and a progress bar. The public constructor has the data
 * binding library map the view tree into a 13-slot array, and the private one casts each slot into
 * the superclass constructor. The layout has no variables, so the dirty flag only records whether
 * a rebind pass is still owed, and executeBindings just clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

@SuppressWarnings("unchecked")
public class FailoverBindingImpl extends DetailLayoutBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to binding slots 1 to 12; slot 0 is the root card view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_failover, 1);
        sViewsWithIds.put(R.id.data_used_layout, 2);
        sViewsWithIds.put(R.id.data_used, 3);
        sViewsWithIds.put(R.id.data, 4);
        sViewsWithIds.put(R.id.trend_data, 5);
        sViewsWithIds.put(R.id.total_hours_layout, 6);
        sViewsWithIds.put(R.id.total_hours, 7);
        sViewsWithIds.put(R.id.hours, 8);
        sViewsWithIds.put(R.id.trend_hours, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.no_data_view, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
    }

    public FailoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FailoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tag that mapBindings read from the root; setRootTag then records this
        // binding on the root so it can be found from the view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // Accepts any variable ID and stores nothing, since the layout has no variables.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x1, and
     * executeBindings resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
