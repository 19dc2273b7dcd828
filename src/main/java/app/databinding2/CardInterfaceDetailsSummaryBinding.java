/*
 * Abstract data-binding base that holds a final reference to each view of an interface details
 * card. A subclass maps the views from the layout and passes them by position to the protected
 * constructor, which stores each one unchanged in the field of the same name. The subclass then
 * implements bindInterface to write an interface record into these views. contentView and
 * networkInterface are protected state that this class never sets, so subclasses own them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

/**
 * Abstract base holding a direct reference to every view of the interface details layout.
 * Subclasses fill these views in bindInterface.
 */
abstract public class CardInterfaceDetailsSummaryBinding extends ViewDataBinding {

    /**
     * Every view field is final and non-null, and is set exactly once in the constructor.
     */
    @NonNull
    public final TextView aliasView;

    @NonNull
    public final TextView bridgeView;

    @NonNull
    public final TextView carrierView;

    @NonNull
    public final TextView collisionsView;

    @NonNull
    public final TextView dhcpView;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final TextView dnsView;

    @NonNull
    public final TextView duplexView;

    @NonNull
    public final TextView footnoteView;

    @NonNull
    public final TextView gatewayView;

    /**
     * iconView is the only ImageView. detailsContainer is the only LinearLayout. Every other view
     * field is a TextView.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView linkView;

    @NonNull
    public final TextView loadView;

    @NonNull
    public final TextView macAddressView;

    @NonNull
    public final TextView metricView;

    @NonNull
    public final TextView modeView;

    @NonNull
    public final TextView mtuView;

    @NonNull
    public final TextView peerView;

    @NonNull
    public final TextView priorityView;

    @NonNull
    public final TextView qualityView;

    @NonNull
    public final TextView routeView;

    @NonNull
    public final TextView rxBytesView;

    @NonNull
    public final TextView rxDroppedView;

    @NonNull
    public final TextView rxErrorsView;

    @NonNull
    public final TextView rxPacketsView;

    @NonNull
    public final TextView signalView;

    @NonNull
    public final TextView speedView;

    @NonNull
    public final TextView stateView;

    @NonNull
    public final TextView subnetView;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView txBytesView;

    @NonNull
    public final TextView txDroppedView;

    @NonNull
    public final TextView txErrorsView;

    @NonNull
    public final TextView txPacketsView;

    @NonNull
    public final TextView typeView;

    @NonNull
    public final TextView uptimeView;

    @NonNull
    public final TextView vendorView;

    @NonNull
    public final TextView vlanView;

    /**
     * Not set by the constructor, so it stays null until a subclass assigns it.
     */
    @Nullable
    protected View contentView;

    /**
     * Not set by the constructor. It holds whatever a subclass stores from bindInterface.
     */
    @Nullable
    protected NetworkInterfaceData networkInterface;

    /**
     * captionView through zoneView are declared after the two protected fields but are still
     * final. They are filled by the constructor's last five parameters.
     */
    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView ipAddressView;

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView zoneView;

    /**
     * Parameter order differs from field order: iconView comes after speedView, and
     * detailsContainer after vlanView. Callers pass the views by position, and swapping two
     * TextView arguments still compiles while binding the wrong views.
     */
    protected CardInterfaceDetailsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView aliasView, TextView bridgeView, TextView carrierView, TextView collisionsView,
            TextView dhcpView, TextView dnsView, TextView duplexView, TextView footnoteView,
            TextView gatewayView, TextView linkView, TextView loadView, TextView macAddressView,
            TextView metricView, TextView modeView, TextView mtuView, TextView peerView,
            TextView priorityView, TextView qualityView, TextView routeView, TextView rxBytesView,
            TextView rxDroppedView, TextView rxErrorsView, TextView rxPacketsView,
            TextView signalView, TextView speedView, ImageView iconView, TextView stateView,
            TextView subnetView, TextView summaryView, TextView txBytesView,
            TextView txDroppedView, TextView txErrorsView, TextView txPacketsView,
            TextView typeView, TextView uptimeView, TextView vendorView, TextView vlanView,
            LinearLayout detailsContainer, TextView captionView, TextView ipAddressView,
            TextView badgeView, TextView headerView, TextView zoneView) {
        // _localFieldCount is the number of observable local fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as passed, with no null check. The @NonNull on the fields
        // therefore holds only if the caller passes real views.
        this.aliasView = aliasView;
        this.bridgeView = bridgeView;
        this.carrierView = carrierView;
        this.collisionsView = collisionsView;
        this.dhcpView = dhcpView;
        this.dnsView = dnsView;
        this.duplexView = duplexView;
        this.footnoteView = footnoteView;
        this.gatewayView = gatewayView;
        this.linkView = linkView;
        this.loadView = loadView;
        this.macAddressView = macAddressView;
        this.metricView = metricView;
        this.modeView = modeView;
        this.mtuView = mtuView;
        this.peerView = peerView;
        this.priorityView = priorityView;
        this.qualityView = qualityView;
        this.routeView = routeView;
        this.rxBytesView = rxBytesView;
        this.rxDroppedView = rxDroppedView;
        this.rxErrorsView = rxErrorsView;
        this.rxPacketsView = rxPacketsView;
        this.signalView = signalView;
        this.speedView = speedView;
        // iconView is set between speedView and stateView, matching its parameter position. An
        // argument of another static type cannot be passed at this position.
        this.iconView = iconView;
        this.stateView = stateView;
        this.subnetView = subnetView;
        this.summaryView = summaryView;
        this.txBytesView = txBytesView;
        this.txDroppedView = txDroppedView;
        this.txErrorsView = txErrorsView;
        this.txPacketsView = txPacketsView;
        this.typeView = typeView;
        this.uptimeView = uptimeView;
        this.vendorView = vendorView;
        this.vlanView = vlanView;
        // detailsContainer is set right after vlanView, matching its place in the parameter list.
        // The only other non-TextView parameter is iconView.
        this.detailsContainer = detailsContainer;
        this.captionView = captionView;
        this.ipAddressView = ipAddressView;
        this.badgeView = badgeView;
        this.headerView = headerView;
        // Once the constructor returns, every final field is assigned, while contentView and
        // networkInterface are still null.
        this.zoneView = zoneView;
    }

    /**
     * Fills the views from the given interface data. Null is allowed.
     */
    public abstract void bindInterface(@Nullable NetworkInterfaceData networkInterface);
}
