/*
 * Concrete binding for the bulk license screen. mapBindings collects the root and ten views by id
 * into an 11-slot array. The constructor hands ten of them to FragmentAddBulkLicenseBinding, keeps
 * the root ConstraintLayout itself, then sets one dirty flag and requests a rebind. Nothing is
 * bound to variables, so executeBindings just clears the flag, and hasPendingBindings reports true
 * only until that happens.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;

public class LicenseFragmentBinding extends FragmentAddBulkLicenseBinding {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must agree with the indexes read in the constructor. For example,
        // pb_loading in slot 1 reaches pbLoading through bindings[1], and next in slot 10 reaches
        // nextButton through bindings[10].
        sViewsWithIds.put(R.id.pb_loading, 1);
        sViewsWithIds.put(R.id.what_you_want, 2);
        sViewsWithIds.put(R.id.license_type, 3);
        sViewsWithIds.put(R.id.upgrade, 4);
        sViewsWithIds.put(R.id.downgrade, 5);
        sViewsWithIds.put(R.id.unlicense, 6);
        sViewsWithIds.put(R.id.cont_desc, 7);
        sViewsWithIds.put(R.id.product_type_title, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.next, 10);
    }
    /**
     * The superclass declares no root field, so the root ConstraintLayout is kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LicenseFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root and 1 to 10 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LicenseFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in FragmentAddBulkLicenseBinding's parameter order, so they come out of
        // order: cont_desc's slot 7 first and what_you_want's slot 2 last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[3]
                , (android.widget.Button) bindings[10]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 0 is the root found by mapBindings; it is not passed up, only stored here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
