/*
 * Concrete binding for a duration layout: a FrameLayout root holding a title, a duration row and
 * day, hour and minute values with their labels. The static table maps eight ids to numbered slots
 * that mapBindings fills, and the constructor passes those slots to DeviceInfoBinding in its
 * parameter order. There are no variables and no observed fields, so a rebind does nothing but
 * clear the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.R;

public class DurationBindingImpl extends DeviceInfoBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the index it will occupy in the array mapBindings returns; slot 0 is left
        // for the root, so these run 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.duration_title, 1);
        sViewsWithIds.put(R.id.duration, 2);
        sViewsWithIds.put(R.id.duration_days, 3);
        sViewsWithIds.put(R.id.days_title, 4);
        sViewsWithIds.put(R.id.duration_hours, 5);
        sViewsWithIds.put(R.id.hours_title, 6);
        sViewsWithIds.put(R.id.duration_minutes, 7);
        sViewsWithIds.put(R.id.minutes_title, 8);
    }
    /**
     * All bits set at construction, so the binding counts as pending until invalidateAll narrows
     * it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public DurationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at index 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's parameter order, not index order: slot 4 (days_title) goes
        // first and slot 2 (duration) is the one LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the tag the inflated root carried before setRootTag stores this binding on it.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag, so setting it marks the whole layout
                // dirty.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and always returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable is registered and this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view needs writing, so clearing the flags is the entire rebind and makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
