/*
 * Declares a single FrameLayout container for a subclass to fill. The constructor hands the
 * component, root and field count to ViewDataBinding and stores the container.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    protected FrameContainerBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        
    }
}
