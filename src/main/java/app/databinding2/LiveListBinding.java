/*
 * Binds a list screen whose RecyclerView shows the port items LiveData of a
 * PortsLiveStatsViewModel presenter. setPresenter stores the model and requests a rebind.
 * executeBindings then fetches presenter.getPortItems() and registers it as observed local field
 * 0, so later value changes come back through onFieldChange. It passes the current list to
 * ListBindingAdapters.setItems. Status and progress bar layouts and an empty-state text view are
 * found by id and handed to the superclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.livestats.PortsLiveStatsViewModel;
import bindingadapters.ListBindingAdapters;
import com.telretra.netcloud.manager.R;

import java.util.List;

public class LiveListBinding extends PortMainLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are views found by id. Slots 0 and 1 are the root and the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_icon_layout, 2);
        sViewsWithIds.put(R.id.progress_bar_layout, 3);
        sViewsWithIds.put(R.id.empty_data_parent, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public LiveListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the port items LiveData. Slots 2 and 3 may hold no view, so their
        // nested bindings are created only when a view was found.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (bindings[2] != null) ? app.databinding2.LiveStatusBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? app.databinding2.ProgressBarBinding.bind((View) bindings[3]) : null
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation flag. It is also inside the 0x7 mask, so both the
                // list and the item animator are reset.
                mDirtyFlags = 0x4L;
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
        // 16 is the presenter variable id; any other id returns false.
        if (16 == variableId) {
            setPresenter((PortsLiveStatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable PortsLiveStatsViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x2 marks a new presenter. It is inside the 0x7 mask, so the next pass fetches the
            // LiveData again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterPortItems((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterPortItems(LiveData PresenterPortItems, int fieldId) {
        // fieldId 0 signals a new value in the observed LiveData. Setting 0x1 makes the next pass
        // read getValue again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List presenterPortItemsGet = null;
        LiveData presenterPortItems = null;
        app.livestats.PortsLiveStatsViewModel presenter = this.presenter;

        // This block runs for any of the three flags: a full invalidation, a new presenter or a
        // new LiveData value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (presenter != null) {
                // read presenter.portItems
                presenterPortItems = presenter.getPortItems();
            }
            // Registers the current LiveData as local field 0 so its updates reach onFieldChange.
            // Doing this on every pass keeps the observation in step with whichever presenter is
            // set.
            updateLiveDataRegistration(0, presenterPortItems);


            // With no presenter or no LiveData, the list stays null and is passed on as null.
            if (presenterPortItems != null) {
                // read presenter.portItems.getValue()
                presenterPortItemsGet = (List) presenterPortItems.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The item animator is removed only on a full invalidation, which includes the first
            // bind; ordinary list updates skip this step.
            this.recyclerView.setItemAnimator(null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Hands the list, possibly null, to ListBindingAdapters.setItems whenever any of the
            // three flags is set.
            ListBindingAdapters.setItems(this.recyclerView, presenterPortItemsGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.portItems
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
