/*
 * Holds the views of the service-gateway usage graph card. inflate builds the layout from its
 * resource and passes the root to bind. bind finds each required child by id, in a fixed order,
 * wraps the nested error panel in its own GraphErrorBinding, and either builds the binding or
 * throws naming the first id it could not find. getRoot returns the FrameLayout the binding was
 * built from.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.CustomHIChartView;

public final class ServiceGatewayGraphBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout calriLinLayout;

  /**
   * A nested binding for the included error panel; its reload button and text are checked by
   * GraphErrorBinding.bind.
   */
  @NonNull
  public final GraphErrorBinding errorLayout;

  @NonNull
  public final TextView graphTitle;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomHIChartView usageGraph;

  private ServiceGatewayGraphBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout calriLinLayout, @NonNull GraphErrorBinding errorLayout,
      @NonNull TextView graphTitle, @NonNull TextView noDataText, @NonNull ProgressBar progressBar,
      @NonNull CustomHIChartView usageGraph) {
    this.rootView = rootView;
    this.calriLinLayout = calriLinLayout;
    this.errorLayout = errorLayout;
    this.graphTitle = graphTitle;
    this.noDataText = noDataText;
    this.progressBar = progressBar;
    this.usageGraph = usageGraph;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceGatewayGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout without a parent, so the caller must add the returned root to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceGatewayGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent; the root is then added by hand. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.service_gateway_graph_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceGatewayGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds no view leaves this labelled block with id set to the id that was not
    // found.
    missingId: {
      id = R.id.cellular_health_relative_layout;
      RelativeLayout calriLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (calriLinLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // If the panel is missing its reload button or error text, GraphErrorBinding.bind throws
      // naming that inner id, not an id from this layout.
      GraphErrorBinding errorLayout = GraphErrorBinding.bind(errorView);

      id = R.id.graph_title;
      TextView graphTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphTitle == null) {
        break missingId;
      }

      id = R.id.no_data_available_tv;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.usage_graph;
      CustomHIChartView usageGraph = ViewBindings.findChildViewById(rootView, id);
      if (usageGraph == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ServiceGatewayGraphBinding((FrameLayout) rootView, calriLinLayout,
          errorLayout, graphTitle, noDataText, progressBar, usageGraph);
    }
    // Converts the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
