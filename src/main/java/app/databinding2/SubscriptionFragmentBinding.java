/*
 * Binds the subscription screen: a coordinator root with an app bar, an optional toolbar binding
 * and an included summary layout. The include table places the content_subscription_summary layout
 * in slot 3 of a four-slot array. The constructor registers that child so its changes arrive
 * through onFieldChange as local field 0. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each also act on the child, so the two refresh together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.google.android.material.appbar.AppBarLayout;

public class SubscriptionFragmentBinding extends SubscriptionSummaryIncludeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    // Index 0 is the root, the parent of the include; its one entry goes to slot 3.
    includedLayouts.setIncludes(0, 
        new String[] {"content_subscription_summary"},
            new int[] {3},
            new int[] {R.layout.content_subscription_summary});
    viewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  @NonNull
  private final AppBarLayout appBar;

  @Nullable
  private final ToolbarTitleBinding toolbarBinding;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The child binding runs its own pass after this binding's flags are cleared.
    executeBindingsOn(subscriptionSummaryItem);
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 records a full invalidation; bit 0x1 is set when the summary child reports a
      // change.
      mDirtyFlags = 2;
    }
    subscriptionSummaryItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here even when this binding's own flags are
    // zero.
    if (subscriptionSummaryItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    subscriptionSummaryItem.setLifecycleOwner(lifecycleOwner);
  }

  private boolean onSummaryChanged(SubscriptionSummaryBinding SummaryChanged, int fieldId) {
    // Only fieldId 0 marks this binding dirty; any other id returns false and leaves the flags
    // alone.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSummaryChanged((SubscriptionSummaryBinding) object, fieldId);
    }
    return false;
  }

  public SubscriptionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }
  private SubscriptionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, index 0, is reserved for watching the summary binding.
    super(bindingComponent, root, 1
        , (SubscriptionSummaryBinding) bindings[3]
        );
    setContainedBinding(this.subscriptionSummaryItem);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.appBar = (AppBarLayout) bindings[1];
    this.appBar.setTag(null);
    Object toolbarView = bindings[2];
    // Slot 2 may be empty, in which case toolbarBinding stays null.
    this.toolbarBinding = toolbarView != null ? ToolbarTitleBinding.bind((View) toolbarView) : null;
    setRootTag(root);
    invalidateAll();
  }

}
