/*
 * Binds the graph error panel. bind looks up the reload button and the error text under the given
 * root, treats the root itself as the error layout, and throws naming the first id it cannot find.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class GraphErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout errorLayout;

  private GraphErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button reloadButton,
      @NonNull TextView errorText, @NonNull ConstraintLayout errorLayout) {
    this.rootView = rootView;
    this.reloadButton = reloadButton;
    this.errorText = errorText;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labelled block with id still holding the id that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.graph_error_reload_btn;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.graph_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // errorLayout is the root view itself, so the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout errorLayout = (ConstraintLayout) rootView;

      return new GraphErrorBinding((ConstraintLayout) rootView, reloadButton, errorText,
          errorLayout);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
