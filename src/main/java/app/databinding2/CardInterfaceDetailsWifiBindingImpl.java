/*
 * Concrete binding for the wifi card. The public constructor has mapBindings collect twelve tagged
 * views into an array, with slot 0 the CardView root and slots 1 to 11 the text views in field
 * order, and hands them to the base by position. Pending work is tracked in mDirtyFlags under the
 * instance lock: setInterfaceData sets bit 0x1, invalidateAll sets 0x2, and executeBindings clears
 * both. executeBindings writes nothing to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.model.NetworkInterfaceData;

/**
 * Binds the wifi card of the interface details (card_interface_details_wifi): a card root and its
 * eleven text views.
 */
public class CardInterfaceDetailsWifiBindingImpl extends CardInterfaceDetailsWifiBinding {

    /**
     * Both stay null because the layout has no included layouts and no views located by id, so
     * every slot is filled from a view tag.
     */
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
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardInterfaceDetailsWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for the card and one for each text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardInterfaceDetailsWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange always returns
        // false.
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
            );
        this.bandText.setTag(null);
        this.channelText.setTag(null);
        this.ipText.setTag(null);
        this.macText.setTag(null);
        this.modeText.setTag(null);
        this.nameText.setTag(null);
        this.rxText.setTag(null);
        this.signalText.setTag(null);
        this.statusText.setTag(null);
        this.txText.setTag(null);
        this.typeText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then marks it dirty and
        // schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the interface data. Any other id returns false and stores nothing.
        if (2 == variableId) {
            setInterfaceData((NetworkInterfaceData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInterfaceData(@Nullable NetworkInterfaceData interfaceData) {
        // The field is assigned before the flag is set, so the rebind that follows sees the new
        // value.
        this.interfaceData = interfaceData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The dirty flags are cleared under the lock, after which hasPendingBindings returns
            // false until the next setter or invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
