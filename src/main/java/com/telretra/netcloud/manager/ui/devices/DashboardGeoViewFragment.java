/*
 * Shows either a coverage heatmap or clustered device markers on a Google map, chosen by the
 * "viewType" argument ("COVERAGE" or "DEVICES"). onCreate reads that argument and gets the view
 * models, onCreateView inflates the binding and subscribes to the view model's LiveData, and
 * onViewCreated sends the request that fits the type. Each result callback stores its data in a
 * field and calls setupMapView, which starts the MapView and asks for the map. onMapReady keeps
 * the first map, styles it and registers onMapLoaded, which draws the stored coverage points or
 * devices. The fragment also acts as the map's info window adapter, building device popups from
 * the shared selectedCluster and marker tags.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.CoverageApiResult;
import com.telretra.netcloud.manager.model.CoverageData;
import com.telretra.netcloud.manager.model.DashboardGeoViewModel;
import com.telretra.netcloud.manager.model.DeviceInfo;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.model.LocationData;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.databinding2.DashboardGeoViewBinding;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

/**
 * Implements OnMapReadyCallback so getMapAsync hands the map to onMapReady, and InfoWindowAdapter
 * so getInfoWindow can supply the whole popup for device markers and selected clusters.
 */
public class DashboardGeoViewFragment extends Fragment implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter{

    private DeviceViewModel deviceViewModel;
    private DashboardGeoViewModel dashboardViewModel;
    private ArrayList pendingList = new ArrayList<>();
    private RouterDevice routerDevice;
    protected MapView mapView;
    private Bundle savedState;
    protected LocationData locationData;
    /**
     * Starts empty. setupMapView only resolves a position when it is non-empty, and onMapReady
     * shows the date controls only when it equals "breadcrumbs".
     */
    private String mapMode = "";
    ArrayList pendingItems = new ArrayList<>();
    private GoogleMap map;
    private DashboardGeoViewBinding binding;
    Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormat;
    View mapOverlayView = null;
    int selectedIndex = 0;
    /**
     * Zoom target computed by the cluster click listener: the current zoom plus 4, capped at the
     * map's maximum.
     */
    private float zoomLevel = 0;
    /**
     * Flipped by every map tap handler before it calls refreshOverlay.
     */
    private boolean controlsHidden;
    private int lastIndex = 0;
    /**
     * Set only from a non-empty coverage result. onMapLoaded draws it only when it is non-null and
     * non-empty, so an empty result keeps any earlier list.
     */
    private ArrayList coverageList;

    /**
     * Filled in setupMapView from locationData when mapMode is non-empty.
     */
    private LatLng position;

    private View rootView;

    /**
     * Read from the "viewType" argument in onCreate. It is compared without regard to case against
     * "COVERAGE" and "DEVICES" to choose the request, the empty-data message and what gets drawn.
     */
    private String viewType;
    /**
     * onDeviceListChanged clears and refills this list rather than replacing it, so the field
     * always refers to the same list instance.
     */
    private ArrayList deviceList = new ArrayList();
    /**
     * Set by the cluster click listener only when the camera is already at maximum zoom.
     * getInfoWindow and onInfoWindowClicked read it to render or list that cluster's devices.
     */
    private Cluster selectedCluster;

    /**
     * Latest total from the view model. It is read only when drawDeviceMarkers runs from
     * onMapLoaded and is written to statusText there.
     */
    private int deviceCount = 0;

    /**
     * Stores viewType in the arguments bundle under "viewType", the key onCreate reads back.
     * Arguments are restored by the framework when the fragment is recreated, so the type survives
     * recreation.
     */
    public static DashboardGeoViewFragment newInstance(String viewType) {
        DashboardGeoViewFragment fragment = new DashboardGeoViewFragment();
        Bundle args = new Bundle();
        args.putString("viewType", viewType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Every callback here touches binding, so this must run after the binding is inflated, as it
     * is in onCreateView. Tying the observers to the view lifecycle owner removes them when the
     * view is destroyed.
     */
    private void observeViewModel() {
        dashboardViewModel.getCoverageApiResult().observe(getViewLifecycleOwner(), this::onCoverageResult);
        dashboardViewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::onErrorMessage);
        dashboardViewModel.getDeviceInfoListLiveData().observe(getViewLifecycleOwner(), this::onDeviceListChanged);
        dashboardViewModel.getTotalDeviceCountLiveData().observe(getViewLifecycleOwner(), this::onTotalCountChanged);
    }



    /**
     * Reads only the first CoverageData in the list. Each of its attribute values must be a list
     * whose elements 0 and 1 are latitude and longitude and whose element 2 is a quality word.
     * Accepted points are sorted into poor, fair, good and excellent buckets, and each non-empty
     * bucket becomes its own heatmap tile overlay. Finally the camera animates to frame all
     * accepted points. The map tap handler is also switched to onMapTapped.
     */
    private void drawCoverageMap(ArrayList list){
        LatLng point;
        // Collects every accepted point so the final camera update can frame them all.
        // LatLngBounds.Builder.build throws when no point was included, which is why the drawing
        // step is guarded by hasPoint.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasPoint = false;

        AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", DashboardGeoViewFragment.class.getName(), "GeoViewFragment_onMapReady_locationTracking");
        binding.actionButton.show();
        map.setOnMapClickListener(latLng -> onMapTapped(latLng));

        Gradient mListGradient;
        // Six identical colours give a one-colour gradient, so heat intensity changes only the
        // opacity, never the hue. This red gradient is used for the "poor" bucket.
        int[] listColors = {
                Color.rgb(233, 98, 86), // red

                Color.rgb(233, 98, 86), // red

                Color.rgb(233, 98, 86), // red

                Color.rgb(233, 98, 86), // red

                Color.rgb(233, 98, 86), // red

                Color.rgb(233, 98, 86) // red
        };

        // Gradient needs as many start points as colours, in ascending order. The same six values
        // are reused for all four buckets.
        float[] listStartPoints = {
                0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 1.0f
        };

        Gradient goodGradient;
        // Green gradient for the "good" bucket, built the same way as the red one.
        int[] goodColors = {
                Color.rgb(173, 207, 122), // green

                Color.rgb(173, 207, 122), // green

                Color.rgb(173, 207, 122), // green

                Color.rgb(173, 207, 122), // green

                Color.rgb(173, 207, 122), // green

                Color.rgb(173, 207, 122) // green
        };

        float[] goodStartPoints = {
                0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 1.0f
        };

        Gradient fairGradient;
        // Orange gradient for the "fair" bucket.
        int[] fairColors = {
                Color.rgb(248, 153, 55), // orange
                Color.rgb(248, 153, 55), // orange
                Color.rgb(248, 153, 55), // orange
                Color.rgb(248, 153, 55), // orange
                Color.rgb(248, 153, 55), // orange
                Color.rgb(248, 153, 55) // orange
        };

        float[] fairStartPoints = {
                0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 1.0f
        };

        Gradient excellentGradient;
        // Light green gradient for the "excellent" bucket.
        int[] excellentColors = {
                Color.rgb(101, 193, 141), // light green
                Color.rgb(101, 193, 141), // light green
                Color.rgb(101, 193, 141), // light green
                Color.rgb(101, 193, 141), // light green
                Color.rgb(101, 193, 141), // light green
                Color.rgb(101, 193, 141)}; // light green

        float[] excellentStartPoints = {
                0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 1.0f};



        // Holds the "poor" points, which are drawn with the red gradient.
        ArrayList listData = new ArrayList();
        final ArrayList<LatLng> goodList = new ArrayList<>();

        ArrayList<LatLng> fairList = new ArrayList();
        ArrayList<LatLng> excellentList = new ArrayList();
        for (int i = 0; i < ((CoverageData)list.get(0)).getAttributes().getValues().size(); i++){
            // Entries with fewer than three elements are skipped entirely. They add nothing to any
            // bucket or to the camera bounds.
            if (((List) ((CoverageData)list.get(0)).getAttributes().getValues().get(i)).size() >= 3){
                // Elements 0 and 1 are cast to double. They must be boxed Double values, or the
                // cast throws ClassCastException.
                point = toLatLng((double) (((List) ((CoverageData)list.get(0)).getAttributes().getValues().get(i)).get(0)), (double) (((List) ((CoverageData)list.get(0)).getAttributes().getValues().get(i)).get(1)));
                // Only a qualifying first entry sets this initial view at zoom 7. The bounds
                // animation at the end replaces it once all points are known.
                if (i == 0){
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 7));
                }
                // Element 2 is matched as text with case kept. Any other word falls to default:
                // the point still widens the camera bounds but gets no heatmap.
                switch (((List) ((CoverageData)list.get(0)).getAttributes().getValues().get(i)).get(2).toString()){
                    case "fair":
                        fairList.add(point);
                        break;
                    case "good":
                        goodList.add(point);
                        break;
                    case "poor":
                        listData.add(point);
                        break;

                    case "excellent":
                        excellentList.add(point);
                        break;

                    default:
                        break;

                }
                builder.include(point);
                hasPoint = true;
            }

        }


        if (hasPoint) {

            // The heatmap builder does not accept an empty point list, so each bucket is drawn
            // only when it holds points.
            if (!listData.isEmpty()) {
                mListGradient = new Gradient(listColors, listStartPoints);
                HeatmapTileProvider mListProvider = new HeatmapTileProvider.Builder()
                        .data(listData)
                        .gradient(mListGradient)
                        .build();
                // All four overlays share radius 11 and opacity 0.9, so the buckets differ only by
                // colour. Where buckets overlap, later overlays are drawn over earlier ones.
                mListProvider.setRadius(11);
                mListProvider.setOpacity(0.9);
                map.addTileOverlay(new TileOverlayOptions().tileProvider(mListProvider));
            }

            if (!goodList.isEmpty()) {
                goodGradient = new Gradient(goodColors, goodStartPoints);
                HeatmapTileProvider mGoodProvider = new HeatmapTileProvider.Builder()
                        .data(goodList)
                        .gradient(goodGradient)
                        .build();
                mGoodProvider.setRadius(11);
                mGoodProvider.setOpacity(0.9);
                map.addTileOverlay(new TileOverlayOptions().tileProvider(mGoodProvider));
            }

            if (!fairList.isEmpty()) {
                fairGradient = new Gradient(fairColors, fairStartPoints);
                HeatmapTileProvider mFairProvider = new HeatmapTileProvider.Builder()
                        .data(fairList)
                        .gradient(fairGradient)
                        .build();
                mFairProvider.setRadius(11);
                mFairProvider.setOpacity(0.9);
                map.addTileOverlay(new TileOverlayOptions().tileProvider(mFairProvider));
            }

            if (!excellentList.isEmpty()) {
                excellentGradient = new Gradient(excellentColors, excellentStartPoints);
                HeatmapTileProvider mExcellentProvider = new HeatmapTileProvider.Builder()
                        .data(excellentList)
                        .gradient(excellentGradient)
                        .build();
                mExcellentProvider.setRadius(11);
                mExcellentProvider.setOpacity(0.9);
                map.addTileOverlay(new TileOverlayOptions().tileProvider(mExcellentProvider));
            }


            // The padding of 50 is in pixels around the bounds. For example, points spread between
            // latitudes 10 and 12 are framed with that margin on each side.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 50);
            map.animateCamera(cu);
        }
    }

    /**
     * totalCount comes from deviceCount, not from list.size(). This shows the count, reveals the
     * info layout, sends map taps to onDeviceMapTapped and popups to this adapter, then hands the
     * list to drawClusters.
     */
    private void drawDeviceMarkers(ArrayList list, int totalCount){
        AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", DashboardGeoViewFragment.class.getName(), "GeoViewFragment_onMapReady_locationTracking");
        binding.actionButton.show();
        binding.statusText.setText(String.valueOf(totalCount));
        binding.infoLayout.setVisibility(View.VISIBLE);
        map.setOnMapClickListener(latLng -> onDeviceMapTapped(latLng));
        map.setInfoWindowAdapter(this);
        drawClusters(map, list);
    }

    /**
     * Used for error states: hides the spinner and shows the message in titleText in place of the
     * map content.
     */
    private void showMessage(String message) {
        binding.progressBar.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.titleText.setText(message);
    }

    /**
     * Convert a Location data which contains latitude and longitude into a LatLng object.
     * @param latitude The latitude of the location.
     * @param longitude The longitude of the location.
     * @return It returns a Latitude and Longitude combined data.
     */
    private LatLng toLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel for positive values. For example, 59dp at density 2.75 gives 162.25 + 0.5 = 162.75,
     * which truncates to 162.
     */
    public static int dpToPx(Context c, float dp) {
        return (int)(dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets up the date label, the click handlers and the map view, or hides the map when location services are off.
     */
    private void setupMapView() {


        binding.progressBar.setVisibility(View.GONE);
        // Gives the data-bound layout its click handler, whose methods reveal the controls, switch
        // the map type and pick a date.
        binding.setGeoData(new MapViewClickHandler());

        // calendar and dateFormat must exist before pickDate runs, because the date dialog both
        // reads and writes them.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

        // The date button starts on today's date in the "MMM dd, yyyy" US format.
        binding.primaryButton.setText(dateFormat.format(new Date()));
        binding.actionButton.show();



        mapView = binding.mapView;
        mapView.setVisibility(View.VISIBLE);
        // A MapView hosted in a fragment must get its lifecycle calls forwarded by hand.
        // getMapAsync then delivers the map to onMapReady.
        mapView.onCreate(savedState);
        mapView.onResume();
        mapView.getMapAsync(this);

        // The stored "enablelocationservices" flag defaults to false. With nothing stored, the
        // else branch hides the map, the action button and the date controls, and shows
        // latitudeText instead.
        if (PreferenceUtil.getIns().getStoredBoolean("enablelocationservices", Boolean.FALSE)) {
            // A position is resolved and its address looked up only when mapMode is non-empty and
            // locationData is present. The Geocoder call in getAddressFromLocation runs on the
            // calling thread.
            if (!TextUtils.isEmpty(mapMode) && locationData != null) {
                position = new LatLng(locationData.getLatitude(),
                        locationData.getLongitude());

                locationData.setAddress(getAddressFromLocation(locationData.getLatitude(),
                        locationData.getLongitude()));
                return;
            }

        } else {
            mapView.setVisibility(View.GONE);
            binding.actionButton.hide();
            binding.latitudeText.setVisibility(View.VISIBLE);
            binding.primaryButton.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty result leaves coverageList as it was. setupMapView is still called, so the
     * map starts either way, and drawing waits for onMapLoaded.
     */
    private void onCoverageResult(CoverageApiResult result){
        binding.progressBar.setVisibility(View.GONE);
        if (result != null) {
            if (result.getCoverageList() != null && !result.getCoverageList().isEmpty()) {
                coverageList = result.getCoverageList();
            }
        }
        setupMapView();
    }

    /**
     * The error "list_empty", matched without regard to case, picks an empty-data message for the
     * current viewType. Any other error shows the generic message.
     */
    private void onErrorMessage(String error){
        String message = getString(R.string.something_went_wrong);
        if ("list_empty".equalsIgnoreCase(error)) {
            message = getString("DEVICES".equalsIgnoreCase(viewType) ? R.string.no_devices_data : R.string.no_coverage_data);
        }
        showMessage(message);
    }

    /**
     * The list must be non-null, since addAll is called on it. Markers are drawn from deviceList
     * later, in onMapLoaded, after setupMapView has started the map.
     */
    private void onDeviceListChanged(ArrayList list){
        deviceList.clear();
        deviceList.addAll(list);
        setupMapView();
    }

    /**
     * Unboxes the Integer, so a null value would throw NullPointerException.
     */
    private void onTotalCountChanged(Integer totalCount){
        deviceCount = totalCount;
    }

    /**
     * Tap handler used once the coverage heatmap is drawn. It flips controlsHidden and calls
     * refreshOverlay, which collapses the controls only when the action button is not showing.
     */
    private void onMapTapped(LatLng latLng){
        if (controlsHidden) {
            controlsHidden = false;
        } else {
            controlsHidden = true;
        }
        refreshOverlay();


    }

    /**
     * Same toggle as onMapTapped, installed by drawDeviceMarkers for the device view.
     */
    private void onDeviceMapTapped(LatLng latLng){
        if (controlsHidden) {
            controlsHidden = false;
        } else {
            controlsHidden = true;
        }
        refreshOverlay();
    }

    /**
     * Registered in onMapReady, so it runs once the map has loaded. viewType matches at most one
     * branch, and nothing is drawn when that branch's data has not arrived yet.
     */
    private void onMapLoaded(){
        if ("COVERAGE".equalsIgnoreCase(viewType)) {


            if (coverageList != null && !coverageList.isEmpty()) {
                drawCoverageMap(coverageList);
            }

        }
        if ("DEVICES".equalsIgnoreCase(viewType)) {


            if (deviceList != null && !deviceList.isEmpty()) {
                drawDeviceMarkers(deviceList, deviceCount);
            }

        }
    }

    /**
     * Hides the popup first. The info window lists at most two devices, so only a selected cluster
     * with more than two opens the bottom sheet with all of them.
     */
    private void onInfoWindowClicked(Marker marker){
        marker.hideInfoWindow();
        if (selectedCluster != null && selectedCluster.getItems().size() > 2) {
            showClusterDialog(new ArrayList<>(selectedCluster.getItems()));
        }
    }

    /**
     * A GoogleMap holds a single camera-idle listener, so this one forwards the event to all four
     * cluster managers. Each then re-clusters its items for the new camera position.
     */
    private static void onClusterCameraIdle(ClusterManager onlineMan, ClusterManager offlineMan, ClusterManager activeMan, ClusterManager otherMan){
        onlineMan.onCameraIdle();
        offlineMan.onCameraIdle();
        activeMan.onCameraIdle();
        otherMan.onCameraIdle();
    }

    /**
     * Asks Geocoder for at most one result and joins its first two address lines with a space. A
     * null second line leaves only the first line. The method returns an empty string when there
     * is no result or an IOException occurs.
     */
    private String getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

        String city = "";
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                city = addressList.get(0).getAddressLine(0);
                String street = addressList.get(0).getAddressLine(1);
                if (street != null) {
                    city += " " + street;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * Highlights the selector for the current map type: terrain, satellite, or any other type
     * treated as normal. It then picks a light or dark JSON style from the night-mode bits of the
     * configuration.
     */
    private void applyMapStyle() {
        int maptype = map.getMapType();
        switch (maptype) {
            case GoogleMap.MAP_TYPE_TERRAIN:
                binding.overlayView.setVisibility(View.VISIBLE);
                binding.emptyText.setTextColor(Color.BLUE);
                break;
            case GoogleMap.MAP_TYPE_SATELLITE:
                binding.separatorView.setVisibility(View.VISIBLE);
                binding.countText.setTextColor(Color.BLUE);
                break;
            default:
                binding.dividerView.setVisibility(View.VISIBLE);
                binding.subtitleText.setTextColor(Color.BLUE);
                break;
        }

        // Masking uiMode keeps only the night bits. UI_MODE_NIGHT_UNDEFINED matches neither case,
        // so the map keeps whatever style it had.
        switch (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                map.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json_light)));
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                map.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)));
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewType must be read here, before onViewCreated uses it to choose a request.
        if (this.getArguments() != null) {
            viewType = this.getArguments().getString("viewType");
        }

        AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", DashboardGeoViewFragment.class.getName(), "GeoViewFragment_onCreate");


        // Both view models are scoped to this fragment through ViewModelProviders.of(this).
        deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
        dashboardViewModel = ViewModelProviders.of(this).get(DashboardGeoViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept so setupMapView can later pass it to MapView.onCreate. The map is only started from
        // the result callbacks, not here.
        savedState = savedInstanceState;

        // Only the two known types send a request. Any other viewType sends nothing, so no
        // callback fires and the map is never started.
        if ("COVERAGE".equalsIgnoreCase(viewType)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            lastIndex = 0;
            dashboardViewModel.sendCoverageRequest();
        }
        else if ("DEVICES".equalsIgnoreCase(viewType)) {
            // The account id defaults to "0" when none is stored. limit=500 in the query caps how
            // many locations are asked for.
            String accountId = PreferenceUtil.getIns().getStoredString("Account id","0");
            String url = ApiUrls.getCurrentRouterLocationUrl() + "?limit=500&parentAccount="+ accountId;
            dashboardViewModel.sendCurrentRouterLocationRequest(url, new ArrayList<>());
            binding.progressBar.setVisibility(View.VISIBLE);
        }


        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The binding is inflated without attaching to the container, because the fragment manager
     * adds the returned root view. observeViewModel runs only after binding is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_geoview, container, false);
        rootView = binding.getRoot();

        observeViewModel();

        return rootView;
    }

    /**
     * onResume calls getMapAsync again, so this can run more than once. The null check keeps the
     * first map and its setup. onDestroyView clears map, so a new view gets full setup.
     */
    @Override
    public void onMapReady(GoogleMap mGoogleMap) {
        if (map != null) {
            return;
        } else {
            map = mGoogleMap;
            // Drawing waits for this loaded callback rather than being done here in onMapReady.
            map.setOnMapLoadedCallback(() -> onMapLoaded());
            // mapWrapper receives the map and 59dp converted to pixels with dpToPx.
            binding.mapWrapper.init(map, dpToPx(getActivity(),59));
            applyMapStyle();
            // Default tap handler until data is drawn. drawCoverageMap and drawDeviceMarkers
            // replace it with handlers that toggle controlsHidden the same way.
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng coordinate) {
                    if (controlsHidden) {
                        controlsHidden = false;
                    } else {
                        controlsHidden = true;
                    }
                    refreshOverlay();


                }
            });

            // The date picker button and content layout are shown only in "breadcrumbs" mode.
            if (mapMode.equals("breadcrumbs")) {
                binding.primaryButton.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // mapView is null until setupMapView runs and again after onDestroyView, so this
        // forwarding is skipped in those windows. The style is reapplied only once a map exists.
        if (mapView != null) {
            mapView.onResume();
            mapView.getMapAsync(this);

            if (map != null) {
                applyMapStyle();
            }
        }
    }



    @Override
    public void onPause() {
        // The MapView is paused before super.onPause, mirroring onResume, which resumes it after
        // super.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clearing both mapView and map makes onResume skip the old view and lets onMapReady fully
        // set up the map of the next view.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        map = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Returns a complete popup. For a marker whose tag is a DeviceInfo it shows one row.
     * Otherwise, when a cluster is selected, it shows up to two rows from that cluster and reveals
     * "more info" when the cluster holds more. Returning null in any other case lets the map fall
     * back to getInfoContents and then to its default window.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        View mContents = null;


        if (marker.getTag() instanceof DeviceInfo) {
            mContents = getLayoutInflater().inflate(R.layout.geo_devices_view, null);

            LinearLayout container = mContents.findViewById(R.id.container);

            View item = getLayoutInflater().inflate(R.layout.geo_devices_item_view, null);

            DeviceInfo device = (DeviceInfo) marker.getTag();

                TextView tvDeviceTitle = item.findViewById(R.id.title);
                // getmStatusColor holds a colour resource id set in drawClusters, resolved here
                // through ContextCompat.
                tvDeviceTitle.setBackgroundColor(ContextCompat.getColor(item.getContext(), device.getmStatusColor()));
                tvDeviceTitle.setText(device.getmTitle());

                TextView tvLbl1 = item.findViewById(R.id.label_1);
                tvLbl1.setText("NCP      :");
                // Routers show their carrier and method. Other devices show their device type and
                // OS type under the "NCP" and "OS Type" labels.
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    tvLbl1.setText("Carrier :");
                }

                TextView tvLbl1Value = item.findViewById(R.id.label_1_value);
                String label1Value = device.getmDeviceType();
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    label1Value = device.getmCarrier();
                }
                // Null or empty values are shown as "N/A".
                tvLbl1Value.setText(valueOrNotAvailable(label1Value));

                TextView tvLbl2 = item.findViewById(R.id.label_2);
                tvLbl2.setText("OS Type :");
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    tvLbl2.setText("Method :");
                }

                TextView tvLbl2Value = item.findViewById(R.id.label_2_value);
                String label2Value = device.getmOsType();
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    label2Value = device.getmMethod();
                }
                tvLbl2Value.setText(valueOrNotAvailable(label2Value));


                container.removeAllViews();
                container.addView(item);

        } else if (selectedCluster != null && selectedCluster.getItems() != null) {
            ArrayList items = new ArrayList<>(selectedCluster.getItems());
            mContents = getLayoutInflater().inflate(R.layout.geo_devices_view, null);

            // Only the first item is checked. For an offline router cluster the list is sorted by
            // ascending id, so the two rows shown are the lowest ids. Other clusters keep the
            // order the cluster returns.
            if (((DeviceInfo) items.get(0)).getmDeviceType().equalsIgnoreCase("ROUTER")
                    && ((DeviceInfo) items.get(0)).getmStatus().equalsIgnoreCase("offline")) {
                //noinspection unchecked
                items.sort(deviceIdComparator);
            }
            LinearLayout container = mContents.findViewById(R.id.container);

            View moreInfo = mContents.findViewById(R.id.more_info);
            moreInfo.setVisibility(View.GONE);
            // "more info" appears only when the cluster holds more devices than the two rows can
            // show. Clicking the window then opens the full list through onInfoWindowClicked.
            if (items.size() > 2) {
                moreInfo.setVisibility(View.VISIBLE);
            }
            map.setInfoWindowAdapter(this);

            container.removeAllViews();

            int count = 0;
            for (DeviceInfo device : (ArrayList<DeviceInfo>) items) {
                // Caps the popup at two rows. For example, a cluster of five shows its first two
                // devices and the "more info" view.
                if (count == 2) {
                    break;
                }
                View item = getLayoutInflater().inflate(R.layout.geo_devices_item_view, null);

                TextView tvDeviceTitle = item.findViewById(R.id.title);
                tvDeviceTitle.setBackgroundColor(ContextCompat.getColor(item.getContext(), device.getmStatusColor()));
                tvDeviceTitle.setText(device.getmTitle());

                TextView tvLbl1 = item.findViewById(R.id.label_1);
                tvLbl1.setText("NCP      :");
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    tvLbl1.setText("Carrier :");
                }

                TextView tvLbl1Value = item.findViewById(R.id.label_1_value);
                String label1Value = device.getmDeviceType();
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    label1Value = device.getmCarrier();
                }
                tvLbl1Value.setText(valueOrNotAvailable(label1Value));

                TextView tvLbl2 = item.findViewById(R.id.label_2);
                tvLbl2.setText("OS Type :");
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    tvLbl2.setText("Method :");
                }

                TextView tvLbl2Value = item.findViewById(R.id.label_2_value);
                String label2Value = device.getmOsType();
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    label2Value = device.getmMethod();
                }
                tvLbl2Value.setText(valueOrNotAvailable(label2Value));


                container.addView(item);
                count++;
            }
        }

        return mContents;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }



    /**
     * Orders devices by ascending id through subtraction. For example, ids 3 and 7 give -4, which
     * puts 3 first.
     */
    private Comparator deviceIdComparator = new Comparator<DeviceInfo>()
    {
        /**
         * This compares 2 DeviceInfo objects based on Id.
         * @param r1 device 1.
         * @param r2 device 2.
         * @return The int value.
         */
        public int compare(DeviceInfo r1, DeviceInfo r2)
        {
            return r1.getmId() - r2.getmId();
        }
    };

    /**
     * At maximum zoom a cluster cannot split any further, so it is stored in selectedCluster and
     * false is returned to let the default marker behaviour open its info window. Otherwise the
     * camera jumps up to 4 levels closer, centred on the cluster's first device, and true consumes
     * the click. For example, zoom 10 with a maximum of 21 moves to 14, while zoom 19 moves to 21.
     */
    private ClusterManager.OnClusterClickListener clusterClickListener = new ClusterManager.OnClusterClickListener(){
        @Override
        public boolean onClusterClick(Cluster cluster) {

            DeviceInfo device = (DeviceInfo) new ArrayList<>(cluster.getItems()).get(0);

            float currentZoom = map.getCameraPosition().zoom;
            if (currentZoom == map.getMaxZoomLevel()) {
                selectedCluster = cluster;
                return false;
            }
            zoomLevel = currentZoom + 4f;

            // Limit the zoom level to the max allowed level
            zoomLevel = Math.min(zoomLevel,
                    map.getMaxZoomLevel());



            // When the first device has no coordinates the camera stays put, but the click is
            // still consumed.
            if (device.getmLongitude() != null && device.getmLatitude() != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(device.getmLatitude(), device.getmLongitude()), zoomLevel));
            }
            return true;
        }
    };

    /**
     * Always returns false, so tapping a single device keeps the default marker behaviour, which
     * opens the info window built by getInfoWindow.
     */
    private ClusterManager.OnClusterItemClickListener clusterItemClickListener = new ClusterManager.OnClusterItemClickListener() {
        @Override
        public boolean onClusterItemClick(ClusterItem item) {
            return handleDeviceItemClick((DeviceInfo) item);
        }

        private boolean handleDeviceItemClick(DeviceInfo deviceInfo) {
            return false;
        }
    };


    /**
     * Splits the devices among four cluster managers that share one MarkerManager. Routers go to
     * online or offline, and other devices to active or other; devices with a null status are left
     * out. Each placed device gets a colour resource used by getInfoWindow. Finally the camera
     * centres on the average position of all located devices.
     */
    private void drawClusters(GoogleMap mMap, ArrayList items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // Marker manager shared by all cluster managers.
        final MarkerManager markerManager = new MarkerManager(mMap);

        // The MarkerManager becomes the map's marker click listener and routes each click to the
        // collection that owns the marker. This is how every cluster manager receives its clicks.
        mMap.setOnMarkerClickListener(markerManager);

        mMap.setInfoWindowAdapter(this);

        ClusterManager mOnlineClusterManager = new ClusterManager(getContext(), mMap, markerManager);
        ClusterManager mOfflineClusterManager = new ClusterManager(getContext(), mMap, markerManager);
        ClusterManager mActiveClusterManager = new ClusterManager(getContext(), mMap, markerManager);
        ClusterManager mOtherClusterManager = new ClusterManager(getContext(), mMap, markerManager);

        // Each cluster manager draws its markers in its own colour.
        mOnlineClusterManager.setRenderer(new DeviceMarkerRenderer(getContext(), mMap, mOnlineClusterManager, Color.rgb(21, 152, 73)));
        mOfflineClusterManager.setRenderer(new DeviceMarkerRenderer(getContext(), mMap, mOfflineClusterManager, Color.RED));
        mActiveClusterManager.setRenderer(new DeviceMarkerRenderer(getContext(), mMap, mActiveClusterManager, Color.rgb(26, 115, 232)));
        mOtherClusterManager.setRenderer(new DeviceMarkerRenderer(getContext(), mMap, mOtherClusterManager, Color.GRAY));


        mOnlineClusterManager.getMarkerCollection().setInfoWindowAdapter(this);
        mOfflineClusterManager.getMarkerCollection().setInfoWindowAdapter(this);
        mActiveClusterManager.getMarkerCollection().setInfoWindowAdapter(this);
        mOtherClusterManager.getMarkerCollection().setInfoWindowAdapter(this);


        // The single info-window click listener for the map serves markers of all four managers.
        mMap.setOnInfoWindowClickListener(marker ->
                onInfoWindowClicked(marker));

        // Because the map has only one camera-idle listener, all four managers are driven from
        // this one lambda.
        mMap.setOnCameraIdleListener(() ->
                onClusterCameraIdle(mOnlineClusterManager, mOfflineClusterManager, mActiveClusterManager, mOtherClusterManager)
                );


        mOnlineClusterManager.setOnClusterClickListener(clusterClickListener);
        mOfflineClusterManager.setOnClusterClickListener(clusterClickListener);
        mActiveClusterManager.setOnClusterClickListener(clusterClickListener);
        mOtherClusterManager.setOnClusterClickListener(clusterClickListener);

        ArrayList<DeviceInfo> lstOfflineInfo = new ArrayList<>();
        ArrayList<DeviceInfo> lstOnlineInfo = new ArrayList<>();
        ArrayList<DeviceInfo> lstOtherInfo = new ArrayList<>();
        ArrayList<DeviceInfo> lstActiveInfo = new ArrayList<>();
        // Status is compared without regard to case. A router counts as online only for the status
        // "online", and a non-router counts as active only for "ACTIVE"; every other status falls
        // to offline or other.
        for (DeviceInfo device: (ArrayList<DeviceInfo>)items) {
            if (device.getmStatus() != null) {
                if ("ROUTER".equalsIgnoreCase(device.getmDeviceType())) {
                    if ("online".equalsIgnoreCase(device.getmStatus())) {
                        lstOnlineInfo.add(device);
                        device.setmStatusColor(R.color.cpGreen);
                    } else {
                        // Offline routers without coordinates stay off the map but still get the
                        // red colour.
                        if (device.getmLongitude() != null && device.getmLatitude() != null) {
                            lstOfflineInfo.add(device);
                        }
                        device.setmStatusColor(R.color.cpRed);
                    }
                } else {
                    // Non-router devices split on "ACTIVE". Every other status goes to the gray
                    // "other" manager.
                    if ("ACTIVE".equalsIgnoreCase(device.getmStatus())) {

                        device.setmStatusColor(R.color.cp_edit_border);
                        lstActiveInfo.add(device);
                    } else {
                        device.setmStatusColor(R.color.cpGray60);
                        lstOtherInfo.add(device);
                    }
                }
            }
        }

        mOnlineClusterManager.addItems(lstOnlineInfo);
        mOfflineClusterManager.addItems(lstOfflineInfo);
        mActiveClusterManager.addItems(lstActiveInfo);
        mOtherClusterManager.addItems(lstOtherInfo);

        mOnlineClusterManager.setOnClusterClickListener(clusterClickListener);
        mOfflineClusterManager.setOnClusterClickListener(clusterClickListener);
        mActiveClusterManager.setOnClusterClickListener(clusterClickListener);
        mOtherClusterManager.setOnClusterClickListener(clusterClickListener);

        mOnlineClusterManager.setOnClusterItemClickListener(clusterItemClickListener);
        mOfflineClusterManager.setOnClusterItemClickListener(clusterItemClickListener);
        mActiveClusterManager.setOnClusterItemClickListener(clusterItemClickListener);
        mOtherClusterManager.setOnClusterItemClickListener(clusterItemClickListener);


        // Runs the first clustering pass for each manager. Later passes follow camera-idle events.
        mOnlineClusterManager.cluster();
        mOfflineClusterManager.cluster();
        mActiveClusterManager.cluster();
        mOtherClusterManager.cluster();


        // Center the camera on the average device position

        Double latitude = 0.0;
        Double longitude = 0.0;
        int located = 0;

        // Devices with a null status are still counted here, as long as they have both
        // coordinates.
        for (DeviceInfo device : (ArrayList<DeviceInfo>)items) {
            if (device.getmLongitude() != null && device.getmLatitude() != null) {
                latitude += device.getmLatitude();
                longitude += device.getmLongitude();
                located++;
            }
        }

        // Math.max(located, 1) keeps the division safe. With no located devices both sums stay 0,
        // so the camera targets 0,0. For example, latitudes 10 and 20 average to 15.
        latitude = latitude / Math.max(located, 1);
        longitude = longitude / Math.max(located, 1);

        // Zoom 0 is the most zoomed-out level, so the whole world is shown around the average
        // point.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 0));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "N/A". Used by every label value
     * in the popups.
     */
    private String valueOrNotAvailable(String value) {
        return TextUtils.isEmpty(value) ? "N/A" : value;
    }

    /**
     * Lists every device of the cluster in a bottom sheet RecyclerView. Back or a tap outside
     * closes it.
     */
    private void showClusterDialog(ArrayList items) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottonToTopDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The no-title feature must be requested before setContentView, because the platform
        // rejects feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cluster_view);

        RecyclerView listView = dialog.findViewById(R.id.clusterListView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DeviceInfoAdapter adapter = new DeviceInfoAdapter(items);
        listView.setAdapter(adapter);

        dialog.show();
    }

    /**
     * Collapses the controls panel only when the action button is hidden, which is while the panel
     * is open. The circular reveal is centred on the button's spot at the container's top right.
     * For example, with a container 1000 wide and a button 112 square, the centre is (944, 56) and
     * the radius shrinks from 1000 to 56 over 200 ms.
     */
    private void refreshOverlay() {
        if (!binding.actionButton.isShown()) {
            Animator animator = ViewAnimationUtils.createCircularReveal(binding.mapContainer,
                    binding.mapContainer.getWidth() - binding.actionButton.getWidth() / 2,
                    binding.actionButton.getHeight() / 2,
                    binding.mapContainer.getWidth(),
                    binding.actionButton.getWidth() / 2.0f);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The container is hidden only after the animation ends, so the shrinking
                    // circle stays visible.
                    binding.mapContainer.setVisibility(View.INVISIBLE);
                }
            });

            // The button reappears after 100 ms, partway through the 200 ms collapse.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.actionButton.show();
                }
            }, 100);
            animator.start();
        }
    }

    /**
     * This facilitates actions on tap/click of map view.
     */
    public class MapViewClickHandler {
        /**
         * This provides map view controls toggling.
         * @param view The view
         */
        public void showMapControls(View view) {
            // Reverse of refreshOverlay: the radius grows from half the button's width to the
            // container's width, from the same centre.
            Animator animator = ViewAnimationUtils.createCircularReveal(binding.mapContainer, binding.mapContainer.getWidth() - binding.actionButton.getWidth() / 2, binding.actionButton.getHeight() / 2, binding.actionButton.getWidth() / 2.0f, binding.mapContainer.getWidth());
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The container must become visible when the animation starts, or the reveal
                    // would play on an invisible view.
                    binding.mapContainer.setVisibility(View.VISIBLE);
                }
            });
            animator.start();

            // Hiding the button marks the panel as open, which is the state refreshOverlay checks
            // before collapsing it.
            binding.actionButton.hide();
        }

        /**
         * Switches the map to the normal type.
         * @param view The view
         */
        public void selectStreetMap(View view) {
            // Each selector shows one indicator and colours one text blue while resetting the
            // other two. Normal maps use the same pair that applyMapStyle highlights for them.
            binding.dividerView.setVisibility(View.VISIBLE);
            binding.separatorView.setVisibility(View.INVISIBLE);
            binding.overlayView.setVisibility(View.INVISIBLE);
            binding.subtitleText.setTextColor(Color.BLUE);
            binding.countText.setTextColor(getContext().getColor(R.color.selection_map));
            binding.emptyText.setTextColor(getContext().getColor(R.color.selection_map));
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        /**
         * Switches the map to the satellite type.
         * @param view The view
         */
        public void selectSatelliteMap(View view) {
            // Satellite uses separatorView and countText, matching applyMapStyle.
            binding.dividerView.setVisibility(View.INVISIBLE);
            binding.separatorView.setVisibility(View.VISIBLE);
            binding.overlayView.setVisibility(View.INVISIBLE);
            binding.countText.setTextColor(Color.BLUE);
            binding.subtitleText.setTextColor(getContext().getColor(R.color.selection_map));
            binding.emptyText.setTextColor(getContext().getColor(R.color.selection_map));
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }

        /**
         * Switches the map to the terrain type.
         * @param view The view
         */
        public void selectTerrainMap(View view) {
            // Terrain uses overlayView and emptyText, matching applyMapStyle.
            binding.separatorView.setVisibility(View.INVISIBLE);
            binding.dividerView.setVisibility(View.INVISIBLE);
            binding.overlayView.setVisibility(View.VISIBLE);
            binding.emptyText.setTextColor(Color.BLUE);
            binding.countText.setTextColor(getContext().getColor(R.color.selection_map));
            binding.subtitleText.setTextColor(getContext().getColor(R.color.selection_map));
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        }

        /**
         * This facilitates pick the date.
         * @param view The view
         */
        public void pickDate(View view) {
            // Collapses the controls first, then opens a dialog seeded from the current calendar
            // date.
            refreshOverlay();
            datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // Sets the time to midnight through hour 0 and minute 0. Seconds and
                    // milliseconds keep their earlier values.
                    calendar.set(year, month, dayOfMonth, 0, 0);

                    binding.primaryButton.setText(dateFormat.format(calendar.getTime()));
                    if (binding.loadingBar != null) {

                        binding.loadingBar.setVisibility(View.VISIBLE);
                    }
                    // Passes routerDevice's id and the chosen day to deviceViewModel.
                    deviceViewModel.sendLocationTrackingRequest(routerDevice.getDeviceId(), calendar);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Setting the maximum date to now stops future days from being picked.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }
    }
}
