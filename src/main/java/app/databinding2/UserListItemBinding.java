/*
 * View binding for a list item layout: inflate creates the view tree and hands it to bind, which
 * looks up six child views by ID and stores them, with the root, in final fields. Lookup stops at
 * the first missing view and throws, so a returned binding always has every field set.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionsIcon;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  private UserListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView optionsIcon,
      @NonNull ImageView userIcon, @NonNull LinearLayout dataLayout, @NonNull TextView nameText,
      @NonNull TextView statusText, @NonNull View divider) {
    this.rootView = rootView;
    this.optionsIcon = optionsIcon;
    this.userIcon = userIcon;
    this.dataLayout = dataLayout;
    this.nameText = nameText;
    this.statusText = statusText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent for layout parameters; attaching
    // is then done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ncm_permissions_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing ID; e.g. if
    // tvName is absent, id is R.id.tvName when the message is built.
    missingId: {
      id = R.id.ivOptions;
      ImageView optionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a RelativeLayout.
      return new UserListItemBinding((RelativeLayout) rootView, optionsIcon, userIcon, dataLayout,
          nameText, statusText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Using getResourceName makes the exception message name the missing view rather than a bare
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
