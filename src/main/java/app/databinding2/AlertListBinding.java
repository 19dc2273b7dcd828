package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telretra.netcloud.manager.R;

/**
 * View binding for fragment_alert_list: the dashboard's recent alerts card (AlertListFragment).
 */
public final class AlertListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView logRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView seeAllLabel;

  private AlertListBinding(@NonNull View rootView, @NonNull RecyclerView logRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull TextView seeAllLabel) {
    this.rootView = rootView;
    this.logRecyclerView = logRecyclerView;
    this.progressBar = progressBar;
    this.seeAllLabel = seeAllLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AlertListBinding(root, root.findViewById(R.id.log_recycler_view),
        root.findViewById(R.id.progress_bar), root.findViewById(R.id.see_all_label));
  }
}
