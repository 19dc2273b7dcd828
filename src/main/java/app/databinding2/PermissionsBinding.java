/*
 * View binding for a ConstraintLayout root that holds a floating action button, two image views,
 * three linear layouts and two text views. bind checks that rootView is a ConstraintLayout, then
 * looks up each child by id in a fixed order. At the first lookup that finds nothing, it throws a
 * NullPointerException naming that resource id. getRoot and rootLayout return the same view
 * object.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FloatingActionButton addPermissionButton;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final ImageView subAccountIcon;

  @NonNull
  public final LinearLayout createPermissionLayout;

  @NonNull
  public final LinearLayout permissionsLayout;

  @NonNull
  public final LinearLayout subAccountLayout;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final TextView subAccountText;

  private PermissionsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull FloatingActionButton addPermissionButton,
      @NonNull ImageView permissionIcon, @NonNull ImageView subAccountIcon,
      @NonNull LinearLayout createPermissionLayout, @NonNull LinearLayout permissionsLayout,
      @NonNull LinearLayout subAccountLayout, @NonNull TextView permissionText,
      @NonNull TextView subAccountText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.addPermissionButton = addPermissionButton;
    this.permissionIcon = permissionIcon;
    this.subAccountIcon = subAccountIcon;
    this.createPermissionLayout = createPermissionLayout;
    this.permissionsLayout = permissionsLayout;
    this.subAccountLayout = subAccountLayout;
    this.permissionText = permissionText;
    this.subAccountText = subAccountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path
    // below.
    missingId: {
      // The cast fails with ClassCastException before any lookup if rootView is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fbAddPermission;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      FloatingActionButton addPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (addPermissionButton == null) {
        break missingId;
      }

      id = R.id.ivPermission;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.ivSubAccount;
      ImageView subAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (subAccountIcon == null) {
        break missingId;
      }

      id = R.id.llCreatePermission;
      LinearLayout createPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPermissionLayout == null) {
        break missingId;
      }

      id = R.id.llPermissions;
      LinearLayout permissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.llSubAccount;
      LinearLayout subAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (subAccountLayout == null) {
        break missingId;
      }

      id = R.id.txtPermission;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.txtSubAccount;
      TextView subAccountText = ViewBindings.findChildViewById(rootView, id);
      if (subAccountText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so every field is non-null as annotated.
      return new PermissionsBinding((ConstraintLayout) rootView, rootLayout, addPermissionButton,
          permissionIcon, subAccountIcon, createPermissionLayout, permissionsLayout,
          subAccountLayout, permissionText, subAccountText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
