/*
 * Inflates or wraps the alert_list layout and looks up its three required children by ID, so
 * callers get typed view fields instead of repeated lookups. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and then hands the root to bind. bind
 * checks each child in turn, stops at the first missing one and reports its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

/**
 * View binding for the dashboard alert list card (alert_list): the "see all" label, the progress
 * bar and the list of alerts.
 */
public final class AlertListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView logRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView seeAllLabel;

  /**
   * Private, so instances come only from bind, after all three children have been found.
   */
  private AlertListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView logRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull TextView seeAllLabel) {
    this.rootView = rootView;
    this.logRecyclerView = logRecyclerView;
    this.progressBar = progressBar;
    this.seeAllLabel = seeAllLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break the error message names exactly the
    // child that was missing.
    missingId: {
      id = R.id.log_recycler_view;
      RecyclerView logRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (logRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.see_all_label;
      TextView seeAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (seeAllLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new AlertListBinding((LinearLayout) rootView, logRecyclerView, progressBar,
          seeAllLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
