/*
 * Looks up the views of the dashboard device summary by id and bundles them, without any data
 * binding expressions. inflate creates the layout unattached, adds it to the parent only when
 * asked, and hands it to bind. bind checks each required child in a fixed order and fails with the
 * resource name of the first one it cannot find. The same ConstraintLayout root is exposed both
 * through getRoot and as the public rootLayout2.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class DashboardDevicesBinding implements ViewBinding {
  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView devicesText;

  @NonNull
  public final ImageView geoviewImage;

  @NonNull
  public final TextView offlineCountText;

  @NonNull
  public final LinearLayout offlineCountLayout;

  @NonNull
  public final TextView onlineCountText;

  @NonNull
  public final LinearLayout onlineCountLayout;

  @NonNull
  public final TextView pendingCountText;

  @NonNull
  public final LinearLayout pendingCountLayout;

  @NonNull
  public final TextView seeAllText;

  /**
   * Refers to the same view as rootLayout, because bind passes the cast root view for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout2;

  @NonNull
  private final ConstraintLayout rootLayout;

  private DashboardDevicesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView accountNameText, @NonNull ConstraintLayout rootLayout2,
      @NonNull TextView devicesText, @NonNull ImageView geoviewImage,
      @NonNull TextView offlineCountText, @NonNull LinearLayout offlineCountLayout,
      @NonNull TextView onlineCountText, @NonNull LinearLayout onlineCountLayout,
      @NonNull TextView pendingCountText, @NonNull LinearLayout pendingCountLayout,
      @NonNull TextView seeAllText) {
    this.rootLayout = rootLayout;
    this.accountNameText = accountNameText;
    this.rootLayout2 = rootLayout2;
    this.devicesText = devicesText;
    this.geoviewImage = geoviewImage;
    this.offlineCountText = offlineCountText;
    this.offlineCountLayout = offlineCountLayout;
    this.onlineCountText = onlineCountText;
    this.onlineCountLayout = onlineCountLayout;
    this.pendingCountText = pendingCountText;
    this.pendingCountLayout = pendingCountLayout;
    this.seeAllText = seeAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootLayout;
  }

  @NonNull
  public static DashboardDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false, so the view is added to parent afterwards only when
    // attachToParent is true, and bind always receives the standalone root.
    View root = inflater.inflate(R.layout.fragment_dashboard_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDevicesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being attempted, so after a break it names exactly the view that
    // was missing.
    int id;
    // Any lookup that returns null breaks out of this labelled block. That skips the constructor
    // call and falls through to the error below.
    missingId: {
      id = R.id.accountName;
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.devices;
      TextView devicesText = ViewBindings.findChildViewById(rootView, id);
      if (devicesText == null) {
        break missingId;
      }

      id = R.id.geoview_card;
      ImageView geoviewImage = ViewBindings.findChildViewById(rootView, id);
      if (geoviewImage == null) {
        break missingId;
      }

      id = R.id.offline_count;
      TextView offlineCountText = ViewBindings.findChildViewById(rootView, id);
      if (offlineCountText == null) {
        break missingId;
      }

      id = R.id.offline_count_card;
      LinearLayout offlineCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineCountLayout == null) {
        break missingId;
      }

      id = R.id.online_count;
      TextView onlineCountText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountText == null) {
        break missingId;
      }

      id = R.id.online_count_card;
      LinearLayout onlineCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountLayout == null) {
        break missingId;
      }

      id = R.id.pending_count;
      TextView pendingCountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingCountText == null) {
        break missingId;
      }

      id = R.id.pending_count_card;
      LinearLayout pendingCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingCountLayout == null) {
        break missingId;
      }

      id = R.id.see_all_tv;
      TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new DashboardDevicesBinding((ConstraintLayout) rootView, accountNameText, root,
          devicesText, geoviewImage, offlineCountText, offlineCountLayout, onlineCountText,
          onlineCountLayout, pendingCountText, pendingCountLayout, seeAllText);
    }
    // For example, if accountName is found but devices is not, id still holds R.id.devices and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
