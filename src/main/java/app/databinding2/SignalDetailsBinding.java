/*
 * Binds a NetworkInterfaceData and a Signal5g to the text views and two layouts of a
 * signal-strength card. Each setter stores its value, ORs a dirty bit, notifies listeners and
 * requests a rebind. executeBindings copies and clears the flags under a lock. It reads interface
 * values when bit 0x1 or 0x8 is set and 5G values when bit 0x4 or 0x8 is set, then turns numbers
 * into strings, using an empty string for a missing value. It writes only the group whose bits
 * were dirty. Bit 0x8 comes from invalidateAll, so a full invalidation refreshes both groups.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.NetworkInterfaceData;
import com.telretra.netcloud.manager.model.Signal5g;

public class SignalDetailsBinding extends CardInterfaceDetailsSignalStrengthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Slots 16 to 29 hold label views that are found by id but
        // receive no bound values. The remaining slots are located by mapBindings through view
        // tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title1, 16);
        sViewsWithIds.put(R.id.signal_strength_label, 17);
        sViewsWithIds.put(R.id.rsrp_label, 18);
        sViewsWithIds.put(R.id.rsrq_label, 19);
        sViewsWithIds.put(R.id.sinr_label, 20);
        sViewsWithIds.put(R.id.rssi_label, 21);
        sViewsWithIds.put(R.id.ecio_label, 22);
        sViewsWithIds.put(R.id.rssnr_label, 23);
        sViewsWithIds.put(R.id.rsrp_5g_label, 24);
        sViewsWithIds.put(R.id.rsrq_5g_label, 25);
        sViewsWithIds.put(R.id.sinr_5g_label, 26);
        sViewsWithIds.put(R.id.rsrp_5g_high_band_label, 27);
        sViewsWithIds.put(R.id.rsrq_5g_high_band_label, 28);
        sViewsWithIds.put(R.id.sinr_5g_high_band_label, 29);
    }

    /**
     * All bits set, so the binding counts as pending until the constructor's invalidateAll
     * replaces the value.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    // standard constructor
    public SignalDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // There are 30 slots: 0 is the root layout, 1 to 15 are views that bindings write to, and
        // 16 to 29 are the labels listed above.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 30, sIncludes, sViewsWithIds));

    }

    private SignalDetailsBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, rootView, 0
                , (TextView) bindings[6]
                , (TextView) bindings[22]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[27]
                , (TextView) bindings[24]
                , (TextView) bindings[18]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[28]
                , (TextView) bindings[25]
                , (TextView) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[21]
                , (TextView) bindings[7]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[29]
                , (TextView) bindings[26]
                , (TextView) bindings[20]
                , (TextView) bindings[16]
        );
        // Tags are cleared only on views found through tags; the labels found by id keep theirs.
        this.channelsText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];

        this.rootLayout.setTag(null);
        this.elapsedUpTimeText.setTag(null);
        this.firmwareText.setTag(null);
        this.deviceIdText.setTag(null);
        this.elapsedDownTimeText.setTag(null);
        this.macText.setTag(null);
        this.serialNumberText.setTag(null);
        this.routerNameText.setTag(null);
        this.uptimeText.setTag(null);
        this.signalLayout.setTag(null);
        this.dataLayout.setTag(null);
        this.updateText.setTag(null);
        this.ncosText.setTag(null);
        this.ipsText.setTag(null);
        this.ipAddressLabelText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is included in both masks, 0x9 and 0xc, used by executeBindings, so the next
            // pass rewrites every bound view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Ids 2, 15 and 10 go to their setters, and any other id returns false. Only ids 2 and 10
        // mark the binding dirty.
        if (2 == variableId) {
            setNetworkInterfaceData((NetworkInterfaceData) variable);
        } else if (15 == variableId) {
            setView((View) variable);
        } else if (10 == variableId) {
            setSignalData((Signal5g) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void
    setNetworkInterfaceData(@Nullable NetworkInterfaceData NID) {

        this.networkInterfaceData = NID;
        synchronized (this) {

            // Bit 0x1 marks the interface group. Property id 2 matches the id that setVariable
            // routes here.
            mDirtyFlags |= 0x1L;
        }
        // notify the changes
        notifyPropertyChanged(2);
        requestRebind();
    }

    public void setView(@Nullable View Nullable) {
        // Only stores the view. No dirty bit is set and no rebind is requested, so nothing on
        // screen changes.
        this.itemView = Nullable;
    }

    @Override
    public void setSignalData(@Nullable Signal5g signal5g) {
        this.signalData = signal5g;
        synchronized (this) {

            // Bit 0x4 marks the 5G group. Property id 10 matches setVariable.
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlag;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // this pass sets bits for the next pass instead of losing them.
            dirtyFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        NetworkInterfaceData NID = this.networkInterfaceData;
        Signal5g signalData = this.signalData;

        // 0x9 combines the interface bit 0x1 with the invalidate bit 0x8.
        long interfaceDirty = dirtyFlag & 0x9L;
        int signalStrength = 0;
        Double sinr;
        Double rsrp;
        Integer dbm;
        Double rsrq;
        boolean sinrMissing;
        boolean rsrpMissing;
        boolean dbmMissing;
        boolean rsrqMissing;
        String ecio;
        int highBandVisibility;
        String rssnr;
        int signal5gVisibility;
        boolean hasSignalStrength;

        if (interfaceDirty != 0) {
            Boolean signal5gAvailable;
            boolean highBandAvailable;
            Integer signalStrengthValue;
            if (NID != null) {
                sinr = NID.getSinr();
                rsrp = NID.getRsrp();
                dbm = NID.getDbm();
                signal5gAvailable = NID.is5gSignalDataAvailable();
                rsrq = NID.getRsrq();
                ecio = NID.getEcio();
                highBandAvailable = NID.is5gSignalHighBandAvailable();
                rssnr = NID.getRssnr();
                signalStrengthValue = NID.getSignalStrength();
            } else {
                // With no interface data, every value is null and the high-band layout is hidden.
                highBandAvailable = false;
                signalStrengthValue = null;
                sinr = null;
                rsrp = null;
                dbm = null;
                signal5gAvailable = null;
                rsrq = null;
                ecio = null;
                rssnr = null;
            }

            // the flag bits record which branch each bound value took
            if (interfaceDirty != 0) {
                // Bits from 0x10 upward record which branch each value took in this pass only,
                // because dirtyFlag is a local copy. Some are read again below to decide whether a
                // number is formatted.
                dirtyFlag |= highBandAvailable ? 0x20000L : 0x10000L;
            }
            sinrMissing = sinr == null;
            rsrpMissing = rsrp == null;
            dbmMissing = dbm == null;
            // safeUnbox turns a null Boolean into false, so missing data hides the 5G layout.
            boolean show5g = ViewDataBinding.safeUnbox(signal5gAvailable);
            rsrqMissing = rsrq == null;
            signal5gVisibility = View.GONE;
            highBandVisibility = highBandAvailable ? View.VISIBLE : View.GONE;
            // A null Integer unboxes to 0. With null interface data, hasSignalStrength is then
            // true, so the strength text shows "0" while the other fields are blank.
            int strength = ViewDataBinding.safeUnbox(signalStrengthValue);

            if ((dirtyFlag & 0x9L) != 0) {
                if (sinrMissing) {
                    dirtyFlag |= 0x2000L;
                } else {
                    dirtyFlag |= 0x1000L;
                }
            }

            if ((dirtyFlag & 0x9L) != 0) {
                if (rsrpMissing) {
                    dirtyFlag |= 0x20L;
                } else {
                    dirtyFlag |= 0x10L;
                }
            }

            if ((dirtyFlag & 0x9L) != 0) {
                if (dbmMissing) {
                    dirtyFlag |= 0x800L;
                } else {
                    dirtyFlag |= 0x400L;
                }
            }

            if ((dirtyFlag & 0x9L) != 0) {
                dirtyFlag |= show5g ? 0x200L : 0x100L;
            }

            if ((dirtyFlag & 0x9L) != 0) {
                if (rsrqMissing) {
                    dirtyFlag |= 0x80L;
                } else {
                    dirtyFlag |= 0x40L;
                }
            }

            if (show5g) {
                signal5gVisibility = View.VISIBLE;
            }
            // -1 means no strength. For example, strength -1 sets 0x4000, so strengthValue stays
            // null and the text becomes "". Strength 42 sets 0x8000 and gives "42".
            hasSignalStrength = strength != -1;

            if ((dirtyFlag & 0x9L) != 0) {
                if (hasSignalStrength) {
                    dirtyFlag |= 0x8000L;
                } else {
                    dirtyFlag |= 0x4000L;
                }
            }
            signalStrength = strength;
        } else {
            // These defaults are never displayed, because the interface writes below are guarded
            // by the same 0x9 check.
            hasSignalStrength = false;
            highBandVisibility = 0;
            sinrMissing = false;
            rsrpMissing = false;
            dbmMissing = false;
            rsrqMissing = false;
            signal5gVisibility = 0;
            sinr = null;
            rsrp = null;
            dbm = null;
            rsrq = null;
            ecio = null;
            rssnr = null;
        }

        // 0xc combines the 5G bit 0x4 with the invalidate bit 0x8.
        long signalDirty = dirtyFlag & 0xcL;
        String rsrqHighband5G;
        String rsrq5G;
        String sinrHighband5G;
        String sinr5G;
        String rsrp5G;
        String rsrpHighband5G;
        // When the 5G group is dirty but signalData is null, all six 5G texts are set to null.
        if (signalDirty != 0 && signalData != null) {
            rsrq5G = signalData.getRsrq();
            sinrHighband5G = signalData.getSinrHighband();
            sinr5G = signalData.getSinr();
            rsrp5G = signalData.getRsrp();
            rsrpHighband5G = signalData.getRsrpHighband();
            rsrqHighband5G = signalData.getRsrqHighband();
        } else {
            rsrqHighband5G = null;
            rsrq5G = null;
            sinrHighband5G = null;
            sinr5G = null;
            rsrp5G = null;
            rsrpHighband5G = null;
        }

        // Each number is formatted only if its present bit was set. For example, sinr 12.5 sets
        // 0x1000 and gives "12.5", and dbm -85 sets 0x400 and gives "-85". A null value leaves its
        // string null.
        String sinrValue = (dirtyFlag & 0x1000L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(sinr)) : null;
        String dbmValue = (dirtyFlag & 0x400L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(dbm)) : null;
        String strengthValue = (dirtyFlag & 0x8000L) != 0 ? String.valueOf(signalStrength) : null;
        String rsrqValue = (dirtyFlag & 0x40L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(rsrq)) : null;
        String rsrpValue = (dirtyFlag & 0x10L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(rsrp)) : null;

        long displayDirty = dirtyFlag & 0x9L;
        String rsrqDisplay;
        String rssiDisplay;
        String signalStrengthDisplay;
        String sinrDisplay;
        String rsrpDisplay;
        if (displayDirty != 0) {
            // A missing value becomes "" rather than null, so a present-then-missing change clears
            // the old text.
            rsrqDisplay = rsrqMissing ? "" : rsrqValue;
            rssiDisplay = dbmMissing ? "" : dbmValue;
            signalStrengthDisplay = hasSignalStrength ? strengthValue : "";
            sinrDisplay = sinrMissing ? "" : sinrValue;
            rsrpDisplay = rsrpMissing ? "" : rsrpValue;
        } else {
            rsrpDisplay = null;
            rsrqDisplay = null;
            rssiDisplay = null;
            signalStrengthDisplay = null;
            sinrDisplay = null;
        }

        if (displayDirty != 0) {
            // ecio and rssnr are strings and go straight to their views. The RSRP, RSRQ, RSSI,
            // strength and SINR results go to the views named in the calls below.
            TextViewBindingAdapter.setText(this.channelsText, ecio);
            TextViewBindingAdapter.setText(this.elapsedUpTimeText, rsrpDisplay);
            TextViewBindingAdapter.setText(this.elapsedDownTimeText, rsrqDisplay);
            TextViewBindingAdapter.setText(this.routerNameText, rssiDisplay);
            TextViewBindingAdapter.setText(this.uptimeText, rssnr);
            // The 5G layout follows signal5gVisibility and the second layout follows the high-band
            // flag, each either VISIBLE or GONE.
            this.signalLayout.setVisibility(signal5gVisibility);
            this.dataLayout.setVisibility(highBandVisibility);
            TextViewBindingAdapter.setText(this.updateText, signalStrengthDisplay);
            TextViewBindingAdapter.setText(this.ncosText, sinrDisplay);
        }
        if (signalDirty != 0) {
            // The six 5G strings go to their views unchanged, with no empty-string substitution,
            // so a null value is written as null.
            TextViewBindingAdapter.setText(this.firmwareText, rsrp5G);
            TextViewBindingAdapter.setText(this.deviceIdText, rsrpHighband5G);
            TextViewBindingAdapter.setText(this.macText, rsrq5G);
            TextViewBindingAdapter.setText(this.serialNumberText, rsrqHighband5G);
            TextViewBindingAdapter.setText(this.ipsText, sinr5G);
            TextViewBindingAdapter.setText(this.ipAddressLabelText, sinrHighband5G);
        }
    }


}
