/*
 * Declares the views of a resource list screen: an included toolbar binding, a loading bar and the
 * list itself. ResourceListFragmentBinding supplies them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResourceListBinding extends ViewDataBinding {

/**
 * Holds a nested binding for an included layout rather than a view, so the toolbar's views are
 * reached through this object.
 */
@NonNull
public final CoordinatorLayoutBinding toolbar;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RecyclerView resourceList;

    protected ResourceListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CoordinatorLayoutBinding toolbar, ProgressBar pbLoading,
        RecyclerView resourceList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.pbLoading = pbLoading;
        this.resourceList = resourceList;
    }

}
