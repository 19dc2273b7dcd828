/*
 * Holds direct references to the views of the permissions screen layout, each found once by ID.
 * inflate builds the view tree and hands it to bind. bind looks up each required child in a fixed
 * order and wraps two included layouts in their own bindings. It then either returns a filled
 * instance or throws, naming the first ID it could not find. No data is bound here; callers work
 * with the public fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so an
 * instance never changes after it is built.
 */
public final class FragmentNcmPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  /**
   * This field and titleLayout are nested bindings for included layouts, not plain views.
   */
  @NonNull
  public final PermissionsBinding floatingButtonLayout;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SubAccountItemBinding titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubAccountName;

  private FragmentNcmPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull PermissionsBinding floatingButtonLayout,
      @NonNull RecyclerView rvAccounts, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabLayout, @NonNull SubAccountItemBinding titleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvSubAccountName) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.floatingButtonLayout = floatingButtonLayout;
    this.rvAccounts = rvAccounts;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.tvSubAccountName = tvSubAccountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNcmPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params on the inflated root are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNcmPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so that bind receives the layout
    // root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ncm_permissions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNcmPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, which the code after the block turns into the error message.
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.floatingButtonLayout;
      View floatingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonLayout == null) {
        break missingId;
      }
      // The included layout's root is handed to that layout's own bind, which does its own lookups
      // and can throw on its own.
      PermissionsBinding binding_floatingButtonLayout = PermissionsBinding.bind(floatingButtonLayout);

      id = R.id.rvAccounts;
      RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      SubAccountItemBinding binding_titleLayout = SubAccountItemBinding.bind(titleLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSubAccountName;
      TextView tvSubAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentNcmPermissionsBinding((ConstraintLayout) rootView, errorText,
          binding_floatingButtonLayout, rvAccounts, swipeRefresh, tabLayout, binding_titleLayout,
          toolbar, tvSubAccountName);
    }
    // getResourceName turns the integer ID into its resource name, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
