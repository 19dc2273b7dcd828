/*
 * Binds the add-license success screen. It maps the inflated views into a coordinator root, an app
 * bar, an optional toolbar-title binding and one included content binding, and keeps its own dirty
 * flags in step with that included binding. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each handle this binding's state and then forward to the included binding.
 * onFieldChange marks this binding dirty when the included binding reports a change.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.google.android.material.appbar.AppBarLayout;

public class AddLicenseBinding extends ActivityAddLicenseSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Four slots: 0 the coordinator root, 1 the app bar, 2 an optional toolbar view, and 3 the
        // included content layout, which sits inside the coordinator at slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"content_add_license_success"}, new int[]{3},
                new int[]{R.layout.content_add_license_success});
        viewIdMap = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final AppBarLayout appBar;
    @Nullable
    private final ToolbarTitleBinding contentAlertDetail;
    @NonNull
    private final CoordinatorLayout mboundView2;

    public AddLicenseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIdMap));
    }

    private AddLicenseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // One local field is reserved so the included binding at slot 3 can report its changes as
        // local field 0.
        super(bindingComponent, root, 1
                , (ButtonTextsBinding) bindings[3]
        );
        // Registering the included binding as contained ties its rebinding to this binding.
        setContainedBinding(this.content);
        this.mboundView2 = (CoordinatorLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // Slot 2 may be absent from the inflated tree, and then the toolbar binding stays null.
        this.contentAlertDetail = (bindings[2] != null) ? ToolbarTitleBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind, and bit 0x1 is set by onContentChange.
            mDirtyFlags = 2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContentChange((ButtonTextsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onContentChange(ButtonTextsBinding Content, int fieldId) {
        // field id 0 stands for any property of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This binding binds no values of its own, so a pass only clears the flags and runs
            // the included binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(content);
    }
}
