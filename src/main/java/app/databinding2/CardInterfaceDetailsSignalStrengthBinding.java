/*
 * Abstract binding for a device details card that shows interface and signal values. It exposes
 * twenty-seven TextViews and two LinearLayouts as final fields, all taken from the constructor,
 * and declares three nullable variables. Concrete subclasses must implement setSignalData and
 * setNetworkInterfaceData to accept the Signal5g and NetworkInterfaceData inputs; itemView has no
 * setter here. Callers reach the views directly through the public fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;
import com.telretra.netcloud.manager.model.Signal5g;

public abstract class CardInterfaceDetailsSignalStrengthBinding extends ViewDataBinding {

    /**
     * Each view field is public, final and set once in the constructor, so callers can read it at
     * any time after construction but can never replace it.
     */
    @NonNull
    public final android.widget.TextView channelsText;
    @NonNull
    public final android.widget.TextView lastStateText;
    @NonNull
    public final android.widget.TextView elapsedUpTimeText;
    @NonNull
    public final android.widget.TextView firmwareText;
    @NonNull
    public final android.widget.TextView deviceIdText;
    @NonNull
    public final android.widget.TextView ipAddressText;
    @NonNull
    public final android.widget.TextView ipsVersionText;
    @NonNull
    public final android.widget.TextView lastConnectText;
    @NonNull
    public final android.widget.TextView elapsedDownTimeText;
    @NonNull
    public final android.widget.TextView macText;
    @NonNull
    public final android.widget.TextView serialNumberText;
    @NonNull
    public final android.widget.TextView ssid2gText;
    @NonNull
    public final android.widget.TextView ssid5gText;
    @NonNull
    public final android.widget.TextView deviceStatusText;
    @NonNull
    public final android.widget.TextView routerNameText;
    @NonNull
    public final android.widget.TextView modelText;
    @NonNull
    public final android.widget.TextView uptimeText;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * signalLayout and dataLayout are the two container views; every other view field here is a
     * TextView.
     */
    @NonNull
    public final android.widget.LinearLayout signalLayout;
    @NonNull
    public final android.widget.LinearLayout dataLayout;
    @NonNull
    public final android.widget.TextView updateText;
    @NonNull
    public final android.widget.TextView ncGatewayText;
    @NonNull
    public final android.widget.TextView ncosText;
    @NonNull
    public final android.widget.TextView ipsText;
    @NonNull
    public final android.widget.TextView ipAddressLabelText;
    @NonNull
    public final android.widget.TextView macLabelText;
    @NonNull
    public final android.widget.TextView serialLabelText;
    @NonNull
    public final android.widget.TextView channelsLabelText;
    @NonNull
    public final android.widget.TextView firmwareLabelText;
    // variables
    @Nullable
    protected android.view.View itemView;
    /**
     * Both of these variables start null, and the setters below accept null, so any code that
     * reads them must handle an absent value.
     */
    @Nullable
    protected Signal5g signalData;
    @Nullable
    protected NetworkInterfaceData networkInterfaceData;

    /**
     * Every argument is assigned unchanged to the field of the same name. Swapping two TextView
     * arguments still compiles, but it wires the wrong view to each of those fields, so the
     * caller's argument order must match this parameter order exactly.
     */
    protected CardInterfaceDetailsSignalStrengthBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView channelsText
            , android.widget.TextView lastStateText
            , android.widget.TextView elapsedUpTimeText
            , android.widget.TextView firmwareText
            , android.widget.TextView deviceIdText
            , android.widget.TextView ipAddressText
            , android.widget.TextView ipsVersionText
            , android.widget.TextView lastConnectText
            , android.widget.TextView elapsedDownTimeText
            , android.widget.TextView macText
            , android.widget.TextView serialNumberText
            , android.widget.TextView ssid2gText
            , android.widget.TextView ssid5gText
            , android.widget.TextView deviceStatusText
            , android.widget.TextView routerNameText
            , android.widget.TextView modelText
            , android.widget.TextView uptimeText
            , android.widget.TextView statusText
            , android.widget.LinearLayout signalLayout
            , android.widget.LinearLayout dataLayout
            , android.widget.TextView updateText
            , android.widget.TextView ncGatewayText
            , android.widget.TextView ncosText
            , android.widget.TextView ipsText
            , android.widget.TextView ipAddressLabelText
            , android.widget.TextView macLabelText
            , android.widget.TextView serialLabelText
            , android.widget.TextView channelsLabelText
            , android.widget.TextView firmwareLabelText
        ) {
        // _localFieldCount tells the superclass how many observable fields the subclass tracks,
        // and it is fixed before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.channelsText = channelsText;
        this.lastStateText = lastStateText;
        this.elapsedUpTimeText = elapsedUpTimeText;
        this.firmwareText = firmwareText;
        this.deviceIdText = deviceIdText;
        this.ipAddressText = ipAddressText;
        this.ipsVersionText = ipsVersionText;
        this.lastConnectText = lastConnectText;
        this.elapsedDownTimeText = elapsedDownTimeText;
        this.macText = macText;
        this.serialNumberText = serialNumberText;
        this.ssid2gText = ssid2gText;
        this.ssid5gText = ssid5gText;
        this.deviceStatusText = deviceStatusText;
        this.routerNameText = routerNameText;
        this.modelText = modelText;
        this.uptimeText = uptimeText;
        this.statusText = statusText;
        this.signalLayout = signalLayout;
        this.dataLayout = dataLayout;
        this.updateText = updateText;
        this.ncGatewayText = ncGatewayText;
        this.ncosText = ncosText;
        this.ipsText = ipsText;
        this.ipAddressLabelText = ipAddressLabelText;
        this.macLabelText = macLabelText;
        this.serialLabelText = serialLabelText;
        this.channelsLabelText = channelsLabelText;
        this.firmwareLabelText = firmwareLabelText;
    }

    /**
     * Implementations receive the 5G signal readings, which may be null.
     */
    public abstract void setSignalData(@Nullable Signal5g SignalData);

    /**
     * Implementations receive the interface data, which may also be null.
     */
    public abstract void setNetworkInterfaceData(@Nullable NetworkInterfaceData networkInterfaceData);

}
