/*
 * Holds typed references to the nine views of the battery card item layout and inflates that
 * layout through the data binding library. Both inflate overloads end in
 * ViewDataBinding.inflateInternal. The three-argument form only supplies the default binding
 * component, and a concrete subclass does any expression work.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public abstract class BatteryCardItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView valueText;
    /**
     * Arguments arrive in the order a subclass lists them, with iconImage before detailText, which
     * differs from the field order above. Swapping two TextView arguments would still compile, so
     * a caller must keep this exact order.
     */
    protected BatteryCardItemBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, TextView countText, ImageView iconImage, TextView detailText,
                                     TextView labelText, TextView nameText, TextView percentText, TextView statusText,
                                     TextView timeText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.nameText = nameText;
        this.percentText = percentText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.valueText = valueText;
    }

    @NonNull
    public static BatteryCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as its default, which is null
        // when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BatteryCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for battery_card_item is a BatteryCardItemBinding.
        // Any other type makes it throw ClassCastException.
        return (BatteryCardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.battery_card_item, root, attachToRoot, component);
    }

}
