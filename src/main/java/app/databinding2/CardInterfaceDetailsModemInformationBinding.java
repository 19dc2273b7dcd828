/*
 * Abstract data-binding holder for a network interface details card. The constructor stores the
 * card's text views in final fields. Subclasses implement bindInterface and bindSignal to push an
 * interface data object and a 5G signal object into those views. The model fields are only
 * declared here, so filling them is left to the subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;
import com.telretra.netcloud.manager.model.Signal5g;

/**
 * Data binding class for a network interface's details, bound to its
 * interface data and 5G signal.
 */
public abstract class CardInterfaceDetailsModemInformationBinding extends ViewDataBinding {


     /**
      * Not assigned in this class, so it is null until a subclass sets it. The same holds for
      * mSignal and mRootView below.
      */
     protected NetworkInterfaceData mInterface;

     protected Signal5g mSignal;

     protected View mRootView;

    public final TextView signalText;

    public final TextView ipText;

    public final TextView dnsText;

    public final TextView gatewayText;

    public final TextView nameText;

    public final TextView typeText;

    public final TextView macText;

    public final TextView speedText;

    public final TextView statusText;

    public final TextView mtuText;

    public final TextView rxText;

    public final TextView txText;

    public final TextView rxBytesText;

    public final TextView txBytesText;

    public final TextView rxPacketsText;

    public final TextView txPacketsText;

    public final TextView rxErrorsText;

    public final TextView txErrorsText;

    public final TextView rxDropsText;

    public final TextView txDropsText;

    public final TextView uptimeText;

    public final TextView modemText;

    public final TextView lastSeenText;

    /**
     * Views are assigned by position, and the parameter order differs from the field order above,
     * so a subclass must follow this signature. Every view parameter is a TextView, so swapping
     * two of them, such as rxText and txText, still compiles and puts each view in the other's
     * field.
     */
    protected CardInterfaceDetailsModemInformationBinding(Object bindingComponent, View root, int localFieldCount, 
            TextView nameText, 
            TextView typeText, 
            TextView macText, 
            TextView ipText, 
            TextView gatewayText, 
            TextView dnsText, 
            TextView speedText, 
            TextView statusText, 
            TextView mtuText, 
            TextView rxText, 
            TextView txText, 
            TextView rxBytesText, 
            TextView txBytesText, 
            TextView rxPacketsText, 
            TextView txPacketsText, 
            TextView rxErrorsText, 
            TextView txErrorsText, 
            TextView rxDropsText, 
            TextView txDropsText, 
            TextView uptimeText, 
            TextView modemText, 
            TextView signalText, 
            TextView lastSeenText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.typeText = typeText;
        this.macText = macText;
        this.ipText = ipText;
        this.gatewayText = gatewayText;
        this.dnsText = dnsText;
        this.speedText = speedText;
        this.statusText = statusText;
        this.mtuText = mtuText;
        this.rxText = rxText;
        this.txText = txText;
        this.rxBytesText = rxBytesText;
        this.txBytesText = txBytesText;
        this.rxPacketsText = rxPacketsText;
        this.txPacketsText = txPacketsText;
        this.rxErrorsText = rxErrorsText;
        this.txErrorsText = txErrorsText;
        this.rxDropsText = rxDropsText;
        this.txDropsText = txDropsText;
        this.uptimeText = uptimeText;
        this.modemText = modemText;
        this.signalText = signalText;
        this.lastSeenText = lastSeenText;
    }

    /**
     * The non-null annotation marks the interface argument as required, but nothing in this class
     * checks it. bindSignal has the same contract.
     */
    public abstract void bindInterface(@androidx.annotation.NonNull NetworkInterfaceData interfaces);

    public abstract void bindSignal(@androidx.annotation.NonNull Signal5g signal);

}
