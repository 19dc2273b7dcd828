/*
 * Abstract data-binding class for a dashboard screen built around a map. It exposes twenty-five
 * views as public final fields, all assigned once in the protected constructor: a Google Maps
 * MapView inside a WrapperLayoutForMap, plus buttons, progress bars, layouts and text views. One
 * variable of type DashboardGeoViewFragment.MapViewClickHandler is held in mGeoData and set
 * through setGeoData, which a concrete subclass implements. Owning code reads and writes the views
 * straight through the fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class DashboardGeoViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Handler passed to setGeoData, kept protected so the implementing subclass can read it. It is
     * null until the setter is called, because object fields default to null.
     */
    protected com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler mGeoData;

    /**
     * The argument order must match the field assignments below one for one. Several arguments
     * share a type, such as the three ImageButton, two Button and two ProgressBar parameters, so
     * swapping two of them would still compile but bind the wrong view.
     */
    protected DashboardGeoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button primaryButton
        , android.widget.Button bottomSecondaryButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView titleText
        , android.widget.ImageButton btnClose
        , android.view.View dividerView
        , android.widget.TextView subtitleText
        , android.widget.ImageButton btnExpand
        , android.view.View separatorView
        , android.widget.TextView countText
        , com.google.android.material.floatingactionbutton.FloatingActionButton actionButton
        , android.widget.ImageButton searchButton
        , android.view.View overlayView
        , android.widget.TextView emptyText
        , androidx.constraintlayout.widget.ConstraintLayout mapContainer
        , android.widget.TextView siteDistance
        , com.google.android.gms.maps.MapView mapView
        , com.telretra.netcloud.manager.util.WrapperLayoutForMap mapWrapper
        , android.widget.TextView latitudeText
        , android.widget.TextView routerCoordinate
        , android.widget.ProgressBar progressBar
        , android.widget.ProgressBar loadingBar
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView statusText
        , android.widget.TextView textNote
        ) {
        // ViewDataBinding receives the component, the root and the observed-field count before any
        // field is set, because a Java constructor must call super first.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.bottomSecondaryButton = bottomSecondaryButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.btnClose = btnClose;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
        this.btnExpand = btnExpand;
        this.separatorView = separatorView;
        this.countText = countText;
        this.actionButton = actionButton;
        this.searchButton = searchButton;
        this.overlayView = overlayView;
        this.emptyText = emptyText;
        this.mapContainer = mapContainer;
        this.siteDistance = siteDistance;
        this.mapView = mapView;
        this.mapWrapper = mapWrapper;
        this.latitudeText = latitudeText;
        this.routerCoordinate = routerCoordinate;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.infoLayout = infoLayout;
        this.statusText = statusText;
        this.textNote = textNote;
    }
    public final android.widget.Button primaryButton;
    public final android.widget.Button bottomSecondaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView titleText;
    public final android.widget.ImageButton btnClose;
    public final android.view.View dividerView;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageButton btnExpand;
    public final android.view.View separatorView;
    public final android.widget.TextView countText;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton actionButton;
    public final android.widget.ImageButton searchButton;
    public final android.view.View overlayView;
    public final android.widget.TextView emptyText;
    public final androidx.constraintlayout.widget.ConstraintLayout mapContainer;
    public final android.widget.TextView siteDistance;
    /**
     * A MapView from the maps library shows its map only after its owner forwards lifecycle calls
     * such as onCreate and onResume to it. Storing it here does not forward those calls.
     */
    public final com.google.android.gms.maps.MapView mapView;
    public final com.telretra.netcloud.manager.util.WrapperLayoutForMap mapWrapper;
    public final android.widget.TextView latitudeText;
    public final android.widget.TextView routerCoordinate;
    /**
     * progressBar and loadingBar are two distinct ProgressBar views, told apart only by their
     * names.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.TextView statusText;
    public final android.widget.TextView textNote;
    /**
     * The parameter is nullable, so a caller may clear the handler by passing null.
     */
    public abstract void setGeoData(@Nullable com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler geoData);

}
