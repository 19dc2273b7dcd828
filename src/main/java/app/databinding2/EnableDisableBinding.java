/*
 * Binds three strings to text views of a checkbox row layout: a label, a value and a subtitle.
 * Each setter stores its string in a superclass field, sets one dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits, then rewrites only the texts whose own bit
 * or the invalidate-all bit is set. The two checkboxes are mapped by id but never written here.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EnableDisableBinding extends CheckBoxTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of untagged views to their slots in the array that mapBindings fills. Slots
        // 0 to 3 hold the tagged root and text views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.cb_enabled, 4);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.cb_disabled, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // control flag: 0x1 label, 0x2 value, 0x4 subtitle, 0x8 invalidate all
    private long dirtyFlags = -1L;

    public EnableDisableBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots. Index 0 is the root, 1 to 3 are the bound text views, and 4 and 5
        // are the checkboxes listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EnableDisableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.valueText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.unitsText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings writes all three texts,
        // including nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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
        boolean variableSet = true;
            // The numbers are the variable ids for label, value and subtitle. An unknown id
            // returns false and changes nothing. A non-String value throws ClassCastException.
            if (3 == variableId) {
                setLabel((String) variable);
            }
            else if (5 == variableId) {
                setValue((String) variable);
            }
            else if (4 == variableId) {
                setSubtitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        this.text2 = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.text1 = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setValue(@Nullable String Value) {
        this.text3 = Value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A setter that runs during binding
        // therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.text2;
        java.lang.String value = this.text3;
        java.lang.String subtitle = this.text1;
        // Each mask pairs one variable bit with the invalidate-all bit 0x8: 0xa for value, 0x9 for
        // label and 0xc for subtitle. After only setValue the snapshot is 0x2, so 0x2 & 0x9 and
        // 0x2 & 0xc are zero and only valueText is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, value);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The subtitle string is written into unitsText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitsText, subtitle);
        }
    }

}
