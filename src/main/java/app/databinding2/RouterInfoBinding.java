/*
 * Shows a router device's firmware and IPS version strings, and hides two layout sections for one
 * product name. setDevice, called directly or through setVariable id 2, stores the device, sets
 * bit 0x1 and requests a rebind. executeBindings reads the device's getters, chooses one
 * visibility, and writes both texts and both visibilities together. Bit 0x2 marks the full
 * invalidation that the constructor triggers.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RouterInfoBinding extends CardDeviceDetailsConfigBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 15 are found by id. Slots 0 to 4 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.txtConfigInfo, 5);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ncos_label, 6);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.update_schedule_layout, 7);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.update_label, 8);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.update, 9);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.nc_gateway_label, 10);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.nc_gateway_icon, 11);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.nc_gateway_state_details, 12);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ips_label, 13);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.location_services_label, 14);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.location_services_status, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.LinearLayout scheduleLayout;

    // control flag
    private long dirtyFlags = -1L;

    public RouterInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RouterInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the child views in its own parameter order, not slot order. Each
        // cast must match the view type stored at that slot, or it throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
        );
        this.macText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The header and schedule layouts are kept in this class because executeBindings sets
        // their visibility.
        this.headerLayout = (android.widget.LinearLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.scheduleLayout = (android.widget.LinearLayout) bindings[3];
        this.scheduleLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 2 is handled. A non-RouterDevice value throws ClassCastException, and any
            // other id returns false.
            if (2 == variableId) {
                setDevice((com.telretra.netcloud.manager.model.RouterDevice) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.telretra.netcloud.manager.model.RouterDevice Device) {
        // mDevice is a superclass field that executeBindings reads on the next pass.
        this.mDevice = Device;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telretra.netcloud.manager.model.RouterDevice device = this.mDevice;
        // These defaults apply when the device is null: null texts and visibility 0, which equals
        // View.VISIBLE.
        boolean deviceProductNameEqualsAP22 = false;
        java.lang.String deviceFirmwareVersion = null;
        int headerLayoutAndroidVisibilityScheduleLayoutAndroidVisibilityImpl = 0;
        java.lang.String deviceIPSVersion = null;
        java.lang.String deviceProductName = null;

        // Both bits fall in mask 0x3, so a device change and a full invalidation take the same
        // path.
        if ((dirtyFlags & 0x3L) != 0) {
            if (device != null) {
                    // read device.FirmwareVersion
                    deviceFirmwareVersion = device.getFirmwareVersion();
                    // read device.IPSVersion
                    deviceIPSVersion = device.getIPSVersion();
                    // read device.productName
                    deviceProductName = device.getProductName();
            }

            // A null device or a null product name leaves the match false, so both sections stay
            // visible. Because equalsIgnoreCase is used, a product name that differs from the
            // literal only in letter case still matches.
            if (deviceProductName != null) {
                // read device.productName.equalsIgnoreCase("AP22")
                deviceProductNameEqualsAP22 = deviceProductName.equalsIgnoreCase("AP22");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceProductNameEqualsAP22) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // both layouts are hidden for AP22 devices
            if (deviceProductNameEqualsAP22) {
                // One value feeds both setVisibility calls below, so the two sections always share
                // visibility.
                headerLayoutAndroidVisibilityScheduleLayoutAndroidVisibilityImpl = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The IPS version goes into macText and the firmware version into statusText. Null
            // strings are passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macText, deviceIPSVersion);
            this.headerLayout.setVisibility(headerLayoutAndroidVisibilityScheduleLayoutAndroidVisibilityImpl);
            this.scheduleLayout.setVisibility(headerLayoutAndroidVisibilityScheduleLayoutAndroidVisibilityImpl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, deviceFirmwareVersion);
        }
    }

}
