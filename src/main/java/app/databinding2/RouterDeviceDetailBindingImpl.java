/*
 * Maps an eighteen-slot view array (the card at slot 0 and seventeen text views at slots 1 to 17)
 * into RouterDetailBinding's fields, and tracks one router variable. setVariable sends ID 9 to
 * bindRouter, which stores the device, ORs flag 0x1 into the dirty flags, notifies property 9 and
 * requests a rebind. invalidateAll sets 0x2 instead, and executeBindings clears all flags under
 * the lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.model.RouterDevice;

/**
 * Binds the connection card of the device details (card_device_details_connection): a card root
 * and its seventeen text views.
 */
public class RouterDeviceDetailBindingImpl extends RouterDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final CardView cardView;

    /**
     * All ones until the constructor's invalidateAll narrows it to 0x2, so the binding reports
     * pending work from creation.
     */
    private long mDirtyFlags = -1L;

    public RouterDeviceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 18 covers the card root plus seventeen tagged text views; the casts below
        // depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private RouterDeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        this.modelText.setTag(null);
        this.serialText.setTag(null);
        this.macText.setTag(null);
        this.firmwareText.setTag(null);
        this.uptimeText.setTag(null);
        this.ipText.setTag(null);
        this.signalText.setTag(null);
        this.stateText.setTag(null);
        this.cpuText.setTag(null);
        this.memoryText.setTag(null);
        this.tempText.setTag(null);
        this.uptimeValue.setTag(null);
        this.ssidText.setTag(null);
        this.channelText.setTag(null);
        this.bandText.setTag(null);
        this.regionText.setTag(null);
        this.timezoneText.setTag(null);
        // The root card is kept in a private field here, because the base constructor takes only
        // the text views.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 from bindRouter is replaced. Either
            // value still makes hasPendingBindings true until the next pass.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // ID 9 is the router variable, and any other ID returns false. A value that is not a
        // RouterDevice throws ClassCastException; null is passed through.
        if (9 == variableId) {
            bindRouter((RouterDevice) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindRouter(@Nullable RouterDevice router) {
        // The field is written before the flag is raised, so a pass started by that flag sees the
        // new device.
        this.router = router;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag under the same lock that sets them, so hasPendingBindings reports
        // false after this pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
