/*
 * Binds an OverlayDeviceData object to a device overlay panel. setDeviceData, or setVariable with
 * id 2, stores the object and marks it dirty. The next binding pass reads the host name, OS, IPv4
 * address, assigned user and SIA flag, and writes them into five text views. mDirtyFlags is shared
 * by the setter, invalidateAll and executeBindings under the object's lock: 0x1 means the data
 * changed and 0x2 means a full refresh, and a pass updates the views when either bit is set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretra.netcloud.manager.R;

public class OverlayDeviceBindingImpl extends OverlayDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 13 are found by id. The lower slots, 0 to 5, are the root and the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.name_label, 7);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.status_label, 8);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.status, 9);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.user_label, 10);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.sia_label, 11);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.os_label, 12);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ipv4_label, 13);
    }

    public OverlayDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OverlayDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the OverlayDeviceBinding parameter order, so slot 5 comes first and
        // the LinearLayout root, slot 0, comes eleventh.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Each cleared tag belongs to a view located without the id table. setRootTag then links
        // the root to this binding, and invalidateAll queues the first pass.
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.signalText.setTag(null);
        this.serialText.setTag(null);
        this.countersLayout.setTag(null);
        this.valueTwoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, the full-refresh bit, which replaces any pending 0x1. executeBindings treats
     * either bit the same way, so the next pass still writes all five views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 2 is accepted; any other id returns false and leaves the data unchanged. A value of
     * another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setDeviceData((com.telretra.netcloud.manager.model.OverlayDeviceData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceData(@Nullable com.telretra.netcloud.manager.model.OverlayDeviceData DeviceData) {
        this.mDeviceData = DeviceData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter call during the pass therefore
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceDataHostName = null;
        java.lang.Boolean deviceDataSiaActive = null;
        java.lang.String deviceDataOSGetOSAndVersion = null;
        com.telretra.netcloud.manager.model.OverlayDeviceData deviceData = mDeviceData;
        java.lang.String deviceDataAssignedUser = null;
        java.lang.String deviceDataIPv4Address = null;
        java.lang.String deviceDataSiaActiveContextSiaActiveSiaDisabled = null;

        // Mask 0x3 covers both the data bit and the refresh bit. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs even with no data.
        // A later setDeviceData leaves the flags at 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, every string stays null and the SIA flag unboxes to false. The
                // text views are then cleared and serialText shows the sia_disabled string.
                if (deviceData != null) {
                    // read deviceData.hostName
                    deviceDataHostName = deviceData.getHostName();
                    // read deviceData.OS
                    deviceDataOSGetOSAndVersion = deviceData.getOS();
                    // read deviceData.IPv4Address
                    deviceDataIPv4Address = deviceData.getIPv4Address();
                    // read deviceData.assignedUser
                    deviceDataAssignedUser = deviceData.getAssignedUser();
                    // read deviceData.siaActive
                    deviceDataSiaActive = deviceData.isSiaActive();
                }

                // a missing value counts as inactive
                boolean safeUnboxDeviceDataSiaActive = ViewDataBinding.safeUnbox(deviceDataSiaActive);
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxDeviceDataSiaActive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read deviceData.siaActive ? @string/sia_enabled : @string/sia_disabled
                deviceDataSiaActiveContextSiaActiveSiaDisabled = this.serialText.getResources().getString(safeUnboxDeviceDataSiaActive ? com.telretra.netcloud.manager.R.string.sia_enabled : com.telretra.netcloud.manager.R.string.sia_disabled);
        }
        // Targets follow the code: nameText gets the IPv4 address, statusText the host name,
        // signalText the OS string, serialText the SIA text and valueTwoText the assigned user.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, deviceDataIPv4Address);
            TextViewBindingAdapter.setText(this.statusText, deviceDataHostName);
            TextViewBindingAdapter.setText(this.signalText, deviceDataOSGetOSAndVersion);
            TextViewBindingAdapter.setText(this.serialText, deviceDataSiaActiveContextSiaActiveSiaDisabled);
            TextViewBindingAdapter.setText(this.valueTwoText, deviceDataAssignedUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
