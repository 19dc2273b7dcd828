/*
 * Shows a device summary made of three parts: a list of network devices, a data usage chart and a
 * WAN uptime chart. onCreate gets a fragment-scoped summary view model and the device type.
 * onCreateView inflates the binding, gets the activity-scoped data view model, and starts the data
 * usage and uptime loads, each only for routers with the matching permission. onViewCreated
 * attaches the LiveData observers and passes the activity's network devices to the summary view
 * model. The uptime chart stays in its progress state until both the current and the historical
 * uptime responses have arrived, which loadCount tracks.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.ViewDataUsageBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BaseDevice;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceDetailsSummaryViewModel;
import com.telretra.netcloud.manager.model.EnchancedWanUpTimeModel;
import com.telretra.netcloud.manager.model.NetDevices;
import com.telretra.netcloud.manager.util.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * use the {@link DeviceSummaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceSummaryFragment extends Fragment {

    private String deviceType;
    private DeviceListAdapter netDevicesAdapter;
    private DeviceDetailsSummaryViewModel summaryViewModel;
    /**
     * Replaced with the result of processEthernet on each data usage response, then handed to the
     * chart.
     */
    private HashMap ethernetDevices = new HashMap();
    private ViewDataUsageBinding binding;
    private DeviceDetailsDataViewModel dataViewModel;

    /**
     * Stays 0 until a non-empty historical response arrives, and keeps its last value after an
     * empty one.
     */
    private double historicalUptime = 0;
    private double currentUptime = 0;
    /**
     * Number of uptime responses since loadWanUptime last reset it; 2 means both have arrived.
     */
    private int loadCount = 0;
    /**
     * Set only by a non-empty current response and never cleared; it alone decides between the
     * chart and the no-data view.
     */
    private boolean hasUptimeData = false;
    /**
     * Computed from the network devices in onViewCreated and passed to the data usage chart when
     * data loads.
     */
    private boolean wifiAsWan = false;

    public DeviceSummaryFragment() {
    }

    private void observeLiveData() {
        // Observers are bound to the view lifecycle, so they stop before onDestroyView nulls the
        // binding.
        summaryViewModel.getFilteredNetDevicesList().observe(getViewLifecycleOwner(), this::onFilteredNetDevices);

        summaryViewModel.getWanUpTimeModelMutableLiveData().observe(getViewLifecycleOwner(), this::onWanUptime);
        summaryViewModel.getHistoricalWanUpTimeMutableLiveData().observe(getViewLifecycleOwner(), this::onHistoricalWanUptime);
    }

    private void updateDataUsage() {

        // The device type is compared case-insensitively with the router constant; this requires
        // the "device_type" argument to have been set.
        if (deviceType.equalsIgnoreCase(BaseDevice.DEVICE_TYPE_ROUTER.toString())
                && PermissionUtils.INSTANCE.hasDataUsageAccess()) {
            binding.fragment.setVisibility(View.VISIBLE);
            binding.fragment.showProgress();
            // The result arrives on getDataUsageLiveData, which observeDataUsage handles.
            summaryViewModel.callDataUsage(dataViewModel.getRouterId(), 14);
        } else {
            // Hide the data usage chart unless the device is a Router and the user has access to the data usage feed.
            binding.fragment.setVisibility(View.GONE);
        }
    }

    private void loadWanUptime() {

        // Reset the load counter
        loadCount = 0;
        // Shows progress until updateUptimeView sees both responses.
        binding.wanUptimeChart.setView("progress");

        // The two requests differ only in the second flag; their results come back through two
        // separate LiveData, handled by onWanUptime and onHistoricalWanUptime.
        summaryViewModel.callWanUpTime(7, false, true, dataViewModel.getRouterId());
        summaryViewModel.callWanUpTime(7, true, true, dataViewModel.getRouterId());

    }

    /**
     * @param list if list is empty call submitEmptyList
     * @return true if list is empty or null
     */
    private boolean handleEmptyNetDevices(List list) {
        if (list == null || list.isEmpty()) {
            submitEmptyList();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The adapter takes a list of groups, so the filtered list is wrapped as the only group.
     */
    private void onFilteredNetDevices(ArrayList netDevices) {
        ArrayList netDevicesGroups = new ArrayList();
        netDevicesGroups.add(netDevices);
        netDevicesAdapter.setGroups(netDevicesGroups);
    }

    private void onWanUptime(EnchancedWanUpTimeModel uptimeModel) {
        // Counted even for a null or empty response, so the no-data view can still appear once
        // both have returned.
        loadCount += 1;

        if (uptimeModel != null && uptimeModel.getData() != null && uptimeModel.getData().size() > 0) {
            hasUptimeData = true;
            currentUptime = summaryViewModel.calculateUptime(uptimeModel.getData());
            // Zero is shown as the integer 0; any other value uses two decimals with the US
            // locale, so 98.456 becomes "98.46" with a dot.
            binding.wanUptimeChart.setTotalText(getResources().getString(R.string.total_wan_up_time, currentUptime == 0 ? 0 : String.format(Locale.US, "%.2f", currentUptime)));
            Map<String, Double> map = summaryViewModel.prepareServiceBucket(uptimeModel.getData());
            binding.wanUptimeChart.renderChart(map);
        }
        updateUptimeView();
    }

    private void onHistoricalWanUptime(EnchancedWanUpTimeModel historyModel) {
        loadCount += 1;

        if (historyModel != null && historyModel.getData() != null && historyModel.getData().size() > 0) {
            historicalUptime = summaryViewModel.calculateUptime(historyModel.getData());
        }
        updateUptimeView();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment DeviceSummaryFragment.
     */
    public static Fragment newInstance(String deviceType) {
        Fragment fragment = new DeviceSummaryFragment();
        Bundle args = new Bundle();
        args.putString("device_type", deviceType);

        fragment.setArguments(args);
        return fragment;
    }

    private void observeDataUsage() {

        Observer<List> dataUsageObserver = new Observer<List>() {
            @Override
            public void onChanged(List list) {

                onDataUsageLoaded(list);
            }

            public void onDataUsageLoaded(List list) {
                binding.fragment.hideProgress();
                // A null list only hides the progress indicator and leaves the chart's existing
                // data in place.
                if (list != null) {
                    binding.fragment.hideWifiAsWan(wifiAsWan);
                    setEthernetDevices(summaryViewModel.processEthernet(list));
                    binding.fragment.setData(getEthernetDevices());
                }
            }
        };
        summaryViewModel.getDataUsageLiveData().observe(getViewLifecycleOwner(), dataUsageObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, unlike the activity-scoped data view model fetched in
        // onCreateView.
        summaryViewModel = ViewModelProviders.of(this).get(DeviceDetailsSummaryViewModel.class);

        if (getArguments() != null) {
            deviceType = getArguments().getString("device_type");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_device_summary, container, false);

        // Must be obtained before updateDataUsage and loadWanUptime, which both read the router id
        // from it.
        dataViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        // Sets up the adapter before any call to submitEmptyList or onFilteredNetDevices uses it.
        setupRecyclerView();
        updateDataUsage();

        if (deviceType.equalsIgnoreCase(BaseDevice.DEVICE_TYPE_ROUTER.toString())
                && PermissionUtils.INSTANCE.hasAdvancedAnalyticsAccess()) {
            binding.wanUptimeChart.setVisibility(View.VISIBLE);
            loadWanUptime();
        } else {
            // Hide the chart unless the device is a Router and the user has advanced analytics access.
            binding.wanUptimeChart.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The RecyclerView adapter is detached and the binding is released; any later use of
        // binding would hit null.
        binding.summaryRecyclerView.setAdapter(null);
        binding.unbind();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached after the loads began in onCreateView; a newly active LiveData observer still
        // receives the latest value already set.
        observeDataUsage();
        observeLiveData();

        // Without arguments an empty list is shown, but execution continues to the device check
        // below.
        if (getArguments() == null) {
            submitEmptyList();
        }

        ArrayList<NetDevices> netDevices = dataViewModel.getNetDevices();

        // A null or empty device list shows the empty group and skips the processing below.
        if (handleEmptyNetDevices(netDevices)) {
            return;
        }

        summaryViewModel.processNetDevicesList(netDevices);
        // Computed from the same list that was just passed to processNetDevicesList.
        wifiAsWan = summaryViewModel.isWifiAsWanAvailible(netDevices);

    }

    private void updateUptimeView() {
        // Waits for both responses; for example, current 99.5 and historical 98.0 give a change of
        // 1.5 with the upward flag true.
        if (loadCount >= 2) {
            if (hasUptimeData) {
                binding.wanUptimeChart.setView("chartView");
                binding.wanUptimeChart.changeInHistoricType(Math.abs(historicalUptime - currentUptime), currentUptime > historicalUptime);
            } else {
                binding.wanUptimeChart.setView("noData");
            }
        }
    }

    private void setupRecyclerView() {
        binding.summaryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        netDevicesAdapter = new DeviceListAdapter();
        binding.summaryRecyclerView.setAdapter(netDevicesAdapter);
    }

    private void submitEmptyList() {
        // One empty group, so the adapter keeps its grouped shape while showing no rows.
        ArrayList<ArrayList<NetDevices>> groups = new ArrayList<>();
        groups.add(new ArrayList<NetDevices>());
        netDevicesAdapter.setGroups(groups);
    }

    private HashMap getEthernetDevices() {
        return ethernetDevices;
    }

    private void setEthernetDevices(HashMap ethernetDevices) {
        this.ethernetDevices = ethernetDevices;
    }
}
