/*
 * Data-binding class for a layout whose root ConstraintLayout holds a progress bar, a title text
 * and a RecyclerView, all found by id. It has no variables or expressions, so executeBindings only
 * clears the pending flag that invalidateAll raised.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

public class TroubleshootingBinding extends ProgressListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all ones, and the constructor's invalidateAll then sets it to 1. executeBindings
     * sets it to 0, the only value hasPendingBindings treats as idle.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TroubleshootingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: 0 is the root, and 1 to 3 are the ids registered in the static block, in the
        // order the super call casts them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private TroubleshootingBinding(DataBindingComponent bindingComponent, View contentView, Object[] bindings) {
        // The 0 passed here tells ViewDataBinding there are no observed local fields, matching
        // onFieldChange, which declines every change.
        super(bindingComponent, contentView, 0, (ProgressBar) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(contentView);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_progress, 1);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.title, 2);
        sViewsWithIds.put(R.id.troubleshooting_recyclerview, 3);
    }
}
