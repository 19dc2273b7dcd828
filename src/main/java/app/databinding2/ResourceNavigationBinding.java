/*
 * Binds the navigation drawer layout, whose root drawer includes the resource content layout, and
 * routes all binding work to that included ResourceListBinding. It declares no variables, so the
 * dirty flags only record an included-binding change or a full rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each handle their own state and then
 * forward to contentResource.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class ResourceNavigationBinding extends NavigationDrawerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, 
            new String[] {"content_resource"},
            new int[] {1},
            new int[] {R.layout.content_resource});
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, matching the count of 1 passed to the super
                // constructor.
                return onContentFieldChange((ResourceListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentFieldChange(ResourceListBinding ContentObj, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public ResourceNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ResourceNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the NavigationDrawerBinding parameters: bottom bar,
        // content, drawer, navigation view.
        super(bindingComponent, root, 1
            , (BottomNavigationView) bindings[3]
            , (ResourceListBinding) bindings[1]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[2]
            );
        // Only the root drawer has its tag cleared; the other two views are found by id.
        this.drawerLayout.setTag(null);
        // Registers contentResource so its changes reach onFieldChange under local field 0.
        setContainedBinding(this.contentResource);
        setRootTag(root);
        // Runs after contentResource is assigned, because invalidateAll forwards to it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next rebind refresh the included layout too.
        contentResource.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (contentResource.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as set, though nothing is stored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentResource.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound, so clearing the flags and running the child's pending work
        // is the whole rebind.
        executeBindingsOn(contentResource);
    }
    // bit 0: included binding changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
