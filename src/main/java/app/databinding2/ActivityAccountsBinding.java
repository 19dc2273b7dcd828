/*
 * Binds the views of the activity_accounts layout. inflate builds the view tree and then calls
 * bind. bind looks up the bottom navigation view, the included content layout and the navigation
 * view by id, and wraps them with the root DrawerLayout in one immutable holder. getRoot returns
 * the same root view that was passed to bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityAccountsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ViewPagerLayoutBinding contentBinding;

  @NonNull
  public final DrawerLayout navDrawer;

  @NonNull
  public final NavigationView navigationView;

  private ActivityAccountsBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ViewPagerLayoutBinding contentBinding,
      @NonNull DrawerLayout navDrawer, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    // contentBinding is a nested binding built from the included layout's root, so that layout's
    // own views are reached through it and not through this class.
    this.contentBinding = contentBinding;
    this.navDrawer = navDrawer;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params here and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_accounts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was searched
    // for, so the exception below names the first missing view. For example, if act_nv_bottom is
    // found but contentLayout is not, id is R.id.contentLayout.
    missingId: {
      id = R.id.act_nv_bottom;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      ViewPagerLayoutBinding contentBinding = ViewPagerLayoutBinding.bind(contentLayout);

      // The root itself serves as the drawer, so navDrawer and getRoot return the same object. A
      // root that is not a DrawerLayout fails this cast with ClassCastException, not with the
      // missing-view exception.
      DrawerLayout navDrawer = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityAccountsBinding((DrawerLayout) rootView, bottomNav, contentBinding,
          navDrawer, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
