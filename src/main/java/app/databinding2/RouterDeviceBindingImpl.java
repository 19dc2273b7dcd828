/*
 * Binds a RouterDevice to a device card. setRouterDevice stores the device and raises dirty bit
 * 0x1, invalidateAll raises bit 0x2, and executeBindings reads thirteen string getters from the
 * device and writes each value into a TextView. mapBindings places the layout's views into a
 * 35-slot array, and the constructor hands them to the superclass in its declared order. Access to
 * dirtyFlags is synchronized on the binding, so a bit raised while a rebind takes its snapshot is
 * not lost.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretra.netcloud.manager.R;

public class RouterDeviceBindingImpl extends RouterDeviceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding expressions are located by id: each entry maps an id to its fixed
        // slot in the bindings array, here slots 14 through 34.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ivZoom, 15);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.status_label, 16);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.last_connect_label, 17);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.connected_label, 18);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.last_offline_label, 19);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.channels_label, 20);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ssid_2g_label, 21);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ssid_5g_label, 22);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.firmware_label, 23);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.update_label, 24);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.update, 25);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.nc_gateway_label, 26);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.nc_gateway, 27);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ncos_label, 28);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ncos, 29);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ips_label, 30);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ip_address_label, 31);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.mac_label, 32);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.serial_number_label, 33);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.id_label, 34);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the router device. The cast throws ClassCastException if an object of
        // another type is passed, and any other id returns false to show it was not accepted.
        if (2 == variableId) {
            setRouterDevice((com.telretra.netcloud.manager.model.RouterDevice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public RouterDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the total slot count: the tagged views fill slots 0 to 13, and the id table fills
        // slots 14 to 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private RouterDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. Each slot is cast to the type the superclass
        // constructor expects at that position.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[20]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
        );
        // Clearing these tags removes the binding markers that mapBindings read to find these
        // views.
        this.nameText.setTag(null);
        this.deviceCard.setTag(null);
        this.modelText.setTag(null);
        this.firmwareText.setTag(null);
        this.ipText.setTag(null);
        this.signalText.setTag(null);
        this.lastSeenText.setTag(null);
        this.locationText.setTag(null);
        this.ipValueText.setTag(null);
        this.serialValueText.setTag(null);
        this.cellIdText.setTag(null);
        this.bandHighText.setTag(null);
        this.rateText.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings pass write every view,
        // even before setRouterDevice is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the initial -1, so only bit 0x2 is left set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means that a new device or an invalidation is waiting; there are no
        // child bindings to ask.
        synchronized (this) {
            if (dirtyFlags != 0) {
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
     * The device is stored even when it is null or the same object as before. The dirty bit is
     * raised regardless, so every call leads to a pass that rewrites all thirteen views.
     */
    public void setRouterDevice(@Nullable com.telretra.netcloud.manager.model.RouterDevice RouterDevice) {
        this.mRouter = RouterDevice;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property id 2 are notified before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs after this point
        // raises its bit anew and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The device is read once into a local, so every getter below comes from the same object
        // even if setRouterDevice swaps it in the meantime.
        com.telretra.netcloud.manager.model.RouterDevice routerDeviceVar = mRouter;
        java.lang.String routerDeviceChannels = null;
        java.lang.String routerDeviceDeviceId = null;
        java.lang.String routerDeviceFirmwareVersion = null;
        java.lang.String routerDeviceSSID2 = null;
        java.lang.String routerDeviceElapsedUpTime = null;
        java.lang.String routerDeviceIPAddress = null;
        java.lang.String routerDeviceMAC = null;
        java.lang.String routerDeviceSSID5 = null;
        java.lang.String routerDeviceElapsedDownTime = null;
        java.lang.String routerDeviceSerialNumber = null;
        java.lang.String routerDeviceIPSVersion = null;
        java.lang.String routerDeviceLastStateDate = null;
        java.lang.String routerDeviceDeviceStatus = null;

        // Mask 0x3 covers both the setter bit and the invalidation bit. For example, flags 0x1
        // after setRouterDevice give 0x1 & 0x3 = 0x1, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null device every string stays null, and the second block writes null to all
            // thirteen views.
            if (routerDeviceVar != null) {
                // read routerDevice.channels
                routerDeviceChannels = routerDeviceVar.getChannels();
                // read routerDevice.deviceId
                routerDeviceDeviceId = routerDeviceVar.getDeviceId();
                // read routerDevice.firmwareVersion
                routerDeviceFirmwareVersion = routerDeviceVar.getFirmwareVersion();
                // get2GCount feeds routerDeviceSSID2, which is written to bandHighText below.
                routerDeviceSSID2 = routerDeviceVar.get2GCount();
                // read routerDevice.elapsedUpTime
                routerDeviceElapsedUpTime = routerDeviceVar.getElapsedUpTime();
                // read routerDevice.IPAddress
                routerDeviceIPAddress = routerDeviceVar.getIPAddress();
                // read routerDevice.MAC
                routerDeviceMAC = routerDeviceVar.getMAC();
                // get5GCount feeds routerDeviceSSID5, which ends up in rateText.
                routerDeviceSSID5 = routerDeviceVar.get5GCount();
                // read routerDevice.elapsedDownTime
                routerDeviceElapsedDownTime = routerDeviceVar.getElapsedDownTime();
                // read routerDevice.serialNumber
                routerDeviceSerialNumber = routerDeviceVar.getSerialNumber();
                // read routerDevice.IPSVersion
                routerDeviceIPSVersion = routerDeviceVar.getIPSVersion();
                // read routerDevice.lastStateDate
                routerDeviceLastStateDate = routerDeviceVar.getLastStateDate();
                // read routerDevice.deviceStatus
                routerDeviceDeviceStatus = routerDeviceVar.getDeviceStatus();
            }
        }
        // The same mask is tested again, so the view writes happen only when a change or an
        // invalidation was recorded.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each value goes to a fixed view; for instance, the channels string lands in nameText
            // and the device status lands in headerText. Changing which view shows which value
            // means editing this mapping.
            TextViewBindingAdapter.setText(this.nameText, routerDeviceChannels);
            TextViewBindingAdapter.setText(this.modelText, routerDeviceElapsedUpTime);
            TextViewBindingAdapter.setText(this.firmwareText, routerDeviceFirmwareVersion);
            TextViewBindingAdapter.setText(this.ipText, routerDeviceDeviceId);
            TextViewBindingAdapter.setText(this.signalText, routerDeviceIPAddress);
            TextViewBindingAdapter.setText(this.lastSeenText, routerDeviceIPSVersion);
            TextViewBindingAdapter.setText(this.locationText, routerDeviceLastStateDate);
            TextViewBindingAdapter.setText(this.ipValueText, routerDeviceElapsedDownTime);
            TextViewBindingAdapter.setText(this.serialValueText, routerDeviceMAC);
            TextViewBindingAdapter.setText(this.cellIdText, routerDeviceSerialNumber);
            TextViewBindingAdapter.setText(this.bandHighText, routerDeviceSSID2);
            TextViewBindingAdapter.setText(this.rateText, routerDeviceSSID5);
            TextViewBindingAdapter.setText(this.headerText, routerDeviceDeviceStatus);
        }
    }
}
