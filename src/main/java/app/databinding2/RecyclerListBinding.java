/*
 * Binds a RecyclerView to the menu items of a LiveStatsOverviewViewModel. setContentBinding,
 * reached as variable 16, stores the view model and marks bit 0x2. executeBindings then reads the
 * view model's menuItems LiveData and registers it as local field 0, so later value changes come
 * back through onListChanged as bit 0x1. It then hands the current list to
 * ListBindingAdapters.setItems.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import bindingadapters.ListBindingAdapters;

import java.util.List;

import app.livestats.LiveStatsOverviewViewModel;

public class RecyclerListBinding extends DeviceInterfaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    /**
     * Bit 0x1 means the list's value changed, 0x2 a new view model, and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RecyclerView mboundView0;

    public RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                includedLayouts, viewIdMap));
    }

    private RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // One local field is reserved for the LiveData watched in executeBindings.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setContentBinding((LiveStatsOverviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentBinding(@Nullable LiveStatsOverviewViewModel ContentBinding) {
        // The view model goes into the field from the superclass, which executeBindings reads.
        this.viewModel = ContentBinding;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(LiveData List, int fieldId) {
        // Field id 0 stands for a change to the LiveData's value.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List contentBindingListVal = null;
        LiveData contentBindingList = null;
        LiveStatsOverviewViewModel viewModel = this.viewModel;

        // Any of the three bits refreshes both the registration and the list, since the list comes
        // from whatever the view model holds now.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read contentBinding.menuItems
                contentBindingList = viewModel.getMenuItems();
            }
            // This runs even when the view model or its LiveData is null, so the LiveData of a
            // replaced or cleared view model is no longer observed. LiveData is only observed once
            // a lifecycle owner has been set on the binding.
            updateLiveDataRegistration(0, contentBindingList);

            // getValue is read directly, so the adapter receives null until the LiveData holds a
            // value.
            if (contentBindingList != null) {
                // read contentBinding.menuItems.getValue()
                contentBindingListVal = (List) contentBindingList.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ListBindingAdapters.setItems(this.mboundView0, contentBindingListVal);
        }
    }
}
