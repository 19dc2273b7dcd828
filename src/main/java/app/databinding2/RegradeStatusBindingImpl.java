/*
 * Shows the fields of a regrade status record in eight text views on a coordinator screen with an
 * included toolbar. setAttributes stores the record, sets flag 0x1 and requests a rebind, while
 * invalidateAll sets flag 0x2. executeBindings takes and clears the flags under the lock, then
 * writes all eight texts when either flag was set. Views with no expression are only located by id
 * and handed to RegradeStatusBinding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RegradeStatusModel;

public class RegradeStatusBindingImpl extends RegradeStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without expressions take slots 11 to 21 through this table; mapBindings fills
        // slots 0 to 10 without it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 11);
        sViewsWithIds.put(R.id.dev_layout, 12);
        sViewsWithIds.put(R.id.id_label, 13);
        sViewsWithIds.put(R.id.name_label, 14);
        sViewsWithIds.put(R.id.product_label, 15);
        sViewsWithIds.put(R.id.mac_label, 16);
        sViewsWithIds.put(R.id.serial_number_label, 17);
        sViewsWithIds.put(R.id.account_label, 18);
        sViewsWithIds.put(R.id.group_label, 19);
        sViewsWithIds.put(R.id.status_label, 20);
        sViewsWithIds.put(R.id.status_icon, 21);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    /**
     * Nullable because slot 10 may hold no view, in which case no toolbar binding exists.
     */
    @Nullable
    private final ToolbarTitleBinding mboundView10;

    public RegradeStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RegradeStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices are scattered across the superclass parameters: the first argument is slot
        // 7, and the last two are status_icon (21) and status_label (20). Reordering either side
        // alone casts the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        this.detailText.setTag(null);
        this.typeText.setTag(null);
        this.stateText.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Binds the included toolbar only if slot 10 holds a view; otherwise mboundView10 stays
        // null, and nothing else here reads it.
        this.mboundView10 = (bindings[10] != null) ? ToolbarTitleBinding.bind((View) bindings[10]) : null;
        this.modelText.setTag(null);
        this.firmwareText.setTag(null);
        this.countText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2; both fall under the 0x3 mask in
                // executeBindings, so all eight texts are rewritten either way.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setAttributes passes to
        // notifyPropertyChanged. A value of another type throws ClassCastException, while null
        // passes the cast. Any other id returns false and stores nothing.
        if (2 == variableId) {
            setAttributes((RegradeStatusModel.Attributes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttributes(@Nullable RegradeStatusModel.Attributes Attributes) {
        this.mAttributes = Attributes;
        synchronized(this) {
            // The OR keeps any pending 0x2. The new record reaches the views only on the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed together under the lock, so a setAttributes call during this
        // pass sets a fresh flag and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attributesAccountName = null;
        java.lang.String attributesSerialNumber = null;
        java.lang.String attributesName = null;
        java.lang.String attributesGroupName = null;
        java.lang.String attributesMac = null;
        java.lang.String attributesRegradeStatus = null;
        java.lang.String attributesProductName = null;
        java.lang.String attributesDeviceId = null;
        // Reading the field once means all eight getters run on the same record, even if
        // setAttributes replaces it mid-pass.
        RegradeStatusModel.Attributes attributes = mAttributes;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the getters run.
        // With flags at 0, nothing is read or written. A null record leaves every string null, and
        // each view is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (attributes != null) {
                    // read attributes.accountName
                    attributesAccountName = attributes.getAccountName();
                    // read attributes.serialNumber
                    attributesSerialNumber = attributes.getSerialNumber();
                    // read attributes.name
                    attributesName = attributes.getName();
                    // read attributes.groupName
                    attributesGroupName = attributes.getGroupName();
                    // read attributes.mac
                    attributesMac = attributes.getMac();
                    // read attributes.regradeStatus
                    attributesRegradeStatus = attributes.getRegradeStatus();
                    // read attributes.productName
                    attributesProductName = attributes.getProductName();
                    // read attributes.deviceId
                    attributesDeviceId = attributes.getDeviceId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The pairing does not follow the names: account name goes to detailText, group name
            // to typeText, device id to stateText, MAC to timeText, name to modelText, product
            // name to firmwareText, regrade status to countText and serial number to valueText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, attributesAccountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, attributesGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, attributesDeviceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, attributesMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelText, attributesName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firmwareText, attributesProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, attributesRegradeStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, attributesSerialNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attributes
        flag 1 (0x2L): null
    flag mapping end*/
}
