/*
 * Abstract base that holds a device-card layout's views as public final fields, plus a nullable
 * RouterDevice in mRouter for subclasses. The protected constructor forwards the component, root
 * and observed-field count to ViewDataBinding, then stores each view in the order given. It
 * declares no setter and no binding logic, so a concrete subclass must map the layout, pass the
 * views in order and manage mRouter itself.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RouterDeviceBinding extends ViewDataBinding {

    /**
     * Parameters are positional and nearly all are TextView. A subclass that passes two views in
     * the wrong order still compiles and simply fills the wrong fields, so every subclass must
     * keep its argument order in step with this list.
     */
    protected RouterDeviceBinding(Object aBindingComponent , View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView statusText
        , androidx.cardview.widget.CardView deviceCard
        , android.widget.TextView modelText
        , android.widget.TextView serialText
        , android.widget.TextView macText
        , android.widget.TextView firmwareText
        , android.widget.TextView uptimeText
        , android.widget.TextView ipText
        , android.widget.TextView signalText
        , android.widget.TextView carrierText
        , android.widget.TextView imageText
        , android.widget.TextView lastSeenText
        , android.widget.ImageView iconImage
        , android.widget.TextView locationText
        , android.widget.TextView uptimeValueText
        , android.widget.TextView ipValueText
        , android.widget.TextView macValueText
        , android.widget.TextView serialValueText
        , android.widget.TextView modelValueText
        , android.widget.TextView firmwareValueText
        , android.widget.TextView signalValueText
        , android.widget.TextView carrierValueText
        , android.widget.TextView lastSeenValueText
        , android.widget.TextView cellIdText
        , android.widget.TextView bandText
        , android.widget.TextView bandHighText
        , android.widget.TextView speedText
        , android.widget.TextView rateText
        , android.widget.TextView statusLabelText
        , android.widget.TextView headerText
        , android.widget.TextView footerText
        , android.widget.TextView noteText
        , android.widget.TextView actionText
        , android.widget.TextView hintText
    ) {
        // localFieldCount sizes the base class's table of observed fields. A subclass that
        // registers an observable at index n must pass at least n + 1.
        super(aBindingComponent, root, localFieldCount);
        // The fields are final, so each is assigned exactly once, here. A view that a given layout
        // lacks arrives as null and stays null for the life of the binding.
        this.nameText = nameText;
        this.statusText = statusText;
        this.deviceCard = deviceCard;
        this.modelText = modelText;
        this.serialText = serialText;
        this.macText = macText;
        this.firmwareText = firmwareText;
        this.uptimeText = uptimeText;
        this.ipText = ipText;
        this.signalText = signalText;
        this.carrierText = carrierText;
        this.imageText = imageText;
        this.lastSeenText = lastSeenText;
        this.iconImage = iconImage;
        this.locationText = locationText;
        this.uptimeValueText = uptimeValueText;
        this.ipValueText = ipValueText;
        this.macValueText = macValueText;
        this.serialValueText = serialValueText;
        this.modelValueText = modelValueText;
        this.firmwareValueText = firmwareValueText;
        this.signalValueText = signalValueText;
        this.carrierValueText = carrierValueText;
        this.lastSeenValueText = lastSeenValueText;
        this.cellIdText = cellIdText;
        this.bandText = bandText;
        this.bandHighText = bandHighText;
        this.speedText = speedText;
        this.rateText = rateText;
        this.statusLabelText = statusLabelText;
        this.headerText = headerText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.hintText = hintText;
    }

    /**
     * This field is protected and not final, so subclasses can replace it; nothing in this class
     * reads or writes it.
     */
    @Nullable
    protected com.telretra.netcloud.manager.model.RouterDevice mRouter;

    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView statusText;
    public final androidx.cardview.widget.CardView deviceCard;
    public final android.widget.TextView modelText;
    public final android.widget.TextView serialText;
    public final android.widget.TextView macText;
    public final android.widget.TextView firmwareText;
    public final android.widget.TextView uptimeText;
    public final android.widget.TextView ipText;
    public final android.widget.TextView signalText;
    public final android.widget.TextView carrierText;
    public final android.widget.TextView imageText;
    public final android.widget.TextView lastSeenText;
    @NonNull
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView locationText;
    public final android.widget.TextView uptimeValueText;
    public final android.widget.TextView ipValueText;
    public final android.widget.TextView macValueText;
    public final android.widget.TextView serialValueText;
    public final android.widget.TextView modelValueText;
    public final android.widget.TextView firmwareValueText;
    public final android.widget.TextView signalValueText;
    public final android.widget.TextView carrierValueText;
    public final android.widget.TextView lastSeenValueText;
    public final android.widget.TextView cellIdText;
    public final android.widget.TextView bandText;
    public final android.widget.TextView bandHighText;
    public final android.widget.TextView speedText;
    public final android.widget.TextView rateText;
    public final android.widget.TextView statusLabelText;
    public final android.widget.TextView headerText;
    public final android.widget.TextView footerText;
    public final android.widget.TextView noteText;
    @Nullable
    public final android.widget.TextView actionText;
    public final android.widget.TextView hintText;
}
