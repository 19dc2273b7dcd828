/*
 * Abstract holder for a scrolling interface-details screen made of five nested card bindings and
 * four spacers. The two @Bindable fields carry the data that a subclass binds. Only
 * setNetworkInterface is declared here, and the subclass implements it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

public abstract class NetworkInterfaceFragmentBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final InterfaceDetailBinding header;
    @NonNull
    public final CardInterfaceDetailsModemInformationBinding summary;
    @NonNull
    public final CardInterfaceDetailsSignalStrengthBinding footer;
    @NonNull
    public final CardInterfaceDetailsSummaryBinding detail;
    @NonNull
    public final CardInterfaceDetailsWifiBinding stats;
    @NonNull
    public final Space spacer1;
    @NonNull
    public final Space spacer2;
    @NonNull
    public final Space spacer3;
    @NonNull
    public final Space spacer4;
    @Bindable
    protected NetworkInterfaceData networkInterface;
    @Bindable
    protected View interfaceView;

    /**
     * Arguments are assigned by position, not by name: titleView becomes summary, onlineView
     * footer, connectionView detail and updatedView stats, so a subclass must pass them in this
     * order.
     */
    protected NetworkInterfaceFragmentBinding(Object bindingComponent, View contentView, int bindIndex, NestedScrollView summaryHolder, InterfaceDetailBinding contentHolder, CardInterfaceDetailsModemInformationBinding titleView, CardInterfaceDetailsSignalStrengthBinding onlineView, CardInterfaceDetailsSummaryBinding connectionView, CardInterfaceDetailsWifiBinding updatedView, Space separator_1, Space separator_2, Space separator_3, Space separator_4) {
        super(bindingComponent, contentView, bindIndex);
        this.scrollView = summaryHolder;
        this.header = contentHolder;
        this.summary = titleView;
        this.footer = onlineView;
        this.detail = connectionView;
        this.stats = updatedView;
        this.spacer1 = separator_1;
        this.spacer2 = separator_2;
        this.spacer3 = separator_3;
        this.spacer4 = separator_4;
    }

    public abstract void setNetworkInterface(@Nullable NetworkInterfaceData networkInterfaceData);
}
