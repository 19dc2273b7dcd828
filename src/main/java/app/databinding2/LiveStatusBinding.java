/*
 * Binds a live-status row whose root LinearLayout holds a live icon and label, and fails fast with
 * the missing view's resource name if either child is absent.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;

public final class LiveStatusBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView shimmerContent;

  public final LinearLayout shimmerNoData;

  public final TextView tvLive;

  private LiveStatusBinding(LinearLayout rootView, AppCompatImageView ivLive,
      LinearLayout liveContainer, TextView tvLive) {
    this.rootView = rootView;
    this.shimmerContent = ivLive;
    this.shimmerNoData = liveContainer;
    this.tvLive = tvLive;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LiveStatusBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this labelled block leaves id on
    // the view that was not found, and getResourceName turns it into the message.
    missingId: {
      id = R.id.iv_live;
      AppCompatImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      // The root itself is stored as shimmerNoData; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout liveContainer = (LinearLayout) rootView;

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      return new LiveStatusBinding((LinearLayout) rootView, ivLive, liveContainer, tvLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
