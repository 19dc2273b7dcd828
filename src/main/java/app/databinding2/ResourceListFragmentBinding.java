/*
 * Concrete binding for the resource list screen. It maps the root LinearLayout and three views by
 * id and wraps the included toolbar layout in its own CoordinatorLayoutBinding. It then passes the
 * toolbar binding, progress bar and list to ResourceListBinding. One dirty flag is kept; with no
 * bound variables, a rebind only clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class ResourceListFragmentBinding extends ResourceListBinding {

@Nullable
private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final android.util.SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new android.util.SparseIntArray();
// The include's view lands in slot 1 like a plain view; the constructor then wraps it in its own
// binding.
sViewsWithIds.put(R.id.include, 1);
sViewsWithIds.put(R.id.pb_loading, 2);
sViewsWithIds.put(R.id.resource_list, 3);
}
@NonNull
private final android.widget.LinearLayout rootLayout;

public ResourceListFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
// Four slots: the root LinearLayout at 0 and the three ids.
this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
}
private ResourceListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
// CoordinatorLayoutBinding.bind runs only when slot 1 was filled; otherwise null goes up as the
// toolbar.
super(bindingComponent, root, 0
, bindings[1] != null ? CoordinatorLayoutBinding.bind((android.view.View) bindings[1]) : null
, (android.widget.ProgressBar) bindings[2]
, (androidx.recyclerview.widget.RecyclerView) bindings[3]
);
this.rootLayout = (android.widget.LinearLayout) bindings[0];
this.rootLayout.setTag(null);
setRootTag(root);
invalidateAll();
}

@Override
public void invalidateAll() {
synchronized(this) {
        mDirtyFlags = 0x1L;
}
requestRebind();
}

@Override
public boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
boolean variableSet = true;
return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}



@Override
protected void executeBindings() {
synchronized(this) {
    mDirtyFlags = 0;
}
}
// dirty flag
private long mDirtyFlags = 0xffffffffffffffffL;
}
