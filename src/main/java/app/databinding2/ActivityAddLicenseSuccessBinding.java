/*
 * Abstract data-binding holder for a layout whose one exposed child is an included binding,
 * content, stored once by the constructor for callers to reach.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddLicenseSuccessBinding extends ViewDataBinding {

    @NonNull
    public final ButtonTextsBinding content;

    protected ActivityAddLicenseSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ButtonTextsBinding content
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

}
