/*
 * Abstract holder for a layout whose root is a CoordinatorLayout with an included scroll-card
 * binding. The subclass supplies both views, and the ViewDataBinding arguments pass straight to
 * the superclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorContentBinding extends ViewDataBinding {
    @NonNull
    public final ScrollCardBinding appBar;
    @NonNull
    public final CoordinatorLayout coordinator;

    protected CoordinatorContentBinding(Object bindingComponent, View appBarView, int bindIndex, ScrollCardBinding cpToolbarHolder, CoordinatorLayout rootView) {
        super(bindingComponent, appBarView, bindIndex);
        this.appBar = cpToolbarHolder;
        this.coordinator = rootView;
    }
}
