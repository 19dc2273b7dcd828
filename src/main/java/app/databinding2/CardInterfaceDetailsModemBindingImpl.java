/*
 * Fills a modem interface details card from a NetworkInterfaceData: eleven string properties go
 * into text views, and the mode decides whether a wimax section is shown. The constructor locates
 * every view once with mapBindings. setNetworkInterface stores the model, sets a dirty bit and
 * asks for a rebind. executeBindings later reads and clears the dirty bits under the object lock,
 * then pushes the values to the views. The view passed in through setVariable is stored but never
 * read by the binding pass.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretra.netcloud.manager.R;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

public class CardInterfaceDetailsModemBindingImpl extends InterfaceDetailBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array. Slots 13 to 24 are label views that are handed
     * to the base constructor but never written by executeBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wimax_label, 14);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.mdn_label, 15);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.product_label, 16);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.esn_label, 17);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.serial_number_label, 18);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.gsn_label, 19);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.imei_label, 20);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.meid_label, 21);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.imsi_label, 22);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.apn_label, 23);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.iccid_label, 24);
    }

    /**
     * Slot 0 of the bindings array, which is not passed to the super constructor, so it is kept
     * here.
     */
    private final LinearLayout rootLayout;
    
    /**
     * Slot 1; its visibility is the only non-text value set in executeBindings.
     */
    private final LinearLayout wimaxLayout;

    // bit 0: networkInterface, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * An array of 25 covers slots 0 to 24: slot 0, the wimax section in slot 1, eleven bound text
     * views in slots 2 to 12 and the twelve id-mapped views in slots 13 to 24.
     */
    public CardInterfaceDetailsModemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));

    }
    private CardInterfaceDetailsModemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed purely by position. All of them are TextViews, so reordering these
        // casts would give the base class fields the wrong views without any error.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                );
        // mapBindings has already matched these views by their tags, so the tags are cleared here.
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.ipText.setTag(null);
        this.gatewayText.setTag(null);
        this.dns2Text.setTag(null);
        this.modeText.setTag(null);
        this.rxText.setTag(null);
        this.dropText.setTag(null);
        this.byteText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mtuText.setTag(null);
        this.stateText.setTag(null);
        this.wimaxLayout = (android.widget.LinearLayout) bindings[1];
        this.wimaxLayout.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets the full-refresh
        // bit so the first pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 alone rather than OR-ing them in. Because executeBindings
     * tests the mask 0x5, bit 2 by itself still refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the starting value of -1 before the
     * constructor calls invalidateAll.
     */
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
     * No field is observed (the local field count is 0), so a change here never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 2 goes to setNetworkInterface and id 15 goes to setView. Any other id returns false,
     * telling the caller that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setNetworkInterface((NetworkInterfaceData) variable);
            }
            else if (15 == variableId) {
                setView((android.view.View) variable);
            }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setNetworkInterface(NetworkInterfaceData NetworkInterface) {
        this.mNetworkInterface = NetworkInterface;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for this variable. The dirty bit
        // is set before requestRebind so that the scheduled pass sees it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the view: no dirty bit is set, no rebind is requested, and executeBindings never
     * reads mContentView.
     */
    public void setView(android.view.View View) {
        this.mContentView = View;
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A setter that runs during this pass
        // therefore sets fresh bits, which schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String networkInterfaceSerial = null;
        java.lang.String networkInterfaceImei = null;
        java.lang.String networkInterfaceImsi = null;
        java.lang.String networkInterfaceIccid = null;
        java.lang.String networkInterfaceApn = null;
        java.lang.String networkInterfaceProduct = null;
        java.lang.String networkInterfaceWimaxRealm = null;
        int wimaxLayoutVisibility = 0;
        java.lang.String networkInterfaceMeid = null;
        com.telretra.netcloud.manager.model.NetworkInterfaceData networkInterface = this.mNetworkInterface;
        java.lang.String networkInterfaceGsn = null;
        java.lang.String networkInterfaceMode = null;
        boolean modeWimax = false;
        java.lang.String networkInterfaceEsn = null;
        java.lang.String networkInterfaceMdn = null;

        // The mask 0x5 covers bits 0 and 2, so either a new model or invalidateAll refreshes
        // everything. With a null model every string stays null and the views are given null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (networkInterface != null) {
                    // read networkInterface.serial
                    networkInterfaceSerial = networkInterface.getSerial();
                    // read networkInterface.imei
                    networkInterfaceImei = networkInterface.getImei();
                    // read networkInterface.mdn
                    networkInterfaceMdn = networkInterface.getMdn();
                    // read networkInterface.meid
                    networkInterfaceMeid = networkInterface.getMeid();
                    // read networkInterface.mode
                    networkInterfaceMode = networkInterface.getMode();
                    // read networkInterface.apn
                    networkInterfaceApn = networkInterface.getApn();
                    // read networkInterface.product
                    networkInterfaceProduct = networkInterface.getProduct();
                    // read networkInterface.gsn
                    networkInterfaceGsn = networkInterface.getGsn();
                    // read networkInterface.wimaxRealm
                    networkInterfaceWimaxRealm = networkInterface.getWimaxRealm();
                    // read networkInterface.esn
                    networkInterfaceEsn = networkInterface.getEsn();
                    // read networkInterface.iccid
                    networkInterfaceIccid = networkInterface.getIccid();
                    // read networkInterface.imsi
                    networkInterfaceImsi = networkInterface.getImsi();
                }


            // read "wimax".equals(networkInterface.mode) ? View.VISIBLE : View.GONE
                    modeWimax = networkInterfaceMode != null ? networkInterfaceMode.equals("wimax") : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(modeWimax) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: mode "wimax" gives VISIBLE. "WiMAX", any other value, a null mode or a null
            // model gives GONE, because equals is case-sensitive and a null mode short-circuits to
            // false.
            wimaxLayoutVisibility = ((modeWimax) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Views are paired with properties by position, not by name: nameText gets esn,
            // addressText imei, ipText mdn, and so on. The mode is never shown as text; it only
            // sets the visibility.
            TextViewBindingAdapter.setText(this.nameText, networkInterfaceEsn);
            TextViewBindingAdapter.setText(this.addressText, networkInterfaceImei);
            TextViewBindingAdapter.setText(this.ipText, networkInterfaceMdn);
            TextViewBindingAdapter.setText(this.gatewayText, networkInterfaceIccid);
            TextViewBindingAdapter.setText(this.dns2Text, networkInterfaceGsn);
            TextViewBindingAdapter.setText(this.modeText, networkInterfaceProduct);
            TextViewBindingAdapter.setText(this.rxText, networkInterfaceImsi);
            TextViewBindingAdapter.setText(this.dropText, networkInterfaceSerial);
            TextViewBindingAdapter.setText(this.byteText, networkInterfaceApn);
            this.wimaxLayout.setVisibility(wimaxLayoutVisibility);
            TextViewBindingAdapter.setText(this.mtuText, networkInterfaceMeid);
            TextViewBindingAdapter.setText(this.stateText, networkInterfaceWimaxRealm);
        }
    }
}
