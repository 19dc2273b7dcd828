/*
 * Binds a scroll view that holds a linear layout with four included card layouts and a
 * RecyclerView. It has no bound values of its own: invalidation, pending-binding checks, lifecycle
 * owner and execution are all passed on to the four child bindings. mDirtyFlags uses bits 0x1,
 * 0x2, 0x4 and 0x8 for change reports from the config, connection, info and summary children,
 * which arrive through onFieldChange. Bit 0x10 marks a full invalidation. executeBindings clears
 * the flags and then runs each child's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

public class DeviceDetailsBinding extends ScrollablePanelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the LinearLayout, hosts four included layouts that mapBindings stores at slots 2
        // to 5, in the order summary, connection, config, info. The count 7 must match the count
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"card_device_details_summary", "card_device_details_connection"
                        , "card_device_details_config", "card_device_details_info"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.card_device_details_summary, R.layout.card_device_details_connection
                        , R.layout.card_device_details_config, R.layout.card_device_details_info});

        sViewsWithIds = new SparseIntArray();
        // The view with id rv_battery goes to slot 6, which becomes the RecyclerView argument of
        // the super constructor.
        sViewsWithIds.put(R.id.rv_battery, 6);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    // container of the included cards
    @NonNull
    private final LinearLayout cardsLayout;

    // standard constructor
    public DeviceDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings walks rootView and returns a 7-element array indexed by the slots above.
        // Slot 0 is the root scroll view and slot 1 is the cards layout.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));

    }

    private DeviceDetailsBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The local field count 4 matches the four cases in onFieldChange. Slot 4 becomes the
        // config panel, 3 the connection panel, 5 the info panel and 2 the summary panel.
        super(bindingComponent, rootView, 4
                , (NestedScrollView) bindings[0], (CardDeviceDetailsConfigBinding) bindings[4], (RouterDetailBinding) bindings[3]
                , (RouterDeviceInfoBinding) bindings[5], (RouterDetailsBinding) bindings[2],
                ( RecyclerView ) bindings[6]);
        // mapBindings has already located the view, so its tag is cleared.
        this.scrollView.setTag(null);

        // Each included binding is registered as contained, so its rebinding is tied to this
        // parent binding.
        setContainedBinding(this.configPanel);
        setContainedBinding(this.connectionPanel);
        setContainedBinding(this.infoPanel);
        setContainedBinding(this.summaryPanel);
        this.cardsLayout = (LinearLayout) bindings[1];

        this.cardsLayout.setTag(null);
        // Associates rootView with this binding so the binding can later be found from the view.
        setRootTag(rootView);
        // Runs last so that every panel field and cardsLayout is assigned before the children are
        // invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any child bits and leaves only 0x10, which no child
            // report sets. Each child is then invalidated so the next pass refreshes all four.
            mDirtyFlags = 0x10L;
        }
        summaryPanel.invalidateAll();
        connectionPanel.invalidateAll();
        configPanel.invalidateAll();
        infoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are checked under the lock first. The children are queried afterwards, outside
        // the lock, so a child with pending work also counts as pending here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryPanel.hasPendingBindings()) {
            return true;
        }
        if (connectionPanel.hasPendingBindings()) {
            return true;
        }
        if (configPanel.hasPendingBindings()) {
            return true;
        }
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // No variables are declared, so every id reports true and nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each included binding so their observers follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.summaryPanel.setLifecycleOwner(lifecycleOwner);
        this.connectionPanel.setLifecycleOwner(lifecycleOwner);
        this.configPanel.setLifecycleOwner(lifecycleOwner);
        this.infoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int internalFieldID) {
        // Local field ids 0 to 3 correspond to the config, connection, info and summary bindings.
        // Any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0: {
                return onConfigChanged((CardDeviceDetailsConfigBinding) object, internalFieldID);
            }
            case 1: {
                return onConnectionChanged((RouterDetailBinding) object, internalFieldID);
            }
            case 2: {
                return onInfoChanged((RouterDeviceInfoBinding) object, internalFieldID);
            }
            case 3: {
                return onSummaryChanged((RouterDetailsBinding) object, internalFieldID);
            }
        }
        return false;
    }

    private boolean onConfigChanged(CardDeviceDetailsConfigBinding configBinding, int mainBuilderInternalID) {

        // Only internal field id 0 marks the parent dirty, here with bit 0x1. Other ids return
        // false.
        if (mainBuilderInternalID == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onConnectionChanged(RouterDetailBinding connectionBinding, int mainBuilderInternalID) {

        if (mainBuilderInternalID == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onInfoChanged(RouterDeviceInfoBinding infoBinding, int mainBuilderInternalID) {

        if (mainBuilderInternalID == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onSummaryChanged(RouterDetailsBinding summaryBinding, int mainBuilderInternalID) {

        if (mainBuilderInternalID == 0) {
            synchronized (this) {
                // The summary child uses bit 0x8. For example, a report with id 0 turns flags 0x0
                // into 0x8, so hasPendingBindings returns true.
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // The flags are cleared before the children run, so a report made during their
            // execution sets a fresh bit for the next pass. The children run in the same order in
            // which invalidateAll visits them.
            mDirtyFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(this.summaryPanel);
        ViewDataBinding.executeBindingsOn(this.connectionPanel);
        ViewDataBinding.executeBindingsOn(this.configPanel);
        ViewDataBinding.executeBindingsOn(this.infoPanel);


    }

}
