/*
 * Abstract data-binding holder for a map screen. It exposes buttons, layouts, text views, a Google
 * Maps MapView inside a WrapperLayoutForMap, two floating action buttons and a nested
 * SettingsBinding as public final fields. One variable, a LocationOptionsHandler, is held in
 * mGeoListener and set through the abstract setGeoListener. A concrete subclass supplies every
 * reference through the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.ui.devices.GeoViewFragment;
import com.telretra.netcloud.manager.util.WrapperLayoutForMap;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class GeoViewBinding extends ViewDataBinding {
  @NonNull
  public final Button zoomInButton;

  @NonNull
  public final Button zoomOutButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final Button locateButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button refreshButton;

  /**
   * A nested binding object for an included layout, not a plain view. Its own fields give access
   * to that layout's widgets.
   */
  @NonNull
  public final SettingsBinding deviceInfoLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageButton mapTypeButton;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * The binding only holds this reference. As with any Play services MapView, the owning screen
   * must forward lifecycle calls to it before the map renders.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final WrapperLayoutForMap mapWrapper;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView latencyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton secondaryFab;

  /**
   * Handler given through setGeoListener. It may be null, and it is protected so the concrete
   * subclass can read it when wiring views.
   */
  protected GeoViewFragment.LocationOptionsHandler mGeoListener;

  /**
   * Twenty-five references are assigned by position after ViewDataBinding is set up. The subclass
   * must pass them in this exact order, including the nested SettingsBinding in the seventh view
   * slot.
   */
  protected GeoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button zoomInButton, Button zoomOutButton, ConstraintLayout controlsLayout,
      Button locateButton, ConstraintLayout bottomLayout, Button refreshButton,
      SettingsBinding deviceInfoLayout, ImageButton closeButton, View divider, TextView titleText,
      ImageButton menuButton, View separator, TextView addressText, FloatingActionButton fab,
      ImageButton mapTypeButton, View overlay, TextView statusText, ConstraintLayout infoLayout,
      TextView subtitleText, MapView mapView, WrapperLayoutForMap mapWrapper,
      TextView distanceText, TextView latencyText, ProgressBar progressBar,
      FloatingActionButton secondaryFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.controlsLayout = controlsLayout;
    this.locateButton = locateButton;
    this.bottomLayout = bottomLayout;
    this.refreshButton = refreshButton;
    this.deviceInfoLayout = deviceInfoLayout;
    this.closeButton = closeButton;
    this.divider = divider;
    this.titleText = titleText;
    this.menuButton = menuButton;
    this.separator = separator;
    this.addressText = addressText;
    this.fab = fab;
    this.mapTypeButton = mapTypeButton;
    this.overlay = overlay;
    this.statusText = statusText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.mapView = mapView;
    this.mapWrapper = mapWrapper;
    this.distanceText = distanceText;
    this.latencyText = latencyText;
    this.progressBar = progressBar;
    this.secondaryFab = secondaryFab;
  }

  /**
   * Implemented by the subclass, which is where the handler is stored into mGeoListener and a
   * rebind is queued. Null is allowed.
   */
  public abstract void setGeoListener(@Nullable GeoViewFragment.LocationOptionsHandler geoListener);
}
