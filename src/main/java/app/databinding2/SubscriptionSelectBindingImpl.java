/*
 * Concrete binding for a subscription selection layout built on SubscriptionDetailsBinding. Its
 * constructor locates sixteen views through mapBindings, keeps the ConstraintLayout root itself,
 * and passes the other fifteen to the superclass. No variable is bound to any view: invalidateAll
 * and executeBindings only set and clear mDirtyFlags. All content is therefore applied by code
 * that uses the exposed view fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

public class SubscriptionSelectBindingImpl extends SubscriptionDetailsBinding  {

    /**
     * No included layouts are resolved into nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is found by id into slots 1–15. Slot 0 is the root, found
        // through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expandable_background_view, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.eligible_devices, 3);
        sViewsWithIds.put(R.id.eligible_devices_value, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.devices_selected_title, 6);
        sViewsWithIds.put(R.id.devices_selected, 7);
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.license_available_title, 9);
        sViewsWithIds.put(R.id.license_available, 10);
        sViewsWithIds.put(R.id.select_all, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.no_data, 13);
        sViewsWithIds.put(R.id.back, 14);
        sViewsWithIds.put(R.id.next, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public SubscriptionSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 16 must cover the highest slot used in the id map, which is 15, plus
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }
    private SubscriptionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast into the superclass parameter order, which differs from slot order. For
        // example, slot 14 is the first Button argument and slot 15 is the second.
        super(bindingComponent, root, 0
            , (Button) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (Guideline) bindings[5]
            , (Guideline) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (Button) bindings[15]
            , (TextView) bindings[13]
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[12]
            , (CheckBox) bindings[11]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag. No other view is tagged, so nothing else needs clearing.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used. It keeps hasPendingBindings true until the next
                // executeBindings pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
