/*
 * Binds the device-details screen: a scrolling root whose inner LinearLayout holds four included
 * panel bindings, plus a battery RecyclerView found by its id. The panels are the only bound
 * content, so every lifecycle method fans out to all four. invalidateAll and setLifecycleOwner
 * forward to each panel, hasPendingBindings asks each in turn, and executeBindings runs each
 * panel's pending bindings. onFieldChange routes a change on local field 0 to 3 into its own dirty
 * bit.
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

public class DeviceDetailsContentBinding extends ScrollablePanelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Seven slots: 0 the scroll view, 1 the LinearLayout that hosts the includes, 2 to 5 the
        // four panel bindings, and 6 the battery list mapped from its view id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"card_device_details_summary", "card_device_details_connection", "card_device_details_config", "card_device_details_info"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.card_device_details_summary, R.layout.card_device_details_connection, R.layout.card_device_details_config, R.layout.card_device_details_info});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv_battery, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public DeviceDetailsContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includedLayouts, viewIdMap));
    }

    private DeviceDetailsContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Four local fields, one per panel. The super call receives the panels out of slot order
        // (4, 3, 5, 2), so the cast on each slot must match the layout included at that slot.
        super(bindingComponent, root, 4, (NestedScrollView) bindings[0], (CardDeviceDetailsConfigBinding) bindings[4], (RouterDetailBinding) bindings[3], (RouterDeviceInfoBinding) bindings[5], (RouterDetailsBinding) bindings[2], (RecyclerView) bindings[6]);
        this.scrollView.setTag(null);
        setContainedBinding(this.configPanel);
        setContainedBinding(this.connectionPanel);
        setContainedBinding(this.infoPanel);
        setContainedBinding(this.summaryPanel);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks a full rebind, and bits 0x1, 0x2, 0x4 and 0x8 are set by the four panel
            // change handlers.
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
        synchronized (this) {
            // This binding's own flags are checked first. The panels are asked only when nothing
            // is pending here, and the first true answer ends the search.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        summaryPanel.setLifecycleOwner(lifecycleOwner);
        connectionPanel.setLifecycleOwner(lifecycleOwner);
        configPanel.setLifecycleOwner(lifecycleOwner);
        infoPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is cast to the panel type expected for it. Any other id returns
        // false, so the change is not treated as affecting this binding.
        switch (localFieldId) {
            case 0:
                return onSummaryChanged((CardDeviceDetailsConfigBinding) object, fieldId);
            case 1:
                return onConnectionChanged((RouterDetailBinding) object, fieldId);
            case 2:
                return onConfigChanged((RouterDeviceInfoBinding) object, fieldId);
            case 3:
                return onInfoChanged((RouterDetailsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSummaryChanged(CardDeviceDetailsConfigBinding Summary, int fieldId) {
        // Field id 0 stands for any property of the panel, as in the other three handlers, and
        // other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onConnectionChanged(RouterDetailBinding Connection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onConfigChanged(RouterDeviceInfoBinding Config, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onInfoChanged(RouterDetailsBinding Info, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the panels run, so a change reported
            // during this pass sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(summaryPanel);
        executeBindingsOn(connectionPanel);
        executeBindingsOn(configPanel);
        executeBindingsOn(infoPanel);
    }
}
