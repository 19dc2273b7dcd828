/*
 * Binds a SubscriptionSummary into five text views: total active and future quantities,
 * unlicensed, days until next expiration, and non-compliant. The public constructor maps the view
 * tree into 21 slots, and the private one casts them into the superclass. setSummary, or
 * setVariable with ID 13, stores the summary and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings then reads and clears the flags and copies the summary's strings into the views.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.SubscriptionSummary;

@SuppressWarnings("unchecked")
public class SubscriptionSummaryBindingImpl extends SubscriptionSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 20 come from these IDs; slots 0 to 5 are the root swipe-refresh layout and
        // the five bound text views, found by their binding tags.
        sViewsWithIds.put(R.id.expandable_background_view, 6);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.title, 7);
        sViewsWithIds.put(R.id.total_quantity, 8);
        sViewsWithIds.put(R.id.non_compliant, 9);
        sViewsWithIds.put(R.id.expiry, 10);
        sViewsWithIds.put(R.id.unlicensed, 11);
        sViewsWithIds.put(R.id.pending_active_quantity, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.guideline1, 14);
        sViewsWithIds.put(R.id.group, 15);
        sViewsWithIds.put(R.id.arrow, 16);
        sViewsWithIds.put(R.id.subscription_desc, 17);
        sViewsWithIds.put(R.id.read_more, 18);
        sViewsWithIds.put(R.id.recycler_view, 19);
        sViewsWithIds.put(R.id.no_data, 20);
    }

    public SubscriptionSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SubscriptionSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 5 go to swipeRefreshLayout, totalActiveText, nonCompliantText,
        // daysUntilExpiryText, unlicensedText and totalFutureText; guideline3 and guideline4 get
        // null because no slot holds them.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , null
            , null
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings read from the six tagged views; setRootTag then
        // records this binding on root so it can be found from the view.
        this.daysUntilExpiryText.setTag(null);
        this.nonCompliantText.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.totalActiveText.setTag(null);
        this.totalFutureText.setTag(null);
        this.unlicensedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, dropping any pending 0x1; executeBindings treats either bit the
                // same way, so the summary is still read.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the summary variable's ID; other IDs return false and store nothing. A value that
        // is not a SubscriptionSummary throws ClassCastException.
        if (13 == variableId) {
            setSummary((SubscriptionSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(SubscriptionSummary Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 13 before scheduling the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, and views are written outside it; a
        // setSummary during the write sets 0x1 again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionSummary summary = mSummary;
        java.lang.String totalActiveQuantity = null;
        java.lang.String totalFutureQuantity = null;
        java.lang.String unlicensed = null;
        java.lang.String daysUntilNextExpiration = null;
        java.lang.String non_compliant = null;

        // Example: after setSummary the flags are 0x1, and 0x1 & 0x3 = 1, so the five getters run;
        // with both bits set, 0x3 & 0x3 = 3, and the same reads happen once.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null summary all five strings stay null, and the texts are set to null.
                if (summary != null) {
                    // read summary.totalActiveQuantity
                    totalActiveQuantity = summary.getTotalActiveQuantity();
                    // read summary.totalFutureQuantity
                    totalFutureQuantity = summary.getTotalFutureQuantity();
                    // read summary.unlicensed
                    unlicensed = summary.getUnlicensed();
                    // read summary.daysUntilNextExpiration
                    daysUntilNextExpiration = summary.getDaysUntilNextExpiration();
                    // read summary.non_compliant
                    non_compliant = summary.getNon_compliant();
                }
        }
        // Only the five tagged text views are written; this binding never touches the other views,
        // including the swipe-refresh layout.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysUntilExpiryText, daysUntilNextExpiration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonCompliantText, non_compliant);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalActiveText, totalActiveQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFutureText, totalFutureQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlicensedText, unlicensed);
        }
    }
    // dirty flags: 0x1L summary changed, 0x2L full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
