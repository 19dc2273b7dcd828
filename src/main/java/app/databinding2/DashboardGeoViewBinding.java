package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Base for the dashboard map layout: a map, router detail texts, two progress bars and bottom
 * buttons, plus one MapViewClickHandler variable.
 */
public abstract class DashboardGeoViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds what setGeoData received. It is null until set.
     */
    protected com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler mGeoData;

    /**
     * Twenty-five views in a fixed order. Subclasses cast their slots in this order, so each view
     * type must match the layout or construction throws ClassCastException.
     */
    protected DashboardGeoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button bottomPrimaryButton
        , android.widget.Button bottomSecondaryButton
        , androidx.constraintlayout.widget.ConstraintLayout content
        , android.widget.TextView title
        , android.widget.ImageButton btnClose
        , android.view.View dividerView
        , android.widget.TextView secondTitle
        , android.widget.ImageButton btnExpand
        , android.view.View guard
        , android.widget.TextView counter
        , com.google.android.material.floatingactionbutton.FloatingActionButton compassButton
        , android.widget.ImageButton searchButton
        , android.view.View guard2
        , android.widget.TextView emptyView
        , androidx.constraintlayout.widget.ConstraintLayout mapLayout
        , android.widget.TextView siteDistance
        , com.google.android.gms.maps.MapView mapView
        , com.telretra.netcloud.manager.util.WrapperLayoutForMap mapViewWrapper
        , android.widget.TextView routerAddress
        , android.widget.TextView routerCoordinate
        , android.widget.ProgressBar routerFetchingProgress
        , android.widget.ProgressBar routerLoadingProgress
        , android.widget.LinearLayout routerMetaParent
        , android.widget.TextView routerStatus
        , android.widget.TextView textNote
        ) {
        // _localFieldCount is how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPrimaryButton = bottomPrimaryButton;
        this.bottomSecondaryButton = bottomSecondaryButton;
        this.content = content;
        this.title = title;
        this.btnClose = btnClose;
        this.dividerView = dividerView;
        this.secondTitle = secondTitle;
        this.btnExpand = btnExpand;
        this.guard = guard;
        this.counter = counter;
        this.compassButton = compassButton;
        this.searchButton = searchButton;
        this.guard2 = guard2;
        this.emptyView = emptyView;
        this.mapLayout = mapLayout;
        this.siteDistance = siteDistance;
        this.mapView = mapView;
        this.mapViewWrapper = mapViewWrapper;
        this.routerAddress = routerAddress;
        this.routerCoordinate = routerCoordinate;
        this.routerFetchingProgress = routerFetchingProgress;
        this.routerLoadingProgress = routerLoadingProgress;
        this.routerMetaParent = routerMetaParent;
        this.routerStatus = routerStatus;
        this.textNote = textNote;
    }
    /**
     * All view fields are final and assigned once in the constructor.
     */
    public final android.widget.Button bottomPrimaryButton;
    public final android.widget.Button bottomSecondaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    public final android.widget.TextView title;
    public final android.widget.ImageButton btnClose;
    /**
     * dividerView, guard and guard2 are plain Views with no content of their own.
     */
    public final android.view.View dividerView;
    public final android.widget.TextView secondTitle;
    public final android.widget.ImageButton btnExpand;
    public final android.view.View guard;
    public final android.widget.TextView counter;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton compassButton;
    public final android.widget.ImageButton searchButton;
    public final android.view.View guard2;
    public final android.widget.TextView emptyView;
    public final androidx.constraintlayout.widget.ConstraintLayout mapLayout;
    public final android.widget.TextView siteDistance;
    /**
     * A Play services MapView, so the owning screen must forward lifecycle calls to it or the map
     * does not render.
     */
    public final com.google.android.gms.maps.MapView mapView;
    public final com.telretra.netcloud.manager.util.WrapperLayoutForMap mapViewWrapper;
    public final android.widget.TextView routerAddress;
    public final android.widget.TextView routerCoordinate;
    public final android.widget.ProgressBar routerFetchingProgress;
    public final android.widget.ProgressBar routerLoadingProgress;
    public final android.widget.LinearLayout routerMetaParent;
    public final android.widget.TextView routerStatus;
    public final android.widget.TextView textNote;
    /**
     * Receives the click handler for the map screen. Null is allowed.
     */
    public abstract void setGeoData(@Nullable com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler geoData);

}
