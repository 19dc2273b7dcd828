/*
 * Concrete binding for a card list item built on MoreListItemBinding. Its constructor locates four
 * views through mapBindings: a CardView root kept here, plus an inner ConstraintLayout, a TextView
 * and an ImageView passed to the superclass. No variables are bound, so rebinding only clears
 * mDirtyFlags. The texts and images are set by code that uses the exposed fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class TitleCardBindingImpl extends MoreListItemBinding  {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-found views fill slots 1–3, and slot 0 is the CardView root found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.title, 2);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.icon, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mRootCard;

    public TitleCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A four-slot array matches the highest slot in the id map, which is 3, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private TitleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in reverse slot order: slot 3 is the ImageView, slot 2 the TextView and
        // slot 1 the ConstraintLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.mRootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tag on the root, which is the only tagged view here.
        this.mRootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit, so hasPendingBindings is true until the next pass.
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
