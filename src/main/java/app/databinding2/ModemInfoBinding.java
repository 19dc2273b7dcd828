/*
 * Shows modem details for a network interface. bindInterface and bindSignal store their input,
 * raise a dirty bit and request a rebind, and executeBindings later copies the values into text
 * views and toggles two row layouts. setVariable routes ids 2, 15 and 11 to bindInterface, setView
 * and bindSignal. Every read and write of mDirtyFlags happens under synchronized(this).
 * executeBindings takes and clears the bits in one locked step, so a bit raised while views are
 * being written stays set for the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretra.netcloud.manager.R;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;
import com.telretra.netcloud.manager.model.Signal5g;

/**
 * Binds a modem interface layout. Texts come from a NetworkInterfaceData and 5G band texts from a
 * Signal5g, into views held by CardInterfaceDetailsModemInformationBinding. Dirty bits: 0x1 means the interface was
 * set, 0x4 the signal was set, 0x8 a full invalidation.
 */
public class ModemInfoBinding extends CardInterfaceDetailsModemInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null ;
    @Nullable
    private static final SparseIntArray sViewIdMap ;
    static {
        sViewIdMap  = new SparseIntArray() ;
        // Slots 14 to 25 come from these ids. Slots below 14 are filled by mapBindings from the
        // layout itself, not from this table.
        sViewIdMap .put( R.id.title , 14) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.modem_fw_version_label , 15) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.modem_fw_label , 16) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.modem_fw__status_label , 17) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.asset_label , 18) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.rf_band_label , 19) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.rf_5g_band_label , 20) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.rf_band_5g_highband_label , 21) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.carrier_label , 22) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.registered_carrier_label , 23) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.home_carrier_label , 24) ;
        sViewIdMap .put( com.telretra.netcloud.manager.R.id.cell_id_label , 25) ;
    }
    /**
     * These hold slot 0 (the root), slot 8 and slot 6. mboundView2 is shown only when 5G signal
     * data is available, and mboundView1 only when the high band is.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;

    public ModemInfoBinding(@Nullable DataBindingComponent aBindingComponent , @Nullable View root) {
        // The 26 slots, indices 0 to 25, match the highest id slot, 25, above.
        this(aBindingComponent, root, mapBindings(aBindingComponent, root, 26 , sIncludedLayouts, sViewIdMap));
    }
    private ModemInfoBinding(@Nullable DataBindingComponent aBindingComponent , @Nullable View root, Object[] aBindings) {
        super(aBindingComponent, root, 0
            , (android.widget.TextView) aBindings[4]
            , (android.widget.TextView) aBindings[18]
            , (android.widget.TextView) aBindings[10]
            , (android.widget.TextView) aBindings[22]
            , (android.widget.TextView) aBindings[13]
            , (android.widget.TextView) aBindings[25]
            , (android.widget.TextView) aBindings[12]
            , (android.widget.TextView) aBindings[24]
            , (android.widget.TextView) aBindings[2]
            , (android.widget.TextView) aBindings[16]
            , (android.widget.TextView) aBindings[3]
            , (android.widget.TextView) aBindings[17]
            , (android.widget.TextView) aBindings[1]
            , (android.widget.TextView) aBindings[15]
            , (android.widget.TextView) aBindings[11]
            , (android.widget.TextView) aBindings[23]
            , (android.widget.TextView) aBindings[7]
            , (android.widget.TextView) aBindings[20]
            , (android.widget.TextView) aBindings[5]
            , (android.widget.TextView) aBindings[9]
            , (android.widget.TextView) aBindings[21]
            , (android.widget.TextView) aBindings[19]
            , (android.widget.TextView) aBindings[14]
            );
        // Each bound view's tag is cleared after mapBindings has read it. setRootTag then attaches
        // this binding to root.
        this.nameText.setTag(null);
        this.macText.setTag(null);
        this.gatewayText.setTag(null);
        this.speedText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) aBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) aBindings[8];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) aBindings[6];
        this.mboundView2.setTag(null);
        this.mtuText.setTag(null);
        this.txText.setTag(null);
        this.txBytesText.setTag(null);
        this.txPacketsText.setTag(null);
        this.txErrorsText.setTag(null);
        this.txDropsText.setTag(null);
        this.uptimeText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass writes both the
        // interface group and the signal group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (2 == variableId) {
            bindInterface((com.telretra.netcloud.manager.model.NetworkInterfaceData) variable);
        }
        else if (15 == variableId) {
            setView((android.view.View) variable);
        }
        else if (11 == variableId) {
            bindSignal((com.telretra.netcloud.manager.model.Signal5g) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void bindInterface(@Nullable com.telretra.netcloud.manager.model.NetworkInterfaceData interfaceData) {
        // The field is written outside the lock; only the flag update is guarded.
        this.mInterface = interfaceData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the views are actually refreshed, which
        // happens on the pass that requestRebind schedules.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void bindSignal(@Nullable com.telretra.netcloud.manager.model.Signal5g signalData) {
        this.mSignal = signalData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * setView only stores the view. It raises no dirty bit and schedules no rebind, so by itself
     * it changes nothing on screen.
     */
    public void setView(@Nullable android.view.View view) {
        this.mRootView = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock. Bits raised after this point remain in mDirtyFlags
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The stored inputs are read once, so the rest of the pass works on the same two objects
        // throughout.
        NetworkInterfaceData interfaceData = mInterface;
        Signal5g signalData = mSignal;
        String isAsset = null;
        String rfband = null;
        String carrier = null;
        String modemTargetAndSource = null;
        String carrid = null;
        String modemFWStatus = null;
        String homecarrid = null;
        String cellId = null;
        String version = null;
        String signalRfband = null;
        String signalRfbandHighband = null;
        int signalDataVisibility = 0;
        int highBandVisibility = 0;

        // Mask 0x9 means the interface was set or a full invalidation happened. For example, after
        // bindSignal alone the flags are 0x4, and 0x4 & 0x9 is 0, so the interface texts and row
        // visibility are left untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            Boolean signalDataAvailable = null;
            boolean highBandAvailable = false;
            // With no interface, every string stays null and both availability flags stay false.
            // The texts are then cleared and both rows hidden.
            if (interfaceData != null) {
                isAsset = interfaceData.getIsAsset();
                rfband = interfaceData.getRfband();
                carrier = interfaceData.getCarrier();
                modemTargetAndSource = interfaceData.getModemTargetAndSource();
                signalDataAvailable = interfaceData.is5gSignalDataAvailable();
                highBandAvailable = interfaceData.is5gSignalHighBandAvailable();
                modemFWStatus = interfaceData.getModemFWStatus();
                homecarrid = interfaceData.getHomecarrid();
                cellId = interfaceData.getCellId();
                version = interfaceData.getVersion();
                carrid = interfaceData.getCarrid();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (highBandAvailable) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // safeUnbox turns a null Boolean into false, so a missing availability value hides
            // mboundView2 with GONE (no space kept) instead of throwing.
            boolean signalDataAvailableValue = ViewDataBinding.safeUnbox(signalDataAvailable);
            highBandVisibility = highBandAvailable ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x9L) != 0) {
                if (signalDataAvailableValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            signalDataVisibility = signalDataAvailableValue ? View.VISIBLE : View.GONE;
        }
        // Mask 0xc means the signal was set or a full invalidation happened. When the signal is
        // null, both band strings stay null and their two text views are cleared.
        if ((dirtyFlags & 0xcL) != 0 && signalData != null) {
            signalRfband = signalData.getRfband();
            signalRfbandHighband = signalData.getRfbandHighband();
        }
        // View names do not match their values. nameText gets the asset value, macText the
        // carrier, gatewayText the cell id, speedText the home carrier id, mtuText the target and
        // source, and the tx views the firmware status, version, carrier id and band. Edit these
        // by value, not by view name.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, isAsset);
            TextViewBindingAdapter.setText(this.macText, carrier);
            TextViewBindingAdapter.setText(this.gatewayText, cellId);
            TextViewBindingAdapter.setText(this.speedText, homecarrid);
            this.mboundView2.setVisibility(signalDataVisibility);
            this.mboundView1.setVisibility(highBandVisibility);
            TextViewBindingAdapter.setText(this.mtuText, modemTargetAndSource);
            TextViewBindingAdapter.setText(this.txText, modemFWStatus);
            TextViewBindingAdapter.setText(this.txBytesText, version);
            TextViewBindingAdapter.setText(this.txPacketsText, carrid);
            TextViewBindingAdapter.setText(this.txDropsText, rfband);
        }
        // For example, after invalidateAll the flags are 0x8. Both 0x8 & 0x9 and 0x8 & 0xc are
        // nonzero, so one pass writes both groups.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.txErrorsText, signalRfband);
            TextViewBindingAdapter.setText(this.uptimeText, signalRfbandHighband);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
