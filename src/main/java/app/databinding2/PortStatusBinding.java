/*
 * Binds one port card. A PortCardItem set as variable 7 supplies a port status whose fields are
 * formatted into a title and nine label-value rows, and a click on the card is forwarded to the
 * item. setPortItem marks bit 0x1 and asks for a rebind, while invalidateAll marks 0x2.
 * executeBindings reads the port once, records per-value branch bits in a local copy of the flags,
 * and writes every row when either bit is set. The click listener is attached only on a 0x2 pass.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;

import com.telretra.domain.model.livestats.ports.response.PortStatu;
import com.telretra.domain.model.livestats.ports.response.Vlan;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.StringUtils;
import com.telretra.ui.components.CPLabelValueTextView;

import java.util.List;

import app.listitems.PortCardItem;

public class PortStatusBinding extends CardBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bit 0x1 means a new port item and bit 0x2 a full rebind. The bits from 0x4 up exist only in
     * the local copy made in executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CPLabelValueTextView mboundView1;
    @NonNull
    private final CPLabelValueTextView mboundView10;
    @NonNull
    private final CPLabelValueTextView mboundView2;
    @NonNull
    private final CPLabelValueTextView mboundView3;
    @NonNull
    private final CPLabelValueTextView mboundView4;
    @NonNull
    private final CPLabelValueTextView mboundView5;
    @NonNull
    private final CPLabelValueTextView mboundView6;
    @NonNull
    private final CPLabelValueTextView mboundView7;
    @NonNull
    private final CPLabelValueTextView mboundView8;
    /**
     * Built once in the constructor with source id 1, and attached to the card on each full
     * rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public PortStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 the card, 1 the title text, and 2 to 10 the value rows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                includedLayouts, viewIdMap));
    }

    private PortStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1],
                (CardView) bindings[0]
        );
        this.titleText.setTag(null);
        // Field names do not follow slot numbers: this row is slot 10 and mboundView10 is slot 2,
        // so check the slot before changing a row.
        this.mboundView1 = (CPLabelValueTextView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView10 = (CPLabelValueTextView) bindings[2];
        this.mboundView10.setTag(null);
        this.mboundView2 = (CPLabelValueTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CPLabelValueTextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CPLabelValueTextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CPLabelValueTextView) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CPLabelValueTextView) bindings[7];
        this.mboundView6.setTag(null);
        this.mboundView7 = (CPLabelValueTextView) bindings[8];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CPLabelValueTextView) bindings[9];
        this.mboundView8.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. Any other id returns false and the variable is ignored.
        if (7 == variableId) {
            setPortItem((PortCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPortItem(@Nullable PortCardItem PortItem) {
        // The item is stored in the field from the superclass, so the click handler and
        // executeBindings read the same reference.
        this.cardPresenter = PortItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setPortItem call during this pass
        // sets a fresh bit and requests another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read into a local once, so the whole pass works on one item even if
        // setPortItem runs meanwhile.
        PortCardItem cardPresenter = this.cardPresenter;
        String portLinkSpeed = null;
        String portPortName = null;
        String portPoePower = null;
        String portLink = null;
        Double portPoeVoltage = null;
        Double portPoeCurrent = null;
        String portLabel = null;
        String enabledText = null;
        String vlanUntaggedText = null;
        String vlanTaggedText = null;
        Drawable statusDrawable = null;
        boolean hasPoePower = false;
        boolean hasPoeVoltage = false;
        boolean hasPoeCurrent = false;

        // 0x1: port item changed, 0x2: full rebind; higher bits record which branch each value takes
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item or a null port leaves every read value null, and the steps below turn
            // those nulls into defaults.
            PortStatu ports = null;
            if (cardPresenter != null) {
                // read cardPresenter.ports
                ports = cardPresenter.getPorts();
            }
            Boolean portEnabled = null;
            Vlan portVlan = null;
            Integer portNumber = null;
            if (ports != null) {
                // read port.linkSpeed
                portLinkSpeed = ports.getLink_speed();
                // read port.enabled
                portEnabled = ports.getEnabled();
                // read port.portName
                portPortName = ports.getPort_name();
                // read port.vlan
                portVlan = ports.getVlan();
                // read port.poePower
                portPoePower = ports.getPoe_power();
                // read port.port
                portNumber = ports.getPort();
                // read port.poeVoltage
                portPoeVoltage = ports.getPoe_voltage();
                // read port.link
                portLink = ports.getLink();
                // read port.poeCurrent
                portPoeCurrent = ports.getPoe_current();
            }
            // safeUnbox turns a null enabled flag into false, so a missing value shows as
            // Disabled.
            boolean portEnabledUnbox = ViewDataBinding.safeUnbox(portEnabled);
            hasPoePower = portPoePower != null;
            // read "Port " + (port.port)
            portLabel = "Port " + portNumber;
            hasPoeVoltage = portPoeVoltage != null;
            hasPoeCurrent = portPoeCurrent != null;

            // These branch bits only steer the formatting below and are never stored back into
            // mDirtyFlags: 0x400/0x800 for enabled, 0x4/0x8 for power, 0x40/0x80 for voltage,
            // 0x10/0x20 for current, and 0x100/0x200 for link.
            if ((dirtyFlags & 0x3L) != 0) {
                if (portEnabledUnbox) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasPoePower) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasPoeVoltage) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasPoeCurrent) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            List portVlanUntagged = null;
            List portVlanTagged = null;
            if (portVlan != null) {
                // read vlan.untagged
                portVlanUntagged = portVlan.getUntagged();
                // read vlan.tagged
                portVlanTagged = portVlan.getTagged();
            }

            // read port.link.equals("up")
            boolean linkUp = false;
            // The match is exact and case-sensitive: only the text up selects the port-up icon,
            // and a null link counts as down.
            if (portLink != null) {
                linkUp = portLink.equals("up");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (linkUp) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            enabledText = portEnabledUnbox ? "Enabled" : "Disabled";
            vlanUntaggedText = StringUtils.convertArrtoString(portVlanUntagged);
            vlanTaggedText = StringUtils.convertArrtoString(portVlanTagged);
            // Both icons are loaded through the status row's context.
            statusDrawable = linkUp ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_icn_mob_portup)
                    : AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_icn_mob_portdown);
        }

        // A missing PoE power shows as --, and a present one is shown unchanged.
        String poePowerText = (dirtyFlags & 0x3L) != 0 ? (hasPoePower ? portPoePower : "--") : null;
        // Voltage and current are formatted only when their present bits are set, so a null never
        // reaches safeUnbox here. For example, voltage 12.0 with no current sets 0x80 and 0x10, so
        // the voltage is formatted and the current becomes --.
        String poeVoltageValue = (dirtyFlags & 0x80L) != 0
                ? StringUtils.convertDoubleToString(ViewDataBinding.safeUnbox(portPoeVoltage)) : null;
        String poeCurrentText = (dirtyFlags & 0x20L) != 0
                ? StringUtils.convertDoubleToString(ViewDataBinding.safeUnbox(portPoeCurrent)) : null;
        String poeVoltageText;
        if ((dirtyFlags & 0x3L) != 0) {
            if (!hasPoeCurrent) {
                poeCurrentText = "--";
            }
            poeVoltageText = hasPoeVoltage ? poeVoltageValue : "--";
        } else {
            // Without 0x1 or 0x2 no row is written, so both texts are left null.
            poeCurrentText = null;
            poeVoltageText = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The title and nine rows are written together, and the status row gets both the icon
            // and the raw link text.
            TextViewBindingAdapter.setText(this.titleText, portLabel);
            this.mboundView1.setValue(poeCurrentText);
            this.mboundView10.setValue(portPortName);
            this.mboundView2.setValue(enabledText);
            this.mboundView3.setDrawableStart(statusDrawable);
            this.mboundView3.setValue(portLink);
            this.mboundView4.setValue(portLinkSpeed);
            this.mboundView5.setValue(vlanTaggedText);
            this.mboundView6.setValue(vlanUntaggedText);
            this.mboundView7.setValue(poePowerText);
            this.mboundView8.setValue(poeVoltageText);
        }
        // The listener is set only on a full rebind, so a new item alone keeps the listener
        // already attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The source id and clicked view are not used. The click reaches the item's click method
        // only when an item has been set.
        PortCardItem cardPresenter = this.cardPresenter;
        boolean cardPresenterJavaLangObjectNu = false;

        cardPresenterJavaLangObjectNu = (cardPresenter) != (null);
        if (cardPresenterJavaLangObjectNu) {
            cardPresenter.click();
        }
    }
}
