/*
 * Abstract holder for an overlay device panel: text views for device details, plus three counter
 * values inside a counters layout. It also holds the OverlayDeviceData they display. A concrete
 * subclass implements setDeviceData, the only entry this class declares for supplying data, and
 * uses the protected field for its binding work.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.OverlayDeviceData;

public abstract class OverlayDeviceBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout countersLayout;

    @NonNull
    public final TextView dataText;

    @NonNull
    public final TextView ipText;

    @NonNull
    public final TextView modelText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView portText;

    @NonNull
    public final TextView serialText;

    @NonNull
    public final TextView signalText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView uptimeText;

    @NonNull
    public final TextView valueOneText;

    @NonNull
    public final TextView valueThreeText;

    @NonNull
    public final TextView valueTwoText;

    /**
     * Protected so the subclass can read it when binding; nothing in this class writes it.
     */
    protected OverlayDeviceData mDeviceData;
    /**
     * Arguments run from nameText through the three value texts in an order unlike the fields.
     * Every argument except countersLayout is a TextView, so a misordered call still compiles.
     */
    protected OverlayDeviceBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, TextView nameText, TextView typeText, TextView statusText,
                                   TextView ipText, TextView signalText, TextView modelText, TextView serialText,
                                   TextView uptimeText, TextView dataText, TextView portText, LinearLayout countersLayout,
                                   TextView valueOneText, TextView valueTwoText, TextView valueThreeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countersLayout = countersLayout;
        this.dataText = dataText;
        this.ipText = ipText;
        this.modelText = modelText;
        this.nameText = nameText;
        this.portText = portText;
        this.serialText = serialText;
        this.signalText = signalText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.uptimeText = uptimeText;
        this.valueOneText = valueOneText;
        this.valueThreeText = valueThreeText;
        this.valueTwoText = valueTwoText;
    }

    /**
     * Marked nullable, so an implementation has to cope with the device data being cleared.
     */
    public abstract void setDeviceData(@Nullable OverlayDeviceData deviceData);

}
