/*
 * Binds a scrollable interface details screen built from five included cards (summary, wifi, modem
 * information, modem and signal strength) separated by four spacers. mapBindings fills an 11-slot
 * array from the include table, and the constructor hands it to the superclass, registers each
 * card as contained and clears view tags. setNetworkInterface sets flag 0x20 and requests a
 * rebind. executeBindings then reads getIsWifi and getIsModem, shows or hides cards and spacers
 * with View.VISIBLE or View.GONE, and lets each card run its own pending bindings. Changes inside
 * a card arrive through onFieldChange as local fields 0 to 4.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.NetworkInterfaceData;

public class InterfaceDetailsBinding extends  NetworkInterfaceFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots: 0 is the scroll view, 1 the inner RelativeLayout, 2 to 5 the
        // spacers and 6 to 10 the cards. The includes are declared on slot 1, so the cards are
        // children of that RelativeLayout and fill slots 6 to 10 in the listed order.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"card_interface_details_summary", "card_interface_details_wifi", "card_interface_details_modem_information", "card_interface_details_modem", "card_interface_details_signal_strength"},
            new int[] {6,7,8,9,10},
            new int[] { R.layout.card_interface_details_summary,
                            R.layout.card_interface_details_wifi,
                            R.layout.card_interface_details_modem_information,
                            R.layout.card_interface_details_modem,
                            R.layout.card_interface_details_signal_strength});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView1;

    public InterfaceDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private InterfaceDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per card, matching cases 0 to 4 in onFieldChange. Cards are
        // passed in the order the superclass constructor expects rather than slot order; for
        // example, slot 9 comes before slot 8.
        super(bindingComponent, root, 5
            , (NestedScrollView) bindings[0]
            , (InterfaceDetailBinding) bindings[9]
            , (CardInterfaceDetailsModemInformationBinding) bindings[8]
            , (CardInterfaceDetailsSignalStrengthBinding) bindings[10]
            , (CardInterfaceDetailsSummaryBinding) bindings[6]
            , (app.databinding2.CardInterfaceDetailsWifiBinding) bindings[7]
            , (Space) bindings[2]
            , (Space) bindings[3]
            , (Space) bindings[4]
            , (Space) bindings[5]
            );
        // The tag served only to find the view while mapping, so it is cleared once the view is
        // stored.
        this.scrollView.setTag(null);
        // Each card is registered as contained so it rebinds and reports changes together with
        // this binding. This must come after super has assigned the fields.
        setContainedBinding(this.header);
        setContainedBinding(this.summary);
        setContainedBinding(this.footer);
        setContainedBinding(this.detail);
        setContainedBinding(this.stats);
        // Slot 1 has no superclass field, so it is kept here. According to sIncludes it is the
        // parent of the included cards.
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.spacer1.setTag(null);
        this.spacer2.setTag(null);
        this.spacer3.setTag(null);
        this.spacer4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the whole-binding flag. It also falls inside the 0xa0 mask in
                // executeBindings, so an invalidation recomputes visibility even when no interface
                // has been set.
                mDirtyFlags = 0x80L;
        }
        // Each card is invalidated as well, so a full refresh also reaches the nested bindings.
        detail.invalidateAll();
        stats.invalidateAll();
        summary.invalidateAll();
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A card with pending work makes this binding count as pending; the checks stop at the
        // first card found.
        if (detail.hasPendingBindings()) {
            return true;
        }
        if (stats.hasPendingBindings()) {
            return true;
        }
        if (summary.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids come from the binding id table: 15 is interfaceView and 2 is networkInterface. Any
        // other id leaves variableSet false, telling the caller the variable is not handled here.
        if (15 == variableId) {
            setInterfaceView((android.view.View) variable);
        }
        else if (2 == variableId) {
            setNetworkInterface((NetworkInterfaceData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInterfaceView(@Nullable android.view.View InterfaceView) {
        // The view is only stored. No flag is set and no rebind is requested, because
        // executeBindings never reads this field.
        this.interfaceView = InterfaceView;
    }
    @Override
    public void setNetworkInterface(@Nullable NetworkInterfaceData NetworkInterface) {
        this.networkInterface = NetworkInterface;
        synchronized(this) {
            // Flag 0x20 lies inside the 0xa0 mask, so the next pass recomputes the visibility of
            // cards and spacers.
            mDirtyFlags |= 0x20L;
        }
        // Property id 2 matches the id used in setVariable, so observers of this binding learn of
        // the new interface.
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it immediately, so several setter calls can
        // share one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every card receives the same owner as this binding.
        detail.setLifecycleOwner(lifecycleOwner);
        stats.setLifecycleOwner(lifecycleOwner);
        summary.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id from 0 to 4 routes to the handler for one card type. Each handler sets its own
        // flag, from 0x1 through 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeSignal((CardInterfaceDetailsSignalStrengthBinding) object, fieldId);
            case 1 :
                return onChangeWifi((app.databinding2.CardInterfaceDetailsWifiBinding) object, fieldId);
            case 2 :
                return onChangeModemInformation((CardInterfaceDetailsModemInformationBinding) object, fieldId);
            case 3 :
                return onChangeModem((InterfaceDetailBinding) object, fieldId);
            case 4 :
                return onChangeSummary((CardInterfaceDetailsSummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModem(InterfaceDetailBinding Modem, int fieldId) {
        // fieldId 0 means the card as a whole changed. Only then is 0x8 set and true returned,
        // which leads to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModemInformation(CardInterfaceDetailsModemInformationBinding ModemInformation, int fieldId) {
        // As with the modem card, only fieldId 0 counts; it sets 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignal(CardInterfaceDetailsSignalStrengthBinding Signal, int fieldId) {
        // Only fieldId 0 counts for the signal card; it sets 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(CardInterfaceDetailsSummaryBinding Summary, int fieldId) {
        // Only fieldId 0 counts for the summary card; it sets 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWifi(app.databinding2.CardInterfaceDetailsWifiBinding Wifi, int fieldId) {
        // Only fieldId 0 counts for the wifi card; it sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during binding
        // sets fresh flags for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both default to false, so with a null interface every card and spacer set below ends up
        // GONE.
        boolean networkInterfaceIsWifi = false;
        boolean networkInterfaceIsModem = false;
        int networkInterfaceIsWifiViewVISIBLEViewGONE = 0;
        int networkInterfaceIsModemViewVISIBLEViewGONE = 0;
        NetworkInterfaceData networkInterface = this.networkInterface;

        // 0xa0 is 0x80 (full invalidation) or 0x20 (new interface). Flags set only by card changes
        // skip this block.
        if ((dirtyFlags & 0xa0L) != 0) {

            if (networkInterface != null) {
                // read networkInterface.isWifi
                networkInterfaceIsWifi = networkInterface.getIsWifi();
                // read networkInterface.isModem
                networkInterfaceIsModem = networkInterface.getIsModem();
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(networkInterfaceIsWifi) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(networkInterfaceIsModem) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read networkInterface.isWifi ? View.VISIBLE : View.GONE
            networkInterfaceIsWifiViewVISIBLEViewGONE = ((networkInterfaceIsWifi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read networkInterface.isModem ? View.VISIBLE : View.GONE
            networkInterfaceIsModemViewVISIBLEViewGONE = ((networkInterfaceIsModem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Modem interfaces show the header, summary and footer cards and spacers 2 to 4, while
            // Wi-Fi interfaces show the stats card and spacer1. For example, isWifi true with
            // isModem false leaves only stats and spacer1 visible, and both true shows all eight.
            this.header.getRoot().setVisibility(networkInterfaceIsModemViewVISIBLEViewGONE);
            this.summary.getRoot().setVisibility(networkInterfaceIsModemViewVISIBLEViewGONE);
            this.footer.getRoot().setVisibility(networkInterfaceIsModemViewVISIBLEViewGONE);
            this.stats.getRoot().setVisibility(networkInterfaceIsWifiViewVISIBLEViewGONE);
            this.spacer1.setVisibility(networkInterfaceIsWifiViewVISIBLEViewGONE);
            this.spacer2.setVisibility(networkInterfaceIsModemViewVISIBLEViewGONE);
            this.spacer3.setVisibility(networkInterfaceIsModemViewVISIBLEViewGONE);
            this.spacer4.setVisibility(networkInterfaceIsModemViewVISIBLEViewGONE);
        }
        // Cards run their own pending bindings on every pass, whichever flags were set, so a
        // change inside one card is applied even when visibility stays the same.
        executeBindingsOn(detail);
        executeBindingsOn(stats);
        executeBindingsOn(summary);
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signal
        flag 1 (0x2L): wifi
        flag 2 (0x4L): modemInformation
        flag 3 (0x8L): modem
        flag 4 (0x10L): summary
        flag 5 (0x20L): networkInterface
        flag 7 (0x80L): null
        flag 8 (0x100L): networkInterface.isWifi false
        flag 9 (0x200L): networkInterface.isWifi true
        flag 10 (0x400L): networkInterface.isModem false
        flag 11 (0x800L): networkInterface.isModem true
    flag mapping end*/
}
