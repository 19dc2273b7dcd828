/*
 * Concrete data binding for a subscription list card with a ConstraintLayout root. The constructor
 * maps eleven views by id into slots 1 to 11 and hands them to the card superclass. It has no
 * variables or observed fields. Its dirty flag only records that a rebind was requested, and the
 * flag is cleared when bindings execute.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class SubscriptionListBinding extends AbstractCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is the root, so the array size
        // passed to mapBindings is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscription_recycler_view, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.inner_layout, 3);
        sViewsWithIds.put(R.id.client1, 4);
        sViewsWithIds.put(R.id.client1_value, 5);
        sViewsWithIds.put(R.id.client1_trend, 6);
        sViewsWithIds.put(R.id.vertical_guideline, 7);
        sViewsWithIds.put(R.id.client2, 8);
        sViewsWithIds.put(R.id.client2_value, 9);
        sViewsWithIds.put(R.id.client2_trend, 10);
        sViewsWithIds.put(R.id.last_days, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SubscriptionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SubscriptionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in index order. For example,
        // R.id.client1 maps to 4, so bindings[4] is the first view argument. bindings[1] is passed
        // in as a CardView.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[11]
            , (ProgressBar) bindings[2]
            , (CardView) bindings[1]
            , (Guideline) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
