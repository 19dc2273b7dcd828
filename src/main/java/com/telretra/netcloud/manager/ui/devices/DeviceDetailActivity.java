/*
 * Shows one device's details as a row of tabs, after a staged chain of server loads. onCreate
 * reads the device from the launching Intent, registers LiveData observers on a DeviceViewModel
 * and requests the feature list and the device's feature bindings. Once both arrive, the single
 * device is requested, plus its current location when the geo view applies. When those land, the
 * async task list is requested, and its result builds the tab list and the pager. Both two-result
 * stages share the pendingLoads counter, and loaded data is stored on DeviceDetailsDataViewModel.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.AsyncTaskApiResult;
import com.telretra.netcloud.manager.api.DeviceApiResult;
import com.telretra.netcloud.manager.api.DeviceFeatureBindingApiResult;
import com.telretra.netcloud.manager.api.FeaturesApiResult;
import com.telretra.netcloud.manager.api.LocationApiResult;
import com.telretra.netcloud.manager.api.LocationTrackingApiResult;
import com.telretra.netcloud.manager.api.RebootApiResult;
import com.telretra.netcloud.manager.api.RestoreDefaultsApiResult;
import com.telretra.netcloud.manager.api.WifiSiteSurveyApiResult;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.model.BaseDevice;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.model.LocationData;
import com.telretra.netcloud.manager.model.TroubleShootingModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PermissionUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Device Detail Activity
 */
public class DeviceDetailActivity extends BaseActivity {
    /**
     * Parallel raw lists: entry i of fragments, tabIcons (drawable ids) and tabTitles (string ids)
     * together describe tab i. addTabs must append to all three in the same order, and
     * setupViewPager reads them by that shared index.
     */
    protected ArrayList fragments = new ArrayList<>();
    protected List tabIcons = new ArrayList<>();
    protected List tabTitles = new ArrayList<>();
    TabLayout tabLayout;
    protected SectionsPagerAdapter pagerAdapter;
    protected LockingViewPager viewPager;
    protected DeviceViewModel deviceViewModel;
    protected AccountViewModel accountViewModel;
    private Toolbar toolbar;
    /**
     * routerId starts as an empty string, but onCreate overwrites it with the Intent extra, which
     * can be null; routerName and deviceType are read the same way.
     */
    private String routerId = "", routerName, deviceType;
    /**
     * Only read in onCreate, where it is copied into deviceStatus; this class never assigns it, so
     * here it keeps Java's default of false.
     */
    protected boolean initialDeviceStatus;
    private ProgressBar progressBar;
    /**
     * Online flag refreshed from detailsDataViewModel in addTabs and setupViewPager; addTabs uses
     * it to decide whether the tools tab is added.
     */
    private boolean deviceStatus;
    /**
     * Set by the location observer and handed to detailsDataViewModel in onLocationLoadStep; stays
     * null when no location was requested.
     */
    private LocationData locationData;
    /**
     * Group values come only from the Intent and are saved next to the router info after a
     * successful device load; unlike the router fields, they are not read back from
     * savedInstanceState.
     */
    private String groupId, groupName, groupUrl;
    private DeviceDetailsDataViewModel detailsDataViewModel;

    /**
     * Load tabs for using multiple pages of data
     */
    private void observeAsyncTaskResult() {
        // Runs when the task list arrives, which is requested from onLocationLoadStep. A failed or
        // null result stores no task list but still builds the tabs and the pager.
        Observer<AsyncTaskApiResult> asyncTaskApiResultObserver = new Observer<AsyncTaskApiResult>() {
            @Override
            public void onChanged(AsyncTaskApiResult asyncTaskApiResult) {
                if (asyncTaskApiResult != null && asyncTaskApiResult.isSuccessful()) {
                    detailsDataViewModel.setTaskListData(asyncTaskApiResult.getTaskList());
                    AnalyticsUtil.getInstance(DeviceDetailActivity.this).logEvent("api_event", DeviceDetailActivity.class.getName(), "DeviceDetailActivity_DeviceApiResult_success");
                }

                // Guard so that a repeated emission does not append a second copy of every tab to
                // the three lists.
                if (fragments.isEmpty()) {
                    addTabs();
                }

                // In bread crumbs location mode the spinner stays up, and the pager is built by
                // the location tracking observer instead.
                if (!detailsDataViewModel.isLocationModeBreadCrumbs()) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    setupViewPager();
                }
            }
        };

        // Observing with the activity as lifecycle owner delivers results only while it is at
        // least started and removes the observer on destroy.
        deviceViewModel.getAsyncTaskResult().observe(this, asyncTaskApiResultObserver);
    }

    /**
     * Handle logic for adding tabs into multiple navigation tabs
     */
    private void addTabs() {
        // Home is always tab 0, which setupViewPager colours as selected at first.
        fragments.add(DeviceHomeFragment.newInstance(deviceType));
        tabIcons.add(R.drawable.ic_home);
        tabTitles.add(R.string.home_tab);

        //---Added Data Usage & Health only for routers----------------->
        if (PermissionUtils.INSTANCE.hasNcmAccess() &&
                deviceType.equalsIgnoreCase(BaseDevice.DEVICE_TYPE_ROUTER.toString())) {
            // Data usage and health need NCM access and a device type equal, ignoring case, to the
            // router constant; both tabs are added together.
            fragments.add(DataUsageTabFragment.newInstance(true));
            tabIcons.add(R.drawable.ic_data_usage);
            tabTitles.add(R.string.data_usage);

            fragments.add(DeviceHealthFragment.newInstance(detailsDataViewModel.getRouterId(),
                    detailsDataViewModel.getRouterFirmWareVersion()));
            tabIcons.add(R.drawable.ic_health);
            tabTitles.add(R.string.health_tab);
        }

        // Read again here so the tools decision below uses the status saved from the latest device
        // load.
        deviceStatus = detailsDataViewModel.getDeviceStatus();
        // Troubleshooting items are built only while the view model has none, so a second pass
        // does not add duplicates.
        if (!detailsDataViewModel.hasTroubleShootingItems()) {
            addTroubleShootingItems();
        }
        // The tools tab needs both an online device and troubleshooting items; for example, an
        // offline router with NCM access gets only home, data usage and health.
        if (deviceStatus && detailsDataViewModel.hasTroubleShootingItems()) {
            fragments.add(MoreFragment.newInstance(deviceType));
            tabIcons.add(R.drawable.ic_tool);
            tabTitles.add(R.string.tools_tab);
        }
    }

    /**
     * Counts results in a two-result stage. checkDeviceLoadComplete and onLocationLoadStep share
     * it: each acts when it reaches 2 and then leaves it set for the next stage.
     */
    private int pendingLoads = 0;

    /**
     * If all asynchronous load results have been received check the visible details and destroy
     * the activity if the data is insufficient or update the result data
     */
    private void onLocationLoadStep() {
        // With the geo view shown, checkDeviceLoadComplete reset the count to 0, so the device
        // result makes 1 and the location result makes 2. Without the geo view it was preset to 1,
        // so the device result alone reaches 2 while locationData is still null.
        if (++pendingLoads == 2) {
            // setLocationData always runs, since it sits on the left of the ||. The task request
            // goes out if it returns true or if no geo view is needed; otherwise the activity
            // closes.
            if (detailsDataViewModel.setLocationData(locationData) ||
                    !detailsDataViewModel.shouldShowGeoView()) {
                deviceViewModel.sendAsyncTaskRequest();
            } else {
                finish();
            }
            // Reset so that any later device or location emission starts a fresh count instead of
            // climbing past 2.
            pendingLoads = 0;
        }
    }


    /**
     * Get device result values from the device results LiveData object
     */
    private void observeDeviceResults() {

        // On success the router info and group data are saved before onLocationLoadStep, so the
        // next stage already sees them in the view model.
        Observer<DeviceApiResult> deviceApiResultObserver = new Observer<DeviceApiResult>() {
            @Override
            public void onChanged(DeviceApiResult deviceApiResult) {
                if (deviceApiResult != null && deviceApiResult.isSuccessful()) {
                    detailsDataViewModel.saveCurrentRouterInfo(deviceApiResult.getSingleDevice());
                    detailsDataViewModel.saveDeviceGroupData(groupId, groupName, groupUrl);
                    onLocationLoadStep();
                    AnalyticsUtil.getInstance(DeviceDetailActivity.this).logEvent("api_event", DeviceDetailActivity.class.getName(), "DeviceDetailActivity_DeviceApiResult_success");
                } else {
                    // A failed device load shows a communication error dialog for the status code;
                    // its button hides the spinner and closes the activity.
                    DialogUtil.getInstance().alertCommErrorDialog(DeviceDetailActivity.this, deviceApiResult.getStatusCode(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    finish();
                                }
                            }).show();

                    AnalyticsUtil.getInstance(DeviceDetailActivity.this).logEvent("api_event", DeviceDetailActivity.class.getName(), "DeviceDetailActivity_DeviceApiResult_fail");
                }
            }
        };
        // now observe the MutableLiveData object
        deviceViewModel.getDeviceResult().observe(this, deviceApiResultObserver);

        // Location results count on the same counter as the device result, so the two may arrive
        // in either order.
        deviceViewModel.getLocationResult().observe(this, new Observer<LocationApiResult>() {
            @Override
            public void onChanged(LocationApiResult locationApiResult) {
                if (locationApiResult.isSuccessful()) {
                    // Kept in a field because the count may reach 2 later, on the device result,
                    // when onLocationLoadStep passes it on.
                    locationData = locationApiResult.getLocationData();
                    onLocationLoadStep();
                } else {
                    DialogUtil.getInstance().alertCommErrorDialog(DeviceDetailActivity.this, locationApiResult.getStatusCode(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    finish();
                                }
                            }).show();

                    AnalyticsUtil.getInstance(DeviceDetailActivity.this).logEvent("api_event", DeviceDetailActivity.class.getName(), "DeviceDetailActivity_DeviceApiResult_fail");
                }
            }


        });
    }

    /**
     * If feature bindings have been loaded proceed with troubleshooting visibilities
     * @param result feature binding data from server if valid
     */
    private void onFeatureBindingResult(DeviceFeatureBindingApiResult result) {
        // The bindings are stored before counting, so they are already in the view model when the
        // second feature result triggers the device request.
        detailsDataViewModel.saveDeviceFeatureBindingData(result.getFeatureBindingDataArrayList());
        checkDeviceLoadComplete();
    }

    /**
     * If feature loads have been loaded proceed with troubleshooting visibilities
     * @param result feature data from server if valid
     */
    private void onFeaturesResult(FeaturesApiResult result) {
        // The features payload is not read here; its arrival only counts toward the pair.
        checkDeviceLoadComplete();
    }

    /**
     * Once both feature loads have arrived, request the device data and, if needed, its location
     */
    private void checkDeviceLoadComplete() {
        // Acts on whichever of the two feature results arrives second, and only then requests the
        // single device.
        if (++pendingLoads == 2) {
            deviceViewModel.callSingleDeviceApi(routerId);
            if (detailsDataViewModel.shouldShowGeoView()) {
                deviceViewModel.callCurrentKnownLocationApi(routerId);
                // Reset to 0 so that the device result and the location result each add one in
                // onLocationLoadStep.
                pendingLoads = 0;
            } else {
                // Preset to 1 because only the device result will come, so that result alone
                // reaches 2.
                pendingLoads = 1;
            }
        }
    }

    /**
     * Get feature binding data from LiveData object
     */
    private void observeFeatureResults() {
        // Method references route each emission to its handler; onCreate sends both requests right
        // after these observers are registered.
        deviceViewModel.getDeviceFeatureBindingResults().observe(this, this::onFeatureBindingResult);
        deviceViewModel.getDeviceFeaturesResults().observe(this, this::onFeaturesResult);
    }

    /**
     * Handle results for location tracking requests from observers
     */
    private void observeLocationTracking() {
        // Stores the location history on success; in every case it hides the spinner and builds
        // the pager, which covers the bread crumbs path the task observer skips.
        Observer<LocationTrackingApiResult> asyncTaskApiResultObserver = new Observer<LocationTrackingApiResult>() {
            @Override
            public void onChanged(LocationTrackingApiResult locationTrackingApiResult) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (locationTrackingApiResult != null && locationTrackingApiResult.isSuccessful()) {
                    detailsDataViewModel.setLocationTrackingData(deviceViewModel.getLocationHistory());
                    AnalyticsUtil.getInstance(DeviceDetailActivity.this).logEvent("api_event", DeviceDetailActivity.class.getName(), "DeviceDetailActivity_LocationTrackingResult_success");
                }
                // Safe to call after the task observer has run, because setupViewPager does
                // nothing once the adapter exists.
                setupViewPager();

            }
        };

        deviceViewModel.getLocationTrackingList().observe(this, asyncTaskApiResultObserver);
    }

    /**
     * Set up the pager with the currently needed tabs
     */
    private void setupViewPager() {
        // Builds the pager at most once; later calls return here while pagerAdapter is set.
        if (pagerAdapter != null) {
            return;
        }

        // Pages come from the fragments list, so addTabs must have filled it before this point.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), tabTitles);
        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.tab_container);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.main_details_tabs);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Swiping is left unlocked, so pages can change by swipe as well as by tab tap.
        viewPager.setSwipeLocked(false);
        // Creates one tab per adapter page, which the loop below then fills with a custom view;
        // this must run before getTabAt is called.
        tabLayout.setupWithViewPager(viewPager);

        deviceStatus = detailsDataViewModel.getDeviceStatus();

        // Add Tab Views to the NavigationTabs
        for (int i = 0; i < fragments.size(); i++) {
            // Each tab gets its own inflated nav_tab layout, holding the label and icon recoloured
            // on selection.
            LinearLayout tab = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.nav_tab, null);
            TextView tv_label = tab.findViewById(R.id.nav_label);
            ImageView iv_icon = tab.findViewById(R.id.nav_icon);
            tv_label.setText(getResources().getString(((Integer) tabTitles.get(i))));

            int tabColor = getResources().getColor(R.color.cp_tab_color);
            // Tab 0 starts selected, so only it gets the selected colour; the listener below
            // recolours tabs on later changes.
            if (i == 0) {
                tabColor = getResources().getColor(R.color.cp_tab_selected_color);
            }
            iv_icon.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
            tv_label.setTextColor(tabColor);
            iv_icon.setImageResource((int) tabIcons.get(i));
            TabLayout.Tab tabToAdd = tabLayout.getTabAt(i);
            tabToAdd.setCustomView(tab);
        }

        // Child 0 of the TabLayout is taken as the strip holding the tab views; giving each a
        // weight of 1 splits the width evenly, for example a quarter each for four tabs.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.weight = 1;
            tabView.setLayoutParams(params);
        }

        // Add listener for when the tab changed to animate the tabs
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener((viewPager)) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The super call keeps the pager page in step with the tapped tab; the recolouring
                // after it only touches the custom view.
                super.onTabSelected(tab);
                View tabView = tab.getCustomView();

                if (tabView != null) {
                    int tabColor = getResources().getColor(R.color.cp_tab_selected_color, null);
                    TextView tv_label = tabView.findViewById(R.id.nav_label);
                    ImageView iv_icon = tabView.findViewById(R.id.nav_icon);
                    tv_label.setTextColor(tabColor);
                    iv_icon.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View tabView = tab.getCustomView();
                // Resets the tab being left to the normal colour, matching the initial colouring
                // of tabs other than 0.
                int tabColor = getResources().getColor(R.color.cp_tab_color);
                TextView tv_label = tabView.findViewById(R.id.nav_label);
                ImageView iv_icon = tabView.findViewById(R.id.nav_icon);
                tv_label.setTextColor(tabColor);
                iv_icon.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });

        // Refresh the options menu with the current device status
        deviceStatus = detailsDataViewModel.getDeviceStatus();
        // Rebuilds the options menu so it reflects the device status just read.
        invalidateOptionsMenu();

    }
    /**
     * Adapter for setting pages
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Pages and count come straight from the activity's fragments list, so they line up with
         * the tabs set up in setupViewPager.
         */
        public SectionsPagerAdapter(FragmentManager fm, List tabList) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Setup Reboot result through observer
     */
    private void observeRebootResult() {
        // Whatever the outcome, the spinner is hidden, a toast naming the router is shown and the
        // activity closes.
        Observer<RebootApiResult> rebootApiResultObserver = new Observer<RebootApiResult>() {
            @Override
            public void onChanged(RebootApiResult rebootApiResult) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (rebootApiResult != null && rebootApiResult.isSuccessful()) {
                    DialogUtil.showCustomToast(DeviceDetailActivity.this,
                            getString(R.string.reboot_in_progress, detailsDataViewModel.getRouterName()), Toast.LENGTH_LONG);
                } else {
                    DialogUtil.showCustomToast(DeviceDetailActivity.this,
                            getString(R.string.reboot_error, detailsDataViewModel.getRouterName()), Toast.LENGTH_LONG);

                }
                finish();
            }
        };

        deviceViewModel.getRebootResult().observe(this, rebootApiResultObserver);
    }

    /**
     * Setup restore defaults result through observer
     */
    private void observeRestoreResult() {
        // Same pattern as reboot: the spinner is hidden, a success or error toast is shown and the
        // activity closes either way.
        Observer<RestoreDefaultsApiResult> restoreDefaultsApiResultObserver = new Observer<RestoreDefaultsApiResult>() {
            @Override
            public void onChanged(RestoreDefaultsApiResult restoreDefaultsApiResult) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (restoreDefaultsApiResult != null && restoreDefaultsApiResult.isSuccessful()) {
                    DialogUtil.showCustomToast(DeviceDetailActivity.this,
                            getString(R.string.restore_in_progress, detailsDataViewModel.getRouterName()), Toast.LENGTH_LONG);
                } else {
                    DialogUtil.showCustomToast(DeviceDetailActivity.this,
                            getString(R.string.restore_error, detailsDataViewModel.getRouterName()), Toast.LENGTH_LONG);

                }
                finish();
            }
        };

        deviceViewModel.getRestoreResult().observe(this, restoreDefaultsApiResultObserver);
    }

    /**
     * Add troubleshooting items to model for use
     */
    private void addTroubleShootingItems(){
        // Each item is added only when its permission holds and carries a fixed order number from
        // 1 to 5. Speed test also needs a router device type and either the general write
        // permission or the custom role permission on its API path.
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        if (permissionUtils.hasPingPermission()) {
            TroubleShootingModel pingModel = new TroubleShootingModel(R.id.ping, 1, getString(R.string.ping), R.drawable.ic_ping);
            detailsDataViewModel.addTroubleShootingItem(pingModel);
        }
        if (deviceType.equalsIgnoreCase(BaseDevice.DEVICE_TYPE_ROUTER.toString()) &&
                (permissionUtils.hasWritePermission("remote_speedtest") ||
                permissionUtils.hasCustomRoleUserWritePermission("/api/v1/remote_speedtest/{}/"))) {
            TroubleShootingModel speedTestModel = new TroubleShootingModel(R.id.speed_test, 2, getString(R.string.speed_test), R.drawable.ic_speedtest);
            detailsDataViewModel.addTroubleShootingItem(speedTestModel);
        }
        if (permissionUtils.hasTraceroutePermission()) {
            TroubleShootingModel traceRouteModel = new TroubleShootingModel(R.id.traceroute, 3, getString(R.string.traceroute), R.drawable.ic_traceroute);
            detailsDataViewModel.addTroubleShootingItem(traceRouteModel);
        }
        if (permissionUtils.hasWritePermission("reboot_activity")) {
            TroubleShootingModel rebootModel = new TroubleShootingModel(R.id.reboot, 4, getString(R.string.reboot), R.drawable.ic_reboot);
            detailsDataViewModel.addTroubleShootingItem(rebootModel);
        }
        if (permissionUtils.hasWritePermission("factory_defaults_activity")) {
            TroubleShootingModel restoreDefaultsModel = new TroubleShootingModel(R.id.restore, 5, getString(R.string.restore_defaults), R.drawable.ic_restore);
            detailsDataViewModel.addTroubleShootingItem(restoreDefaultsModel);
        }
    }

    /**
     * Handle results from wifi requests
     */
    private void observeWifiSiteSurveyResult() {
        // Unlike reboot and restore, a survey result only shows a toast and leaves the activity
        // open.
        Observer<WifiSiteSurveyApiResult> wifiSiteSurveyApiResultObserver = new Observer<WifiSiteSurveyApiResult>() {
            @Override
            public void onChanged(WifiSiteSurveyApiResult wifiSiteSurveyApiResult) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (wifiSiteSurveyApiResult != null && wifiSiteSurveyApiResult.isSuccessful()) {
                    DialogUtil.showCustomToast(DeviceDetailActivity.this,
                            getString(R.string.wifi_site_survey_in_progress, detailsDataViewModel.getRouterName()), Toast.LENGTH_LONG);
                } else {
                    DialogUtil.showCustomToast(DeviceDetailActivity.this,
                            getString(R.string.wifi_site_survey_error, detailsDataViewModel.getRouterName()), Toast.LENGTH_LONG);

                }
            }
        };

        deviceViewModel.getWifiResult().observe(this, wifiSiteSurveyApiResultObserver);
    }

    /**
     * Start reading data from server and set up NavigationTabs
     * @param savedInstanceState A Bundle object saving the most recent data of the activity when it was shut down, if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        Intent intent = getIntent();
        routerId = intent.getStringExtra("router_id");
        routerName = intent.getStringExtra("router_name");
        deviceType = intent.getStringExtra("device_type");
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");
        groupUrl = intent.getStringExtra("group_url");

        // With no id in the Intent, the three router values are read from the saved state; if
        // there is none, the activity closes at once and skips all setup.
        if (routerId == null) {
            if (savedInstanceState == null) {
                finish();
                return;
            }
            routerId = savedInstanceState.getString("router_id");
            routerName = savedInstanceState.getString("router_name");
            deviceType = savedInstanceState.getString("device_type");
        }

        // The spinner is indeterminate and stays visible until an observer hides it.
        progressBar = findViewById(R.id.action_progress);
        progressBar.setIndeterminate(true);

        // Get the ViewModel.
        ViewModelProvider provider = new ViewModelProvider(this);
        deviceViewModel = provider.get(DeviceViewModel.class);
        detailsDataViewModel = provider.get(DeviceDetailsDataViewModel.class);
        // Observers are registered before the feature requests below are sent, so no result is
        // emitted before something is watching.
        observeDeviceResults();
        observeLocationTracking();
        observeAsyncTaskResult();
        observeFeatureResults();
        // Starts the chain: the two feature results lead to the device load, then the location,
        // then the task list and the tabs.
        deviceViewModel.sendFeatureRequestForDevice();
        deviceViewModel.sendFeatureBindingRequestForDevice(routerId);
        AnalyticsUtil.getInstance(this).logEvent("api_event",
                DeviceDetailActivity.class.getName(), "DeviceDetailActivity_callSingleDeviceApi");

        // Get the ViewModel.
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

        // deviceStatus simply takes the value of initialDeviceStatus.
        if (initialDeviceStatus) {
            deviceStatus = true;
        } else {
            deviceStatus = false;
        }
        observeRebootResult();
        observeRestoreResult();
        observeWifiSiteSurveyResult();

        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {

            // A long press on the toolbar asks for storage permission; returning false leaves the
            // long click unconsumed.
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    requestStoragePermission(DeviceDetailActivity.this);
                    return false;
                }
            });

            setSupportActionBar(toolbar);
            // Shows the up arrow handled in onOptionsItemSelected, and hides the default title so
            // the router name in toolbar_title is shown instead.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((TextView) findViewById(R.id.toolbar_title)).setText(routerName);

        }

    }

    /**
     * Clear adapter data
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter releases its pages; viewPager is still null if the pager was never
        // set up.
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    /**
     * @param item The menu item that was selected.
     * @return false to allow normal menu processing to proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Call onPause() of super class.
     */
    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Call onResume() of super class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
