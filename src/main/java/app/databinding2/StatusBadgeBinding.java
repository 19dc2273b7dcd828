/*
 * Binds a status badge layout with view binding only. bind checks that both required children
 * exist under a ConstraintLayout root. It either returns a binding holding them or throws an
 * exception naming the first id not found.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class StatusBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout layoutNcx;

  @NonNull
  public final ImageView statusImageMgmt0;

  @NonNull
  public final TextView statusText3;

  private StatusBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView statusImage, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.layoutNcx = rootLayout;
    this.statusImageMgmt0 = statusImage;
    this.statusText3 = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return with id still holding the view that was not found, so the
    // error below can name it.
    missingId: {
      // The root must be a ConstraintLayout; any other view throws ClassCastException here, before
      // the children are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.status_image_Mgmt0;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_text_3;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new StatusBadgeBinding((ConstraintLayout) rootView, rootLayout, statusImage,
          statusText);
    }
    // Turns the id into its resource name so the message reads as a layout id rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
