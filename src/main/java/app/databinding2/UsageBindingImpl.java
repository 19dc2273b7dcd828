/*
 * Binds a UsageData to a usage panel. setUsage stores the data and raises dirty bit 0x1,
 * invalidateAll raises bit 0x2, and executeBindings writes three formatted strings from the data
 * into three TextViews. mapBindings fills fifteen slots, with slots 4 to 14 found by id and the
 * rest by tag, and the constructor passes them in the superclass's parameter order. dirtyFlags is
 * read and written only while synchronized on the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telretra.netcloud.manager.R;

public class UsageBindingImpl extends UsageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usage_progress, 4);
        sViewsWithIds.put(R.id.usage_layout, 5);
        sViewsWithIds.put(R.id.total_bytes_layout, 6);
        sViewsWithIds.put(R.id.total_bytes_label, 7);
        sViewsWithIds.put(R.id.spacer1, 8);
        sViewsWithIds.put(R.id.bytes_out_layout, 9);
        sViewsWithIds.put(R.id.bytes_out_label, 10);
        sViewsWithIds.put(R.id.up_arrow, 11);
        sViewsWithIds.put(R.id.bytes_in_layout, 12);
        sViewsWithIds.put(R.id.bytes_in_label, 13);
        sViewsWithIds.put(R.id.down_arrow, 14);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 14 carries the usage data; any other id returns false.
        if (14 == variableId) {
            setUsage((com.telretra.netcloud.manager.model.UsageData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public UsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private UsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 14 are the views found by id. Slots 0 to 3 are the tagged views whose tags
        // are cleared below, and the superclass receives all fifteen slots in its own parameter
        // order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
        );
        this.titleText.setTag(null);
        this.uploadText.setTag(null);
        this.barLayout.setTag(null);
        this.usedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the initial -1 with bit 0x2, so the first pass writes all three views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUsage(@Nullable com.telretra.netcloud.manager.model.UsageData Usage) {
        // The data is stored and the bit is raised even for null or an unchanged object.
        this.mUsageData = Usage;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked step keeps a setUsage that lands
            // during this pass from being cleared without being seen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telretra.netcloud.manager.model.UsageData usageVar = mUsageData;
        java.lang.String usageTotalBytesStr = null;
        java.lang.String usageBytesOutStr = null;
        java.lang.String usageBytesInStr = null;

        // Example: after setUsage the flags are 0x1, 0x1 & 0x3 is nonzero, and the three getters
        // run on the stored data.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null UsageData leaves all three strings null, and those nulls are still written to
            // the views.
            if (usageVar != null) {
                // read usage.totalBytesStr
                usageTotalBytesStr = usageVar.getTotalBytesStr();
                // read usage.bytesOutStr
                usageBytesOutStr = usageVar.getBytesOutStr();
                // read usage.bytesInStr
                usageBytesInStr = usageVar.getBytesInStr();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Bytes in go to titleText, bytes out go to uploadText, and the total goes to
            // usedText; changing which view shows which figure means editing these three lines.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, usageBytesInStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadText, usageBytesOutStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usedText, usageTotalBytesStr);
        }
    }
}
