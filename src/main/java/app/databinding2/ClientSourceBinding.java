/*
 * Binds a card layout that has no data variables. The constructor maps the root view tree into
 * seven slots, hands them to ClientSourceCardBinding as typed views and schedules one rebind.
 * invalidateAll sets the single dirty bit 0x1, and hasPendingBindings reports it until
 * executeBindings runs, so a rebind here does nothing beyond resetting that state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClientSourceBinding extends ClientSourceCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts ;
    @Nullable
    private static final SparseIntArray sViewIdMap ;
    static {
        sIncludedLayouts  = null ;
        // mapBindings puts each view with these ids into slots 1 to 6, and slot 0 holds the root.
        // The constructor casts by these slot numbers, so renumbering an entry here means changing
        // its cast below as well.
        sViewIdMap  = new SparseIntArray() ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.dash_traffic_card , 1) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.rel_client , 2) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.client_source_title , 3) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.total_client_label , 4) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.total_clients_label , 5) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.client_source , 6) ;
    }

    public ClientSourceBinding(@Nullable DataBindingComponent aBindingComponent , @Nullable View root) {
        // Seven slots cover index 0 for the root plus the six ids mapped above.
        this(aBindingComponent, root, mapBindings(aBindingComponent, root, 7 , sIncludedLayouts, sViewIdMap));
    }
    private ClientSourceBinding(@Nullable DataBindingComponent aBindingComponent , @Nullable View root, Object[] aBindings) {
        super(aBindingComponent, root, 0
            , (com.telretra.netcloud.manager.util.ClientSourceCardView) aBindings[6]
            , (android.widget.TextView) aBindings[3]
            , (android.widget.LinearLayout) aBindings[0]
            , (androidx.cardview.widget.CardView) aBindings[1]
            , (android.widget.RelativeLayout) aBindings[2]
            , (android.widget.TextView) aBindings[4]
            , (android.widget.TextView) aBindings[5]
            );
        // The tag on container is cleared once mapBindings has finished reading the tree.
        // setRootTag then records this binding on root.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1, so hasPendingBindings is
        // true until the first pass.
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
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
