/*
 * Base binding whose only view reference is the included toolbar layout binding, kept as a final
 * field by the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public final ContentAddLicenseBinding toolbar;

    protected SingleViewBinding(Object bindingComponent, View root, int localFieldCount
        , ContentAddLicenseBinding toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}
