/*
 * Holds typed references to a gateway interface card: a title, a loading spinner, an error panel,
 * a container layout and three status badges. inflate loads the layout and hands the root to bind.
 * bind finds each child in a fixed order and wraps the error panel and the badges in their own
 * binding classes. If any child is missing, bind throws rather than returning a partly filled
 * object.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class InterfaceServiceGatewayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GraphErrorBinding errorLayout;

  @NonNull
  public final LinearLayout interfaceLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final StatusBadgeBinding statusLayout1;

  @NonNull
  public final StatusBadgeBinding statusLayout2;

  @NonNull
  public final StatusBadgeBinding statusLayout3;

  @NonNull
  public final TextView txtTitle;

  private InterfaceServiceGatewayBinding(@NonNull ConstraintLayout rootView,
      @NonNull GraphErrorBinding errorLayout, @NonNull LinearLayout interfaceLayout,
      @NonNull ProgressBar loading, @NonNull StatusBadgeBinding statusLayout1,
      @NonNull StatusBadgeBinding statusLayout2, @NonNull StatusBadgeBinding statusLayout3,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.interfaceLayout = interfaceLayout;
    this.loading = loading;
    this.statusLayout1 = statusLayout1;
    this.statusLayout2 = statusLayout2;
    this.statusLayout3 = statusLayout3;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterfaceServiceGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterfaceServiceGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that when attachToParent is true. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.interface_service_gateway_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfaceServiceGatewayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Lookups run in a fixed order, and each stores its id in id before searching, so a break
    // leaves id naming the first missing child. For example, with status_layout_1 present and
    // status_layout_2 absent, the block breaks at the second badge and the third is never
    // searched.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind resolves the error panel's own children. It can throw for one of them
      // before any later lookup here runs.
      GraphErrorBinding binding_errorLayout = GraphErrorBinding.bind(errorLayout);

      id = R.id.interface_layout_;
      LinearLayout interfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (interfaceLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.status_layout_1;
      View statusLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout1 == null) {
        break missingId;
      }
      // Each badge root gets its own StatusBadgeBinding instance, so the three badges are
      // addressed separately.
      StatusBadgeBinding binding_statusLayout1 = StatusBadgeBinding.bind(statusLayout1);

      id = R.id.status_layout_2;
      View statusLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout2 == null) {
        break missingId;
      }
      StatusBadgeBinding binding_statusLayout2 = StatusBadgeBinding.bind(statusLayout2);

      id = R.id.status_layout_3;
      View statusLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout3 == null) {
        break missingId;
      }
      StatusBadgeBinding binding_statusLayout3 = StatusBadgeBinding.bind(statusLayout3);

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type fails this cast with
      // ClassCastException, even when every child was found.
      return new InterfaceServiceGatewayBinding((ConstraintLayout) rootView, binding_errorLayout,
          interfaceLayout, loading, binding_statusLayout1, binding_statusLayout2,
          binding_statusLayout3, txtTitle);
    }
    // getResourceName gives a package:type/entry name, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
