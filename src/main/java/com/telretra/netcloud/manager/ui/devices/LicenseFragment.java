/*
 * Shows a device's license name, expiration date and remaining days, with pull-to-refresh and a
 * button to change the license. Two LiveData streams feed it: entitlement results from the
 * fragment-scoped LicenseViewModel, and a Boolean status from the fragment-scoped
 * SubscriptionViewModel. Each delivery raises refreshCount, and applyEntitlements redraws only
 * when the count reaches two, then resets it. The device comes from the activity-scoped
 * DeviceDetailsDataViewModel, whose current MAC keys every entitlement request. A successful
 * return from the change-license screen closes the host activity.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DeviceEntitlementsApiResult;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.LicenseData;
import com.telretra.netcloud.manager.model.LicenseViewModel;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.model.SubscriptionViewModel;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DateUtil;

public class LicenseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Counts deliveries from both observers since the last redraw; it does not record which
     * observer delivered them.
     */
    private int refreshCount = 0;
    private SubscriptionViewModel subscriptionViewModel;
    private DeviceDetailsDataViewModel deviceDetailsViewModel;
    private DeviceEntitlementsApiResult entitlementsResult;
    /**
     * Latest status value; it decides whether the change button is enabled on the next redraw.
     */
    private boolean changeLicenseEnabled;
    private String licenseName;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LinearLayout mainLayout;
    protected LinearLayout emptyLayout;
    protected TextView licenseView;
    protected TextView expirationView;
    protected TextView remainingView;
    protected Button changeLicenseButton;

    protected LicenseViewModel licenseViewModel;


    /**
     * Acts only on the second delivery. For example, an entitlements result makes the count 1 and
     * nothing happens; a status value then makes it 2. At that point the spinner stops, the count
     * returns to 0 and the views are filled from entitlementsResult.
     */
    private void applyEntitlements(){
        if (refreshCount == 2) {
            swipeRefreshLayout.setRefreshing(false);
            refreshCount = 0;
            // On success the details replace the empty layout and the button follows
            // changeLicenseEnabled; on failure only the empty layout shows. Each branch logs its
            // own analytics event.
            if(entitlementsResult.isSuccessful()){
                mainLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                LicenseData licenseData  = entitlementsResult.getLicenseData();
                licenseName = licenseData.getLicenseName();
                licenseView.setText(licenseData.getLicenseName());
                // The raw expiration value is formatted by DateUtil.parseLicenseDate before it is
                // shown.
                expirationView.setText(DateUtil.parseLicenseDate(licenseData.getExpirationDate()));
                remainingView.setText(licenseData.getDaysRemaining());
                if(changeLicenseEnabled){
                    changeLicenseButton.setEnabled(true);
                }else{
                    changeLicenseButton.setEnabled(false);
                }
                AnalyticsUtil.getInstance(getActivity()).logEvent(
                        "api_event",
                        LicenseFragment.class.getName(),
                        "LicenseFragment_DeviceEntitlementsApiResult_success");
            }else{
                mainLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                AnalyticsUtil.getInstance(getActivity()).logEvent(
                        "api_event",
                        LicenseFragment.class.getName(),
                        "LicenseFragment_DeviceEntitlementsApiResult_fail");
            }
        }
    }

    /**
     * The status stream's side of the counter: it records the flag, then attempts a redraw.
     */
    private void onStatusChanged(Boolean status){
        refreshCount++;
        changeLicenseEnabled = status;
        applyEntitlements();
    }

    /**
     * Launched with request code 1000, which onActivityResult checks.
     */
    private void openChangeLicense(View view) {
        Intent intent = ChangeLicenseActivity.createIntent(getContext(), deviceDetailsViewModel.getCurrentDeviceInfo());
        startActivityForResult(intent, 1000);
    }

    public LicenseFragment() {
    }

    /**
     * The arguments bundle is empty; the device is read from the activity-scoped model instead.
     */
    public static LicenseFragment newInstance() {
        LicenseFragment fragment = new LicenseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Observer<DeviceEntitlementsApiResult> entitlementsResultObserver = new Observer<DeviceEntitlementsApiResult>() {

            // The entitlements side of the counter; it stores the result before applyEntitlements
            // reads it.
            public void handleEntitlementsResult(DeviceEntitlementsApiResult entitlementResults) {
                refreshCount ++;
                entitlementsResult = entitlementResults;
                applyEntitlements();
            }

            @Override
            public void onChanged(final DeviceEntitlementsApiResult entitlementRes) {
                handleEntitlementsResult(entitlementRes);
            }
        };

        Observer<Boolean> statusObserver = status -> {
            onStatusChanged(status);
        };

        // set up the observer to watch for response to network request
        licenseViewModel.getLicenseResult().observe(getViewLifecycleOwner(), entitlementsResultObserver);
        // Both observers use the view lifecycle, so deliveries stop once the view is destroyed.
        subscriptionViewModel.getStatus().observe(getViewLifecycleOwner(), statusObserver);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the change-license request returning RESULT_OK closes the host activity; any other
        // result is ignored.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // close this activity
                getActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This gets the data view model for this fragment to use
        licenseViewModel = ViewModelProviders.of(this).get(LicenseViewModel.class);
        // The license and subscription models belong to this fragment, while device details come
        // from the activity so the device chosen there is read here.
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        deviceDetailsViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event",LicenseFragment.class.getName(),"LicenseFragment_onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_license, container, false);
        licenseView = rootView.findViewById(R.id.license);
        expirationView = rootView.findViewById(R.id.expiration);
        remainingView = rootView.findViewById(R.id.remaining);
        swipeRefreshLayout= rootView.findViewById(R.id.swiperefresh);
        // The pull distance is given in pixels.
        swipeRefreshLayout.setDistanceToTriggerSync(400);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.cpTeal60);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        // The spinner runs from the start; in this fragment only applyEntitlements turns it off.
        swipeRefreshLayout.setRefreshing(true);
        mainLayout = rootView.findViewById(R.id.main_layout);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        changeLicenseButton = rootView.findViewById(R.id.change_license);
        changeLicenseButton.setOnClickListener(v -> {
            openChangeLicense(v);
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {

        RouterDevice deviceInfo = deviceDetailsViewModel.getCurrentDeviceInfo();
        // With no current device nothing is sent and this call changes no views.
        if (deviceInfo != null) {
            swipeRefreshLayout.setRefreshing(true);
            // The button stays disabled until a redraw enables it again according to the status
            // flag.
            changeLicenseButton.setEnabled(false);
            // Only the entitlements request is sent here, keyed by the device's MAC.
            licenseViewModel.sendEntitlementsRequest(deviceInfo.getMAC());
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event",LicenseFragment.class.getName(),"LicenseFragment_sendEntitlementsRequest");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Off-screen pager pages are resumed too, so requests wait until this page is visible.
        if (!getUserVisibleHint())
            return;
        RouterDevice deviceInfo = deviceDetailsViewModel.getCurrentDeviceInfo();
        if (deviceInfo != null) {
            swipeRefreshLayout.setRefreshing(true);
            licenseViewModel.sendEntitlementsRequest(deviceInfo.getMAC());
            subscriptionViewModel.getParentTaskId();
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", LicenseFragment.class.getName(), "LicenseFragment_sendEntitlementsRequest");

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs onResume again when the pager shows a page that is already resumed, so the data
        // loads at that moment.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }


}
