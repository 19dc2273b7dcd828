/*
 * Builds a typed holder for the site status panel from its inflated root. Both inflate overloads
 * inflate the layout unattached and pass the root to bind. bind looks up each child by ID in a
 * fixed order, then either returns a holder with all seven references non-null or throws on the
 * first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

/**
 * Holds the site status panel views: the four node counts, the progress bar and the nested
 * error layout as its own GraphErrorBinding.
 */
public final class SiteStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cautionCount;

  @NonNull
  public final TextView connectedCount;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView downCount;

  @NonNull
  public final GraphErrorBinding errorLayoutBinding;

  @NonNull
  public final TextView failOverCount;

  @NonNull
  public final ProgressBar statusProgress;

  private SiteStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView cautionCount,
      @NonNull TextView connectedCount, @NonNull LinearLayout dataLayout,
      @NonNull TextView downCount, @NonNull GraphErrorBinding errorLayoutBinding,
      @NonNull TextView failOverCount, @NonNull ProgressBar statusProgress) {
    this.rootView = rootView;
    this.cautionCount = cautionCount;
    this.connectedCount = connectedCount;
    this.dataLayout = dataLayout;
    this.downCount = downCount;
    this.errorLayoutBinding = errorLayoutBinding;
    this.failOverCount = failOverCount;
    this.statusProgress = statusProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached panel: there is no parent and no attaching, so the caller adds the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the layout root; a given parent still supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.site_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteStatusBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the single throw below, so the error
    // code is written once.
    missingId: {
      id = R.id.caution_count;
      TextView cautionCount = ViewBindings.findChildViewById(rootView, id);
      if (cautionCount == null) {
        break missingId;
      }

      id = R.id.connected_count;
      TextView connectedCount = ViewBindings.findChildViewById(rootView, id);
      if (connectedCount == null) {
        break missingId;
      }

      id = R.id.site_status_data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.down_count;
      TextView downCount = ViewBindings.findChildViewById(rootView, id);
      if (downCount == null) {
        break missingId;
      }

      id = R.id.site_status_error_layout;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The error view is bound as its own nested holder before the remaining lookups run.
      GraphErrorBinding errorLayoutBinding = GraphErrorBinding.bind(errorView);

      id = R.id.fail_over_count;
      TextView failOverCount = ViewBindings.findChildViewById(rootView, id);
      if (failOverCount == null) {
        break missingId;
      }

      id = R.id.site_status_progress;
      ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast expects the layout root to be a
      // LinearLayout.
      return new SiteStatusBinding((LinearLayout) rootView, cautionCount, connectedCount,
          dataLayout, downCount, errorLayoutBinding, failOverCount, statusProgress);
    }
    // For example, if the counts are found but the data layout is missing, id still holds the data
    // layout's ID, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
