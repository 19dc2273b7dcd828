/*
 * Binds a card layout of battery details. A static table maps nine view ids to slots in the array
 * that mapBindings fills from the inflated tree. The constructor casts those slots to text and
 * image views and hands them to the BatteryCardItemBinding superclass. No variable is bound, so
 * the dirty flag only tracks whether the first pass after construction has run: invalidateAll sets
 * it, hasPendingBindings reports it and executeBindings clears it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class BatteryInfoBinding extends BatteryCardItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 9. Slot 0 is the root CardView, which the constructor reads
        // directly from the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.battery_title, 1);
        sViewsWithIds.put(R.id.serial_number, 2);
        sViewsWithIds.put(R.id.charging, 3);
        sViewsWithIds.put(R.id.charging_status, 4);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.time, 5);
        sViewsWithIds.put(R.id.temperature, 6);
        sViewsWithIds.put(R.id.life, 7);
        sViewsWithIds.put(R.id.voltage, 8);
        sViewsWithIds.put(R.id.current, 9);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public BatteryInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers the highest mapped slot, 9, plus the root at slot 0. A view
        // that is not found in the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BatteryInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not numerically. For
        // example, slot 3 is cast to ImageView and sent second, while slot 9 is sent fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared and then replaced by setRootTag, which links the root to this
        // binding. invalidateAll comes last so the first pass sees every field assigned.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x1 marks the one pass this layout needs. requestRebind schedules executeBindings
     * instead of running it immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use. It
        // returns true from construction until the first pass clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so the empty switch has nothing to handle.
        // Returning false reports that nothing was marked dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written here. Clearing the flags under the lock makes hasPendingBindings
        // return false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
