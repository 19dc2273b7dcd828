/*
 * Shows the account name and the online, offline and pending device counts on the dashboard, and
 * opens the device list or geo view when tapped. onCreate reads the mock flag and URL from the
 * arguments and passes a non-empty URL to a DeviceViewModel owned by this fragment. onCreateView
 * inflates the binding, wires the click handlers, zeroes the counts, registers the count observer
 * and only then starts the count request. Each result fills the three labels, or blanks them and
 * zeroes the counts, and is then reported to a DashboardViewModel shared by the whole activity.
 */
package com.telretra.netcloud.manager.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DeviceCountApiResult;
import com.telretra.netcloud.manager.model.DashboardViewModel;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.ui.DashboardGeoViewActivity;
import com.telretra.netcloud.manager.ui.devices.DevicesActivity;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.ArrayList;

import app.databinding2.DashboardDevicesBinding;

public class DashboardDevicesFragment extends Fragment {

    /**
     * The three counts hold the last successful result and are zero before the first result
     * arrives or after a failed one.
     */
    protected Integer onlineCount;
    protected Integer offlineCount;
    /**
     * Scoped to this fragment in onCreate, while dashboardViewModel is scoped to the host activity
     * and so is shared with its other fragments.
     */
    protected DeviceViewModel deviceViewModel;
    protected Integer initializedCount;
    private DashboardDevicesBinding binding;
    private DashboardViewModel dashboardViewModel;
    private ArrayList deviceList = new ArrayList();
    private boolean isMocked;
    private String mockUrl;


    /**
     * Ties the observer to the view lifecycle, so it is removed when the view is destroyed and
     * never writes to the binding after onDestroyView nulls it.
     */
    private void observeDeviceCount() {
        final Observer<DeviceCountApiResult> observer = new Observer<DeviceCountApiResult>() {
            @Override
            public void onChanged(DeviceCountApiResult deviceCountApiResult) {
                // Both a null result and an unsuccessful one go to the else branch, so the labels
                // are never left showing stale numbers.
                if(deviceCountApiResult != null && deviceCountApiResult.isSuccessful()) {
                    onlineCount = deviceCountApiResult.getOnlineDevices();
                    offlineCount = deviceCountApiResult.getOfflineDevices();
                    initializedCount = deviceCountApiResult.getInitializedDevices();
                    binding.onlineCountText.setText(onlineCount.toString());
                    binding.offlineCountText.setText(offlineCount.toString());
                    binding.pendingCountText.setText(initializedCount.toString());



                } else {
                    // Failure shows empty labels rather than "0", even though the fields
                    // themselves are zeroed below.
                    binding.onlineCountText.setText("");
                    binding.offlineCountText.setText("");
                    binding.pendingCountText.setText("");

                    //if the api call fails, the counts are reset to 0
                    resetCounts();
                }

                // Runs after every result, successful or not, so the activity-scoped model hears
                // about each completed count load.
                dashboardViewModel.deviceCountDataUpdated(true);

            }


        };
        deviceViewModel.getDevCountResult().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Starts the geo view screen with no extras.
     */
    private void openGeoView(View root) {
        Intent intent = new Intent(getActivity(), DashboardGeoViewActivity.class);
        startActivity(intent);
    }

    /**
     * Stores both values in the arguments bundle so they survive the fragment being re-created;
     * the keys must match the ones read in onCreate.
     */
    public static DashboardDevicesFragment newInstance(boolean isMocked, String mockUrl) {
        DashboardDevicesFragment fragment = new DashboardDevicesFragment();

        Bundle args = new Bundle();
        args.putBoolean("is_mocked", isMocked);
        args.putString("mock_url", mockUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void resetCounts() {
        onlineCount = 0;
        offlineCount = 0;
        initializedCount = 0;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
        dashboardViewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);

        // Without arguments isMocked stays false and mockUrl stays null, so no mock URL is set.
        if (getArguments() != null) {
            isMocked = getArguments().getBoolean("is_mocked");
            mockUrl = getArguments().getString("mock_url");
        }

        // TextUtils.isEmpty treats both null and "" as empty, so only a real URL reaches the view
        // model.
        if (!TextUtils.isEmpty(mockUrl)) {
            deviceViewModel.setMockUrl(mockUrl);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DashboardDevicesBinding.inflate(inflater, container, false);

        // Falls back to "", so the prefix is shown on its own when no account name is stored.
        String accountName = PreferenceUtil.getIns().getStoredString("Account name", "");
        binding.accountNameText.setText(getString(R.string.account_name_prefix) + accountName);


        // Opens the device list with no status filter.
        binding.seeAllText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DevicesActivity.class);
                startActivity(intent);
            }

        });

        binding.geoviewImage.setOnClickListener(view -> openGeoView(view));

        // Online, offline and pending pass entries 0, 1 and 2 of R.array.status_array as the
        // filter, so that array's order must stay online, offline, pending.
        binding.onlineCountLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DevicesActivity.class);
                intent.putExtra("status_filter", getActivity().getResources().getStringArray(R.array.status_array)[0]);
                startActivity(intent);
            }

        });

        binding.offlineCountLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DevicesActivity.class);
                intent.putExtra("status_filter", getActivity().getResources().getStringArray(R.array.status_array)[1]);
                startActivity(intent);
            }

        });

        binding.pendingCountLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DevicesActivity.class);
                intent.putExtra("status_filter", getActivity().getResources().getStringArray(R.array.status_array)[2]);
                startActivity(intent);
            }

        });

        // Zeroes the counts before the observer is registered, so they are defined until the first
        // result arrives.
        resetCounts();
        observeDeviceCount();
        deviceViewModel.callDeviceCountApi(); //start all observers before this call
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; the view-scoped observer is removed along with the view, so
        // it cannot touch the null binding.
        binding = null;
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
    public void onResume() {

        super.onResume();

    }


}
