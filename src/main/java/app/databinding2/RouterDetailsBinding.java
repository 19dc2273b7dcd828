/*
 * Holds typed references to the twenty-eight views of a router details panel. These are value
 * TextViews, the captions beside them, a bluetooth row with an icon, a summary title and the root
 * layout. One variable, a RouterDevice, is declared; the subclass keeps it in mRouterDevice
 * through setRouterDevice and copies its properties into the value views. Views arrive by position
 * through the protected constructor, so its parameter list is the only place where each field is
 * matched to a view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.RouterDevice;

public abstract class RouterDetailsBinding extends ViewDataBinding {
    /**
     * This caption is paired in the constructor with assetIdText, not with a field of a matching
     * name.
     */
    @NonNull
    public final TextView accessIdentifierLabel;
    @NonNull
    public final TextView accountLabel;
    @NonNull
    public final TextView accountNameText;
    @NonNull
    public final TextView assetIdText;
    @NonNull
    public final TextView bluetoothLabel;
    @NonNull
    public final LinearLayout bluetoothLayout;
    @NonNull
    public final TextView bluetoothRadioText;
    @NonNull
    public final ImageView bluetoothIcon;
    /**
     * Caption paired with routerConfigStatusText.
     */
    @NonNull
    public final TextView configurationLabel;
    @NonNull
    public final TextView custom1Label;
    @NonNull
    public final TextView custom1Text;
    @NonNull
    public final TextView custom2Label;
    @NonNull
    public final TextView custom2Text;
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final TextView descriptionText;
    /**
     * Caption for productNameText. productText is a separate view that the subclass fills with the
     * same product name.
     */
    @NonNull
    public final TextView fullProductLabel;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView groupLabel;
    @NonNull
    public final TextView groupNameText;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView productLabel;
    @NonNull
    public final TextView productText;
    /**
     * Caption paired with deviceStatusText.
     */
    @NonNull
    public final TextView routerStatusLabel;
    @NonNull
    public final TextView deviceStatusText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView routerConfigStatusText;
    @NonNull
    public final TextView summaryTitle;
    /**
     * The device last passed to setRouterDevice; while it is null, every value view is bound to
     * null text.
     */
    protected RouterDevice mRouterDevice;
    /**
     * Parameters come in value-then-caption pairs, which is not the field order. For example,
     * assetIdText is followed by accessIdentifierLabel and deviceStatusText by routerStatusLabel.
     * Almost every parameter is a TextView, so swapping two still compiles; the order must match
     * the subclass's argument list exactly.
     */
    protected RouterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView assetIdText, TextView accessIdentifierLabel, TextView accountNameText, TextView accountLabel,
        TextView bluetoothRadioText, ImageView bluetoothIcon, TextView bluetoothLabel, LinearLayout bluetoothLayout,
        TextView routerConfigStatusText, TextView configurationLabel, TextView custom1Text, TextView custom1Label,
        TextView custom2Text, TextView custom2Label, TextView descriptionText, TextView descriptionLabel,
        TextView productNameText, TextView fullProductLabel, TextView groupNameText, TextView groupLabel,
        TextView nameText, TextView nameLabel, TextView productText, TextView productLabel,
        TextView deviceStatusText, TextView routerStatusLabel, LinearLayout rootLayout,
        TextView summaryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assetIdText = assetIdText;
        this.accessIdentifierLabel = accessIdentifierLabel;
        this.accountNameText = accountNameText;
        this.accountLabel = accountLabel;
        this.bluetoothRadioText = bluetoothRadioText;
        this.bluetoothIcon = bluetoothIcon;
        this.bluetoothLabel = bluetoothLabel;
        this.bluetoothLayout = bluetoothLayout;
        this.routerConfigStatusText = routerConfigStatusText;
        this.configurationLabel = configurationLabel;
        this.custom1Text = custom1Text;
        this.custom1Label = custom1Label;
        this.custom2Text = custom2Text;
        this.custom2Label = custom2Label;
        this.descriptionText = descriptionText;
        this.descriptionLabel = descriptionLabel;
        this.productNameText = productNameText;
        this.fullProductLabel = fullProductLabel;
        this.groupNameText = groupNameText;
        this.groupLabel = groupLabel;
        this.nameText = nameText;
        this.nameLabel = nameLabel;
        this.productText = productText;
        this.productLabel = productLabel;
        this.deviceStatusText = deviceStatusText;
        this.routerStatusLabel = routerStatusLabel;
        this.rootLayout = rootLayout;
        this.summaryTitle = summaryTitle;
    }
    /**
     * A null device is accepted, and the subclass then blanks every value view instead of failing.
     */
    public abstract void setRouterDevice(@Nullable RouterDevice routerDevice);
}
