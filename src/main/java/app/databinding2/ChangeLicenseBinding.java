/*
 * Binds a change-license screen whose root wraps an app bar, a toolbar title layout and an
 * included change-license content layout, on top of the progress-frame views it hands to
 * ProgressFrameBinding. It declares no variables of its own, so its dirty bits only record an
 * included-binding change or a full rebind. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the included binding, so the child is refreshed together
 * with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.google.android.material.appbar.AppBarLayout;

public class ChangeLicenseBinding extends ProgressFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(1, 
            new String[] {"content_change_license"},
            new int[] {4},
            new int[] {R.layout.content_change_license});
        // Views located only by id take the slots after the include: the progress layout at 5 and
        // the progress bar at 6.
        sViewsWithIds.put(R.id.progress_layout, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final AppBarLayout mboundView2;
    @Nullable
    private final ToolbarTitleBinding mboundView3;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, matching the count of 1 passed to the
                // super constructor, so the object is always the included
                // SwipeRefreshDetailBinding.
                return onLicenseFieldChange((SwipeRefreshDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLicenseFieldChange(SwipeRefreshDetailBinding LicenseObj, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public ChangeLicenseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a seven-element array by slot. The
        // private constructor then picks views out of that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChangeLicenseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (SwipeRefreshDetailBinding) bindings[4]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[5]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppBarLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The toolbar title is bound only when slot 3 was filled; otherwise mboundView3 stays
        // null.
        this.mboundView3 = bindings[3] != null ? ToolbarTitleBinding.bind((View) bindings[3]) : null;
        // Registers the included binding as a child, so its changes come back through
        // onFieldChange under local field 0.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // Runs last because invalidateAll reaches includedBinding. It also replaces the all-ones
        // start value of the flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full rebind already covers any earlier
                // included-binding change.
                mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is checked. Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. The layout has no expressions of its own, so the whole rebind
            // is running the included binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }
    // bit 0: included binding changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
