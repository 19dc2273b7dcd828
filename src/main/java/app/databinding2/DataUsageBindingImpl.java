/*
 * Binds a data usage screen that has no variables or expressions. mapBindings resolves three cards
 * by id and the refresh layout from its tag, and rebinding only clears the dirty flags.
 * invalidateAll sets the flag and executeBindings clears it, both under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.DataUsageByDayCard;
import com.telretra.netcloud.manager.util.DataUsageClientCards;

/**
 * Binding with no variables and no bound expressions. It only resolves the two client cards, the
 * by-day card and the SwipeRefreshLayout root in slot 0.
 */
public class DataUsageBindingImpl extends DataUsageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The cards take slots 1 to 3 of the 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.client1_card, 1);
        sViewsWithIds.put(R.id.client2_card, 2);
        sViewsWithIds.put(R.id.data_usage_card, 3);
    }

    /**
     * The only bit ever used is 0x1, set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // standard constructor
    public DataUsageBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // 4 is the slot count: slot 0 for the refresh layout plus the three card slots from
        // sViewsWithIds.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));

    }

    private DataUsageBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0
                , (DataUsageClientCards) bindings[1], (DataUsageClientCards) bindings[2]
                , (DataUsageByDayCard) bindings[3], (SwipeRefreshLayout) bindings[0]
        );
        // Only the refresh layout was found by tag, so only its tag is cleared; setRootTag then
        // records this binding on the root view.
        this.refreshLayout.setTag(null);
        setRootTag(rootView);
        // Sets bit 0x1 and requests a rebind, so the first executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int internalFieldID) {
        // With zero local fields nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // Clearing to zero is all this pass does; hasPendingBindings then stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }

    }


}
