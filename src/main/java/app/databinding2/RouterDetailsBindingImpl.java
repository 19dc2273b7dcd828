/*
 * Binds one RouterDevice to the router details panel. The constructor maps the inflated layout
 * into a 28-slot array, passes the slots to the base class and calls invalidateAll.
 * setRouterDevice, also reached through setVariable with id 2, stores the device, raises a dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits under the lock, reads
 * every text property of the device, picks a tint for the bluetooth icon and writes everything to
 * the views. mDirtyFlags is the shared state, guarded by synchronizing on this.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class RouterDetailsBindingImpl extends RouterDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Slots 0 to 13 are views located by layout tag. The summary title, captions and bluetooth
        // row, located by id, fill slots 14 to 27.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.summeryTitle, 14);
        viewsWithIds.put(R.id.name_label, 15);
        viewsWithIds.put(R.id.description_label, 16);
        viewsWithIds.put(R.id.product_label, 17);
        viewsWithIds.put(R.id.group_label, 18);
        viewsWithIds.put(R.id.router_status_label, 19);
        viewsWithIds.put(R.id.full_product_label, 20);
        viewsWithIds.put(R.id.account_label, 21);
        viewsWithIds.put(R.id.configuration_label, 22);
        viewsWithIds.put(R.id.access_identifier_label, 23);
        viewsWithIds.put(R.id.custom1_label, 24);
        viewsWithIds.put(R.id.custom2_label, 25);
        viewsWithIds.put(R.id.bluetooth_layout, 26);
        viewsWithIds.put(R.id.bluetooth_label, 27);
    }

    public RouterDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot index, 27, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, viewsWithIds));
    }
    private RouterDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for the parameter in that position. For example, slot 23
        // (access_identifier_label) becomes accessIdentifierLabel, slot 9 becomes assetIdText and
        // slot 0, the root, becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags on the fourteen tag-located views (slots 0 to 13), leaving those tags
        // free for other use.
        this.accountNameText.setTag(null);
        this.assetIdText.setTag(null);
        this.bluetoothRadioText.setTag(null);
        this.bluetoothIcon.setTag(null);
        this.custom1Text.setTag(null);
        this.custom2Text.setTag(null);
        this.descriptionText.setTag(null);
        this.productNameText.setTag(null);
        this.groupNameText.setTag(null);
        this.nameText.setTag(null);
        this.productText.setTag(null);
        this.deviceStatusText.setTag(null);
        this.rootLayout.setTag(null);
        this.routerConfigStatusText.setTag(null);
        setRootTag(root);
        // Runs after the base constructor and the field initialisers, so the 0x2 it sets replaces
        // the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the invalidate-all bit. Dropping a pending 0x1 loses nothing,
                // because executeBindings tests both bits together through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after either setter, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of routerDevice
        if (2 == variableId) {
            setRouterDevice((com.telretra.netcloud.manager.model.RouterDevice) variable);
        }
        else {
            // Any other id returns false and leaves mRouterDevice unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouterDevice(@Nullable com.telretra.netcloud.manager.model.RouterDevice RouterDevice) {
        // Stored before the flag is raised, so the next executeBindings reads this device.
        this.mRouterDevice = RouterDevice;
        synchronized(this) {
            // ORs in 0x1 so that a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings; several calls made before it runs lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed: changes inside a RouterDevice object appear
        // only after setRouterDevice or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step. A setRouterDevice arriving during
            // this pass therefore raises a fresh bit and triggers another rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in this pass sees the same device even if
        // setRouterDevice runs meanwhile.
        com.telretra.netcloud.manager.model.RouterDevice routerDevice = mRouterDevice;
        java.lang.String stringMRouterDeviceGetAccountName = null;
        java.lang.String stringMRouterDeviceGetProductName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetBluetoothRadio = null;
        java.lang.String stringMRouterDeviceGetAssetId = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetRouterConfigStatusMBluetoothRadio = null;
        java.lang.String stringMRouterDeviceGetCustom1 = null;
        // Starts at 0, but both branches that assign it sit behind the same 0x3 test as the code
        // that uses it, so it is always set before use.
        int colorBindingIdentifierReturn = 0;
        java.lang.String stringMRouterDeviceGetCustom2 = null;
        java.lang.String stringMRouterDeviceGetName = null;
        java.lang.String stringMRouterDeviceGetDescription = null;
        java.lang.String stringMRouterDeviceGetDeviceStatus = null;
        java.lang.String stringMRouterDeviceGetGroupName = null;
        // Defaults to false, so a null device or a null radio value leads to the cpTitle colour.
        boolean routerDeviceBluetoothRadioBoolean = false;

        // Properties are read only when bit 0x1 (device set) or 0x2 (invalidate all) is raised.
        // For example, after setRouterDevice with bluetoothRadio "Enabled", the flags are 0x1 and
        // 0x1 & 0x3 is non-zero. The pass then reads every string, chooses the teal colour and
        // writes the twelve text views plus the icon tint.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null device leaves every string null, so each text view below is set to null
                // text.
                if (routerDevice != null) {
                    // read routerDevice.accountName
                    stringMRouterDeviceGetAccountName = routerDevice.getAccountName();
                    // read routerDevice.productName
                    stringMRouterDeviceGetProductName = routerDevice.getProductName();
                    // read routerDevice.bluetoothRadio
                    androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetBluetoothRadio = routerDevice.getBluetoothRadio();
                    // read routerDevice.assetId
                    stringMRouterDeviceGetAssetId = routerDevice.getAssetId();
                    // read routerDevice.routerConfigStatus
                    androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetRouterConfigStatusMBluetoothRadio = routerDevice.getRouterConfigStatus();
                    // read routerDevice.custom1
                    stringMRouterDeviceGetCustom1 = routerDevice.getCustom1();
                    // read routerDevice.custom2
                    stringMRouterDeviceGetCustom2 = routerDevice.getCustom2();
                    // read routerDevice.name
                    stringMRouterDeviceGetName = routerDevice.getName();
                    // read routerDevice.description
                    stringMRouterDeviceGetDescription = routerDevice.getDescription();
                    // read routerDevice.deviceStatus
                    stringMRouterDeviceGetDeviceStatus = routerDevice.getDeviceStatus();
                    // read routerDevice.groupName
                    stringMRouterDeviceGetGroupName = routerDevice.getGroupName();
                }

                // read routerDevice.bluetoothRadio.equalsIgnoreCase ( "enabled" )
                if (androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetBluetoothRadio != null) {
                    // Comparison ignores case: "Enabled" and "ENABLED" both give true, while
                    // "disabled", any other text or null give false.
                    routerDeviceBluetoothRadioBoolean = androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetBluetoothRadio.equalsIgnoreCase("enabled");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(routerDeviceBluetoothRadioBoolean) {
                        // Bits 0x8 and 0x4 go only into the local copy, recording which colour
                        // branch ran; they are never written back to mDirtyFlags.
                        dirtyFlags |= 0x8L;
                    // read @color/tab_selcted_teal60
                    colorBindingIdentifierReturn = getColorFromResource(bluetoothIcon, R.color.tab_selcted_teal60);
                }
                else {
                        dirtyFlags |= 0x4L;
                    // read @color/cpTitle
                    colorBindingIdentifierReturn = getColorFromResource(bluetoothIcon, R.color.cpTitle);
                }
            }
        }
        // Uses the same mask as the reads above, so the values written here are the ones just
        // read; with neither bit set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The library adapter compares against the current text first, so an unchanged value
            // does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assetIdText, stringMRouterDeviceGetAssetId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, stringMRouterDeviceGetAccountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bluetoothRadioText, androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetBluetoothRadio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.custom1Text, stringMRouterDeviceGetCustom1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.custom2Text, stringMRouterDeviceGetCustom2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, stringMRouterDeviceGetDescription);
            // productName is written twice: to productNameText here and to productText below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, stringMRouterDeviceGetProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameText, stringMRouterDeviceGetGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringMRouterDeviceGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productText, stringMRouterDeviceGetProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routerConfigStatusText, androidxDatabindingViewDataBindingSafeUnboxStringMRouterDeviceGetRouterConfigStatusMBluetoothRadio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceStatusText, stringMRouterDeviceGetDeviceStatus);
            // setImageTintList exists from API 21; on older builds the icon tint is left
            // unchanged.
            if(getBuildSdkInt() >= 21) {

                // Turns the single colour int into a state list that applies that colour in every
                // view state.
                this.bluetoothIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorBindingIdentifierReturn));
            }
        }
    }
    // dirty flag: 0x1L routerDevice changed, 0x2L invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
