/*
 * Binds a detail layout whose root is a SwipeRefreshLayout and which has no data variables. The
 * constructor maps the view tree into 26 slots and passes every slot up to
 * SwipeRefreshDetailBinding as a typed view, then clears one view's tag, tags the root and
 * schedules one pass. The only state is the dirty bit 0x1: invalidateAll raises it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwipeRefreshDetailBindingImpl extends SwipeRefreshDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null ;
    @Nullable
    private static final SparseIntArray sViewIdMap ;
    static {
        sViewIdMap  = new SparseIntArray() ;
        // These ids fill slots 1 to 25. Slot 0 is the root, which the constructor casts to
        // SwipeRefreshLayout.
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.vertical_guideline , 1) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.label_current_license , 2) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.txt_current_license , 3) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.label_product , 4) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.txt_product , 5) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.label_mac_address , 6) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.txt_mac_address , 7) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.label_serial_number , 8) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.txt_serial_number , 9) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.label_upgrade , 10) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.btn_upgrade , 11) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.seperator1 , 12) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.label_downgrade , 13) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.btn_downgrade , 14) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.seperator2 , 15) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.group , 16) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.group1 , 17) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.change_license_non_compliant_desc , 18) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.more_info , 19) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.buy_license , 20) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.label_unlicense , 21) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.btn_unlicense , 22) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.seperator_3 , 23) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.link_see_feature_comparision_chart , 24) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.note , 25) ;
    }

    public SwipeRefreshDetailBindingImpl(@Nullable DataBindingComponent aBindingComponent , @Nullable View root) {
        // The 26 slots cover index 0 plus ids up to 25, so adding an id at slot 26 would require
        // raising this count.
        this(aBindingComponent, root, mapBindings(aBindingComponent, root, 26 , sIncludedLayouts, sViewIdMap));
    }
    private SwipeRefreshDetailBindingImpl(@Nullable DataBindingComponent aBindingComponent , @Nullable View root, Object[] aBindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 11,
        // and root slot 0 is passed twenty-first. A swapped pair of same-typed views still
        // compiles and silently misassigns fields.
        super(aBindingComponent, root, 0
            , (android.widget.Button) aBindings[11]
            , (android.widget.Button) aBindings[14]
            , (android.widget.Button) aBindings[22]
            , (android.widget.TextView) aBindings[8]
            , (android.widget.TextView) aBindings[24]
            , (androidx.constraintlayout.widget.Group) aBindings[16]
            , (androidx.constraintlayout.widget.Group) aBindings[17]
            , (android.widget.TextView) aBindings[2]
            , (android.widget.TextView) aBindings[5]
            , (android.widget.TextView) aBindings[6]
            , (android.widget.TextView) aBindings[9]
            , (android.widget.TextView) aBindings[7]
            , (android.widget.TextView) aBindings[3]
            , (android.widget.TextView) aBindings[10]
            , (android.widget.TextView) aBindings[18]
            , (android.widget.TextView) aBindings[19]
            , (android.widget.TextView) aBindings[25]
            , (android.view.View) aBindings[12]
            , (android.view.View) aBindings[15]
            , (android.view.View) aBindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) aBindings[0]
            , (android.widget.TextView) aBindings[21]
            , (android.widget.TextView) aBindings[20]
            , (android.widget.TextView) aBindings[13]
            , (android.widget.TextView) aBindings[4]
            , (androidx.constraintlayout.widget.Guideline) aBindings[1]
            );
        // Only progressText, a superclass field, has its tag cleared; the other mapped views keep
        // theirs.
        this.progressText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules a pass.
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
        // This returns true from construction until the first executeBindings clears the bit, and
        // again after each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // setVariable stores nothing. onFieldChange returns false because the constructor asks for
        // no observed fields (count 0).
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
