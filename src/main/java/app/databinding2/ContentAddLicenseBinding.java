/*
 * Holds typed references to the seventeen views of the add-license screen. It also declares two
 * bound variables, an action handler and the unlicensed-device data. A concrete subclass passes
 * every view in through the protected constructor and implements the two setters declared here,
 * using the protected fields to keep what it is handed. Callers then reach views through the
 * public final fields instead of looking them up by id.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.UnLicensedData;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.AddLicenseActivity;

public abstract class ContentAddLicenseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addonLayout;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final LinearLayout devicesView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView nonCompliantHint;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView nonCompliantNotice;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView totalLabel;
    /**
     * Holds the handler given to setLicenseActions; it stays null until that setter stores
     * something.
     */
    protected AddLicenseActivity.LicenseActions mLicenseHandler;
    protected UnLicensedData mUnLicensedData;
    /**
     * Parameter order differs from field order, with submitButton first and cancelButton last.
     * Eleven of the arguments are TextViews, so swapping two of them still compiles and silently
     * puts the wrong view behind a field. Subclasses must pass views in exactly this sequence.
     */
    protected ContentAddLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, TextView titleText, TextView nonCompliantNotice, TextView messageText, TextView detailText,
        LinearLayout devicesView, LinearLayout addonLayout, LinearLayout emptyView, TextView priceText,
        TextView periodText, TextView nonCompliantHint, ProgressBar progressView, TextView totalText,
        TextView totalLabel, TextView taxText, TextView discountText, Button cancelButton) {
        // The base class is set up before any view is assigned; _localFieldCount tells it how many
        // observable fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.nonCompliantNotice = nonCompliantNotice;
        this.messageText = messageText;
        this.detailText = detailText;
        this.devicesView = devicesView;
        this.addonLayout = addonLayout;
        this.emptyView = emptyView;
        this.priceText = priceText;
        this.periodText = periodText;
        this.nonCompliantHint = nonCompliantHint;
        this.progressView = progressView;
        this.totalText = totalText;
        this.totalLabel = totalLabel;
        this.taxText = taxText;
        this.discountText = discountText;
        this.cancelButton = cancelButton;
    }
    /**
     * Both setters take nullable arguments, so an implementation must cope with a null handler or
     * null data.
     */
    public abstract void setLicenseActions(@Nullable AddLicenseActivity.LicenseActions licenseHandler);
    public abstract void setUnLicensedData(@Nullable UnLicensedData unLicensedData);
}
