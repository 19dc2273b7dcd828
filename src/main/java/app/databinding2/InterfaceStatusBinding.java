/*
 * Abstract holder of the views in an interface status card: 33 view fields, of which 25 are
 * TextViews, 7 LinearLayout containers and one Button. It declares no bindable variables and no
 * binding logic. A subclass resolves each view from its layout and passes it to the constructor,
 * which assigns it once, so the fields stay fixed for the binding's whole life.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InterfaceStatusBinding extends ViewDataBinding {

    @NonNull public final TextView nameView;
    @NonNull public final TextView modelView;
    @NonNull public final TextView idView;
    @NonNull public final TextView statusView;
    @NonNull public final TextView uptimeView;
    @NonNull public final TextView ipAddrView;
    /**
     * Containers are typed as LinearLayout, so callers can use them without casting.
     */
    @NonNull public final LinearLayout dnsContainer;
    /**
     * The only Button among the fields; nothing here attaches a listener to it.
     */
    @NonNull public final Button actionButton;
    @NonNull public final TextView gatewayView;
    @NonNull public final LinearLayout netMaskContainer;
    @NonNull public final TextView portView;
    @NonNull public final TextView serviceView;
    @NonNull public final TextView typeView;
    @NonNull public final LinearLayout summaryContainer;
    @NonNull public final TextView mfrView;
    @NonNull public final LinearLayout lastUpdatedContainer;
    @NonNull public final TextView mtuView;
    @NonNull public final TextView naiView;
    @NonNull public final TextView modeView;
    @NonNull public final TextView uidView;
    @NonNull public final LinearLayout onlineContainer;
    @NonNull public final TextView primaryDnsView;
    @NonNull public final TextView secondaryDnsView;
    @NonNull public final TextView familyView;
    @NonNull public final TextView deviceView;
    @NonNull public final LinearLayout contentContainer;
    @NonNull public final TextView onlineIconView;
    @NonNull public final TextView onlineStatusView;
    @NonNull public final LinearLayout footerContainer;
    @NonNull public final TextView connectionView;
    @NonNull public final TextView updatedView;
    @NonNull public final TextView summaryTextView;
    @NonNull public final TextView ipView;

    /**
     * Views are matched by position only. Most arguments share the TextView type, so a subclass
     * that passes them in a different order still compiles and shows values in the wrong views.
     * holderView and bindIndex go unchanged to ViewDataBinding as the root and its third
     * constructor argument.
     */
    protected InterfaceStatusBinding(Object bindingComponent, View holderView, int bindIndex, TextView nameView, TextView modelView, TextView idView, TextView statusView, TextView uptimeView, TextView ipAddrView, LinearLayout dnsContainer, Button actionButton, TextView gatewayView, LinearLayout netMaskContainer, TextView portView, TextView serviceView, TextView typeView, LinearLayout summaryContainer, TextView mfrView, LinearLayout lastUpdatedContainer, TextView mtuView, TextView naiView, TextView modeView, TextView uidView, LinearLayout onlineContainer, TextView primaryDnsView, TextView secondaryDnsView, TextView familyView, TextView deviceView, LinearLayout contentContainer, TextView onlineIconView, TextView onlineStatusView, LinearLayout footerContainer, TextView connectionView, TextView updatedView, TextView summaryTextView, TextView ipView) {
        // Must run first, as Java requires; the superclass stores the root view and binding
        // component before the fields are set.
        super(bindingComponent, holderView, bindIndex);
        this.nameView = nameView;
        this.modelView = modelView;
        this.idView = idView;
        this.statusView = statusView;
        this.uptimeView = uptimeView;
        this.ipAddrView = ipAddrView;
        this.dnsContainer = dnsContainer;
        this.actionButton = actionButton;
        this.gatewayView = gatewayView;
        this.netMaskContainer = netMaskContainer;
        this.portView = portView;
        this.serviceView = serviceView;
        this.typeView = typeView;
        this.summaryContainer = summaryContainer;
        this.mfrView = mfrView;
        this.lastUpdatedContainer = lastUpdatedContainer;
        this.mtuView = mtuView;
        this.naiView = naiView;
        this.modeView = modeView;
        this.uidView = uidView;
        this.onlineContainer = onlineContainer;
        this.primaryDnsView = primaryDnsView;
        this.secondaryDnsView = secondaryDnsView;
        this.familyView = familyView;
        this.deviceView = deviceView;
        this.contentContainer = contentContainer;
        this.onlineIconView = onlineIconView;
        this.onlineStatusView = onlineStatusView;
        this.footerContainer = footerContainer;
        this.connectionView = connectionView;
        this.updatedView = updatedView;
        this.summaryTextView = summaryTextView;
        this.ipView = ipView;
    }
}
