/*
 * Fills a card of interface details from a NetworkInterfaceData. bindInterface, or setVariable
 * with id 2, stores the data in the inherited networkInterface field, sets dirty bit 1 and
 * requests a rebind. The framework later calls executeBindings, which snapshots and clears the
 * flags under the lock, reads every getter once, and writes the texts and one container's
 * visibility in a single pass. invalidateAll sets bit 4, which the same 5 mask accepts, so a full
 * refresh and a data change take the same path.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretra.netcloud.manager.R;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

public class NetworkInterfaceDetailBinding extends CardInterfaceDetailsSummaryBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks new interface data and bit 4 a full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value before any bind runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout statusContainer;

    public NetworkInterfaceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 44 slots: 22 to 43 come from the ids registered in the static block, and mapBindings
        // fills the lower slots from the layout's binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 44, sIncludes, sViewsWithIds));
    }

    private NetworkInterfaceDetailBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        // The super call receives 43 slots in the positional order its constructor expects. Slot 3
        // is left out and kept as statusContainer below; slot 26 is the only ImageView and slot 0
        // the only LinearLayout.
        super(bindingComponent, contentView, 0, (TextView) bindings[14], (TextView) bindings[36], (TextView) bindings[18],
                (TextView) bindings[40], (TextView) bindings[10], (TextView) bindings[32], (TextView) bindings[13],
                (TextView) bindings[35], (TextView) bindings[29], (TextView) bindings[7], (TextView) bindings[19],
                (TextView) bindings[41], (TextView) bindings[17], (TextView) bindings[39], (TextView) bindings[2],
                (TextView) bindings[24], (TextView) bindings[20], (TextView) bindings[42], (TextView) bindings[21],
                (TextView) bindings[43], (TextView) bindings[1], (TextView) bindings[23], (TextView) bindings[11],
                (TextView) bindings[33], (TextView) bindings[4], (ImageView) bindings[26], (TextView) bindings[25],
                (TextView) bindings[12], (TextView) bindings[34], (TextView) bindings[8], (TextView) bindings[30],
                (TextView) bindings[9], (TextView) bindings[31], (TextView) bindings[15], (TextView) bindings[37],
                (TextView) bindings[5], (TextView) bindings[27], (LinearLayout) bindings[0], (TextView) bindings[22],
                (TextView) bindings[16], (TextView) bindings[38], (TextView) bindings[6], (TextView) bindings[28]);
        // Clears the tags that mapBindings used to find the views executeBindings writes to.
        this.ipAddressView.setTag(null);
        this.speedView.setTag(null);
        this.mtuView.setTag(null);
        this.txBytesView.setTag(null);
        this.rxErrorsView.setTag(null);
        this.txErrorsView.setTag(null);
        this.statusContainer = (LinearLayout) bindings[3];
        this.statusContainer.setTag(null);
        this.txDroppedView.setTag(null);
        this.typeView.setTag(null);
        this.modeView.setTag(null);
        this.carrierView.setTag(null);
        this.gatewayView.setTag(null);
        this.subnetView.setTag(null);
        this.bridgeView.setTag(null);
        this.loadView.setTag(null);
        this.zoneView.setTag(null);
        this.priorityView.setTag(null);
        this.peerView.setTag(null);
        this.signalView.setTag(null);
        this.detailsContainer.setTag(null);
        this.summaryView.setTag(null);
        this.badgeView.setTag(null);
        this.setRootTag(contentView);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1, yet bit 4 alone passes the 5 mask in executeBindings,
            // so every view is still rewritten from the current data.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields, so nothing is observed and every notification is
        // declined.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean value;
        // Id 2 is also the property id announced in bindInterface. Any id other than 2 or 15
        // returns false, so the caller can tell the variable was not consumed.
        if (2 == variableId) {
            bindInterface((NetworkInterfaceData) variable);
            value = true;
        } else if (15 == variableId) {
            setInterfaceView((View) variable);
            value = true;
        } else {
            value = false;
        }
        return value;
    }

    public void bindInterface(@Nullable NetworkInterfaceData data) {
        // The data is stored before the flag is raised, so an executeBindings that sees bit 1
        // reads this value. Null is accepted: it renders null texts, an MTU label of 0 and a
        // hidden status container.
        this.networkInterface = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of property 2 that the interface changed, before the rebind is
        // scheduled.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setInterfaceView(@Nullable View view) {
        // Only stores the view: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.contentView = view;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under one lock. A bindInterface call that lands during
            // the writes below sets bit 1 again and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NetworkInterfaceData nic = this.networkInterface;
        // Bit 1 or bit 4 means the interface values must be reloaded; with neither, every local
        // keeps its default and nothing below writes to a view.
        long interfaceDirty = dirtyFlags & 5L;
        boolean unknownMtu = false;
        int wanVisibility = 0;
        String nicType = null;
        String nicMtuText = null;
        String nicIp = null;
        String nicUid = null;
        String nicId = null;
        String nicModel = null;
        String nicUptime = null;
        String nicGateway = null;
        String nicManufacturer = null;
        String nicPrimaryDns = null;
        String nicSubnetMask = null;
        String nicConnectionState = null;
        String nicSummary = null;
        String nicNai = null;
        String nicName = null;
        String nicPort = null;
        String nicUpdateTs = null;
        String nicServiceType = null;
        String nicSecondaryDns = null;
        String nicMode = null;
        if (interfaceDirty != 0L) {
            boolean isWan = false;
            Integer nicMtu = null;
            if (nic != null) {
                nicType = nic.getType();
                nicMtu = nic.getMtu();
                nicIp = nic.getIpAddress();
                nicUid = nic.getUid();
                nicId = nic.getId();
                nicModel = nic.getModel();
                nicUptime = nic.getUptime();
                nicGateway = nic.getGateway();
                nicManufacturer = nic.getManufacturer();
                nicPrimaryDns = nic.getDns0();
                nicSubnetMask = nic.getNetMask();
                nicConnectionState = nic.getConnectionState();
                nicSummary = nic.getSummary();
                nicNai = nic.getNai();
                isWan = nic.getIsWan();
                nicName = nic.getName();
                nicPort = nic.getPort();
                nicUpdateTs = nic.getUpdateTs();
                nicServiceType = nic.getServiceType();
                nicSecondaryDns = nic.getDns1();
                nicMode = nic.getMode();
            }
            if (interfaceDirty != 0L) {
                // Bits 64 and 32 record the WAN branch in the local copy of the flags; mDirtyFlags
                // itself is not touched.
                if (isWan) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // safeUnbox turns a null MTU into 0, so missing data shows as 0 rather than as an
            // empty label.
            int mtuValue = ViewDataBinding.safeUnbox(nicMtu);
            // 0 and 8 are View.VISIBLE and View.GONE: a non-WAN interface removes statusContainer
            // from the layout instead of leaving a blank gap.
            wanVisibility = isWan ? 0 : 8;
            nicMtuText = String.valueOf(mtuValue);
            // The test compares text, so only the exact value -1 matches: an MTU of 1500 yields
            // "1500", and a null MTU, unboxed to 0, yields "0".
            unknownMtu = nicMtuText.equals("-1");
            if ((dirtyFlags & 5L) != 0L) {
                if (unknownMtu) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }
        // An MTU of -1 is shown as an empty label.
        String mtuLabel = (dirtyFlags & 5L) != 0L ? unknownMtu ? "" : nicMtuText : null;
        // All views are written together, so after any reload each one reflects the same
        // NetworkInterfaceData snapshot.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.ipAddressView, nicType);
            TextViewBindingAdapter.setText(this.speedView, nicMode);
            TextViewBindingAdapter.setText(this.mtuView, nicGateway);
            TextViewBindingAdapter.setText(this.txBytesView, nicId);
            TextViewBindingAdapter.setText(this.rxErrorsView, nicIp);
            TextViewBindingAdapter.setText(this.txErrorsView, nicUpdateTs);
            this.statusContainer.setVisibility(wanVisibility);
            TextViewBindingAdapter.setText(this.txDroppedView, nicManufacturer);
            TextViewBindingAdapter.setText(this.typeView, nicModel);
            TextViewBindingAdapter.setText(this.modeView, mtuLabel);
            TextViewBindingAdapter.setText(this.carrierView, nicNai);
            TextViewBindingAdapter.setText(this.gatewayView, nicName);
            TextViewBindingAdapter.setText(this.subnetView, nicSubnetMask);
            TextViewBindingAdapter.setText(this.bridgeView, nicSummary);
            TextViewBindingAdapter.setText(this.loadView, nicPort);
            TextViewBindingAdapter.setText(this.zoneView, nicPrimaryDns);
            TextViewBindingAdapter.setText(this.priorityView, nicSecondaryDns);
            TextViewBindingAdapter.setText(this.peerView, nicServiceType);
            TextViewBindingAdapter.setText(this.signalView, nicConnectionState);
            TextViewBindingAdapter.setText(this.summaryView, nicUid);
            TextViewBindingAdapter.setText(this.badgeView, nicUptime);
        }
    }

    static {
        // No included layouts. The 22 ids below fill slots 22 to 43, so each label view is found
        // by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.name_label, 23);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.model_label, 24);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.online_status_label, 25);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.online_status_icon, 26);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.status_label, 27);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.uptime_label, 28);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.ip_addr_label, 29);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.primary_dns_label, 30);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.secondary_dns_label, 31);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.gateway_label, 32);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.net_mask_label, 33);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.port_label, 34);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.id_label, 35);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.device_type_label, 36);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.service_label, 37);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.uid_label, 38);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.mfr_label, 39);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.family_label, 40);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.last_updated_label, 41);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.mtu_label, 42);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.nai_label, 43);
    }
}
