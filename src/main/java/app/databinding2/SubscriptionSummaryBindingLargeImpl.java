/*
 * Binds a SubscriptionSummary to five text views: days until expiry, non-compliant, unlicensed,
 * total active and total future quantity. setVariable with id 13, or setSummary, stores the
 * summary, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * then copies and clears the flags under the lock, reads the five strings and writes them through
 * TextViewBindingAdapter. The other views are only passed to the SubscriptionSummaryBinding
 * superclass as typed references.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.SubscriptionSummary;

public class SubscriptionSummaryBindingLargeImpl extends SubscriptionSummaryBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Slots 1 to 5 are missing from the table; they hold the five text views located by tag rather
    // than by id, and slot 0 holds the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.expandable_background_view, 6);
    viewsWithIds.put(com.telretra.netcloud.manager.R.id.title, 7);
    viewsWithIds.put(R.id.total_quantity, 8);
    viewsWithIds.put(R.id.non_compliant, 9);
    viewsWithIds.put(R.id.expiry, 10);
    viewsWithIds.put(R.id.unlicensed, 11);
    viewsWithIds.put(R.id.pending_active_quantity, 12);
    viewsWithIds.put(R.id.guideline, 13);
    viewsWithIds.put(R.id.guideline1, 14);
    viewsWithIds.put(R.id.guideline2, 15);
    viewsWithIds.put(R.id.guideline3, 16);
    viewsWithIds.put(R.id.group, 17);
    viewsWithIds.put(R.id.arrow, 18);
    viewsWithIds.put(R.id.subscription_desc, 19);
    viewsWithIds.put(R.id.read_more, 20);
    viewsWithIds.put(R.id.recycler_view, 21);
    viewsWithIds.put(R.id.no_data, 22);
  }

  /**
   * -1 keeps both bits set until the first pass, so a new binding reports pending work.
   */
  private long mDirtyFlags = -1L;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing inside the lock means a setSummary arriving during the pass sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so a concurrent setSummary cannot change the source halfway through.
    SubscriptionSummary mySubscriptionSummary = mSummary;

    String summaryDaysUntilNextExpiration = null;
    String summaryTotalActiveQuantity = null;
    String summaryNon_compliant = null;
    String summaryUnlicensed = null;
    String summaryTotalFutureQuantity = null;

    // 0x3 covers both causes: after the constructor mDirtyFlags is 2, and 2 & 3 = 2, so the first
    // pass writes the texts even before any summary is set.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null summary all five strings stay null and the text views are given null text.
        if (mySubscriptionSummary != null) {
            summaryTotalActiveQuantity = mySubscriptionSummary.getTotalActiveQuantity();
            summaryTotalFutureQuantity = mySubscriptionSummary.getTotalFutureQuantity();
            summaryUnlicensed = mySubscriptionSummary.getUnlicensed();
            summaryDaysUntilNextExpiration = mySubscriptionSummary.getDaysUntilNextExpiration();
            summaryNon_compliant = mySubscriptionSummary.getNon_compliant();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.daysUntilExpiryText, summaryDaysUntilNextExpiration);
        TextViewBindingAdapter.setText(this.nonCompliantText, summaryNon_compliant);
        TextViewBindingAdapter.setText(this.totalFutureText, summaryTotalFutureQuantity);
        TextViewBindingAdapter.setText(this.totalActiveText, summaryTotalActiveQuantity);
        TextViewBindingAdapter.setText(this.unlicensedText, summaryUnlicensed);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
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
    // 13 is the only variable id this binding accepts; any other id leaves state untouched and
    // returns false.
    if (13 == variableId) {
      setSummary((SubscriptionSummary) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSummary(@Nullable SubscriptionSummary summary) {
    // The field is assigned before the dirty bit so the next pass sees the new summary.
    this.mSummary = summary;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of property id 13 that the summary changed, then schedules the pass.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public SubscriptionSummaryBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots cover indexes 0 to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds));
  }
  private SubscriptionSummaryBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[18]
        , (View) bindings[6]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (Group) bindings[17]
        , (Guideline) bindings[13]
        , (Guideline) bindings[14]
        , (Guideline) bindings[15]
        , (Guideline) bindings[16]
        , (TextView) bindings[22]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[20]
        , (RecyclerView) bindings[21]
        , (TextView) bindings[19]
        , (SwipeRefreshLayout) bindings[0]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[11]
        , (TextView) bindings[4]
        );
    // The five bound text views and the root have their tags cleared after mapping.
    this.daysUntilExpiryText.setTag(null);
    this.nonCompliantText.setTag(null);
    this.totalFutureText.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    this.totalActiveText.setTag(null);
    this.unlicensedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
