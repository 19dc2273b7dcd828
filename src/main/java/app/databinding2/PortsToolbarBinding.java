/*
 * Abstract holder whose only view field is the included toolbar binding; it passes the binding
 * component, root view and index straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PortsToolbarBinding extends ViewDataBinding {

    @NonNull public final AlertLogDetailBinding toolbar;

    protected PortsToolbarBinding(Object bindingComponent, View contentView, int bindIndex, AlertLogDetailBinding toolView) {
        super(bindingComponent, contentView, bindIndex);
        toolbar = toolView;
    }
}
