/*
 * Abstract binding for the port detail layout. The constructor fixes the name text, status text,
 * detail container and the nested info-icon binding as final fields. getModel returns whatever
 * mPortModel holds, and both inflate methods build the layout through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.livestats.PortsLiveStatsViewModel;
import com.telretra.netcloud.manager.R;

/**
 * Holds the port name and status views, plus the binding of the included info icon layout.
 * setModel is left to the concrete subclass.
 */
public abstract class PortDetailBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns it, so getModel returns null until a subclass stores a model.
     */
    protected PortsLiveStatsViewModel mPortModel;
    public final TextView nameText;
    public final LiveStatusBinding infoIcon;
    public final TextView statusText;
    public final LinearLayout detailLayout;

    public abstract void setModel(PortsLiveStatsViewModel portModel);

    public PortsLiveStatsViewModel getModel() {
        return mPortModel;
    }

    protected PortDetailBinding(Object bindingComponent, View root, int localFieldCount
        , TextView nameText
        , LiveStatusBinding infoIcon
        , TextView statusText
        , LinearLayout detailLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.infoIcon = infoIcon;
        this.statusText = statusText;
        this.detailLayout = detailLayout;
    }

    public static PortDetailBinding inflate(LayoutInflater inflater) {
        // Uses the default component set on DataBindingUtil, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PortDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root to a view hierarchy itself. The cast relies on the layout mapping
        // returning a PortDetailBinding subclass for R.layout.port_detail.
        return (PortDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.port_detail, null, false, bindingComponent);
    }
}
