/*
 * Declares seventeen TextViews of a router detail screen and a field for the RouterDevice shown in
 * them. The constructor only stores the views. Filling them from a router is left to the
 * subclass's bindRouter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.RouterDevice;

public abstract class RouterDetailBinding extends ViewDataBinding {

    /**
     * The constructor does not set this, so it is null until a subclass assigns it.
     */
    @Nullable
    protected RouterDevice router;
    /**
     * These fields carry no nullness mark, unlike most bindings here.
     */
    public final TextView modelText;
    public final TextView serialText;
    public final TextView macText;
    public final TextView firmwareText;
    public final TextView uptimeText;
    public final TextView ipText;
    public final TextView signalText;
    public final TextView stateText;
    public final TextView cpuText;
    public final TextView memoryText;
    public final TextView tempText;
    public final TextView uptimeValue;
    public final TextView ssidText;
    public final TextView channelText;
    public final TextView bandText;
    public final TextView regionText;
    public final TextView timezoneText;

    /**
     * All seventeen TextViews share a type, so the argument order must match the field order
     * exactly. A swapped pair compiles and shows each value in the other's place.
     */
    protected RouterDetailBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  TextView modelText,
                                  TextView serialText,
                                  TextView macText,
                                  TextView firmwareText,
                                  TextView uptimeText,
                                  TextView ipText,
                                  TextView signalText,
                                  TextView stateText,
                                  TextView cpuText,
                                  TextView memoryText,
                                  TextView tempText,
                                  TextView uptimeValue,
                                  TextView ssidText,
                                  TextView channelText,
                                  TextView bandText,
                                  TextView regionText,
                                  TextView timezoneText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modelText = modelText;
        this.serialText = serialText;
        this.macText = macText;
        this.firmwareText = firmwareText;
        this.uptimeText = uptimeText;
        this.ipText = ipText;
        this.signalText = signalText;
        this.stateText = stateText;
        this.cpuText = cpuText;
        this.memoryText = memoryText;
        this.tempText = tempText;
        this.uptimeValue = uptimeValue;
        this.ssidText = ssidText;
        this.channelText = channelText;
        this.bandText = bandText;
        this.regionText = regionText;
        this.timezoneText = timezoneText;
    }

    /**
     * The parameter may be null; what the views show for a null router is up to the subclass.
     */
    public abstract void bindRouter(@Nullable RouterDevice router);
}
