/*
 * Binds a client-connected-by-day card layout that has no data variables. The constructor locates
 * seven views, slot 0 plus six by id, and hands them to the base class. The binding pass only
 * clears its dirty flag and never touches a view. Any content therefore has to be set on the views
 * directly, such as the ClientConnectedByDayCard in slot 6.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class ClientConnectedCardBinding extends ClientConnectedByDayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dash_traffic_card, 1);
        sViewsWithIds.put(R.id.rel_client, 2);
        sViewsWithIds.put(R.id.client_connected_title, 3);
        sViewsWithIds.put(R.id.total_client_label, 4);
        sViewsWithIds.put(R.id.total_clients_label, 5);
        sViewsWithIds.put(R.id.clientConnected, 6);
    }

    private long mDirtyFlags = -1L;

    public ClientConnectedCardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }
    private ClientConnectedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.telretra.netcloud.manager.util.ClientConnectedByDayCard) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag this binding uses; it marks that a pass is pending.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id without storing anything. A caller setting any variable is told it
     * was accepted even though nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clearing the flag is all a pass does, which stops hasPendingBindings from returning true; no
     * view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
