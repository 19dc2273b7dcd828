/*
 * Concrete binding for a health card layout whose root is a CardView. It finds six views by id,
 * passes them together with the root to LinearCardBinding and keeps one dirty flag. No variables
 * or observable fields are bound, so each rebind only clears that flag.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class HealthCardBindingImpl extends LinearCardBinding {


private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
private static final android.util.SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new android.util.SparseIntArray();
// Each id maps to the bindings slot given as the value; slot 0 is left for the tagged root
// CardView.
sViewsWithIds.put(R.id.layout_health_card, 1);
sViewsWithIds.put(R.id.seperator, 2);
sViewsWithIds.put(R.id.layout_progress_bar, 3);
sViewsWithIds.put(R.id.bottom_representation_layout, 4);
sViewsWithIds.put(R.id.progress_bar, 5);
sViewsWithIds.put(R.id.no_data_view, 6);
}

public HealthCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
// Seven slots: the root plus the six ids above.
this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
}
private HealthCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
// Arguments follow LinearCardBinding's parameter order, not slot order: slot 4 first, then slots
// 1, 3, 6, 5, 2 and 0. The three LinearLayout slots share a type, so a mix-up among them would
// still compile and cast.
super(bindingComponent, root, 0
, (android.widget.LinearLayout) bindings[4]
, (android.widget.LinearLayout) bindings[1]
, (android.widget.LinearLayout) bindings[3]
, (android.widget.TextView) bindings[6]
, (android.widget.ProgressBar) bindings[5]
, (android.view.View) bindings[2]
, (androidx.cardview.widget.CardView) bindings[0]
);
this.cardView.setTag(null);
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
    // Clearing to zero is the whole rebind; hasPendingBindings turns false here.
    mDirtyFlags = 0;
}
}
// dirty flag
private long mDirtyFlags = 0xffffffffffffffffL;
}
