/*
 * View binding for a sub-account list row: a ConstraintLayout root with edit and folder icons, a
 * title and a divider. inflate creates the row and hands it to bind, which finds each child by id
 * and either returns a binding with every view present or throws naming the first missing one. The
 * root is stored twice, as rootView for getRoot and as the public constraintLayout field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class SubAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private SubAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView editIcon,
      @NonNull ImageView folderIcon, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.editIcon = editIcon;
    this.folderIcon = folderIcon;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on the bare row; attaching is done by hand just
    // below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ncm_sub_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubAccountItemBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error can name the missing one
    int id;
    // Labeled block: any failed lookup breaks out to the error code after it, while success
    // returns from inside it.
    missingId: {
      // The cast runs before any lookup and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      id = R.id.ivEdit;
      // Lookups run in the order ivEdit, ivFolder, txtTitle, viewDivider, so with two views
      // missing the error names the earlier one.
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new SubAccountItemBinding((ConstraintLayout) rootView, constraintLayout, editIcon,
          folderIcon, titleText, divider);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
