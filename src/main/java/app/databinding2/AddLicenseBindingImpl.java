/*
 * Binds a layout made of a coordinator, an app bar, an optional toolbar view and an included
 * content_add_license layout, and binds no variables of its own. mapBindings fills a four-slot
 * array from the layout, and the constructor casts the slots into fields. Every invalidation,
 * pending check, lifecycle owner and rebind is passed on to the contained toolbar binding. A
 * single dirtyFlags word records whether a refresh is owed, and it is guarded by synchronizing on
 * the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

public class AddLicenseBindingImpl extends SingleViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @Nullable
    private final ToolbarTitleBinding includedToolbarBinding;
    private long dirtyFlags = -1L;

    static {
        // Slot 3 of the four-slot array receives the included content_add_license layout, which
        // sits under the root view at index 0.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"content_add_license"}, new int[]{3}, new int[]{R.layout.content_add_license});
        sViewsWithIds = null;
    }

    /**
     * No variable ids are recognised, yet the method reports true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public AddLicenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddLicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the contained binding be observed as local field 0, which
        // is the case onFieldChange handles.
        super(bindingComponent, root, 1
                , (ContentAddLicenseBinding) bindings[3]
        );
        setContainedBinding(this.toolbar);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        // Slot 2 may be empty, so the toolbar binding is created only when that view was found.
        this.includedToolbarBinding = bindings[2] != null ? ToolbarTitleBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation, and bit 0x1 is set by updateDirtyFlag when the
            // contained binding reports that field 0 changed.
            dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateDirtyFlag((ContentAddLicenseBinding) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlag(ContentAddLicenseBinding ContentAddLicenseBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
