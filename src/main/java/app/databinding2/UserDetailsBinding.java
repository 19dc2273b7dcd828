/*
 * Data binding for a NestedScrollView whose RelativeLayout holds one included layout, with that
 * include's binding nested inside this one. The static include table tells mapBindings to bind the
 * include found under the container in slot 1 into slot 2. Invalidation, pending checks, binding
 * passes and the lifecycle owner are each forwarded to the included binding, so the pair updates
 * as one unit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;

public class UserDetailsBinding extends NestedScrollBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Include entries are keyed by the parent's slot, 1; the tag name, target slot 2 and layout
    // resource must stay in step with each other.
    sIncludes.setIncludes(1,
        new String[] {"user_details_summary"},
        new int[] {2},
        new int[] {R.layout.user_details_summary});
    sViewsWithIds = null;
  }

  @NonNull
  private final RelativeLayout contentLayout;

  private long dirtyFlags = -1;

  public UserDetailsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private UserDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the included binding, which
    // setContainedBinding registers below.
    super(bindingComponent, root, 1
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (SettingsFormBinding) bindings[2]
        );
    this.scrollView.setTag(null);
    setContainedBinding(this.includedLayout);
    this.contentLayout = (android.widget.RelativeLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    // The include is invalidated too, so the next executeBindingsOn pass refreshes its views as
    // well as this binding's.
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeSummary((SettingsFormBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSummary(SettingsFormBinding Summary, int fieldId) {
    // Field id 0 means the whole included binding changed and sets 0x1; any other field id is
    // ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
                dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    executeBindingsOn(includedLayout);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedLayout.setLifecycleOwner(lifecycleOwner);
  }
}
