/*
 * Shows fourteen days of per-day data usage for the router chosen in the activity-scoped device
 * model. loadDataUsage shows progress and asks the fragment-scoped summary model to fetch. The
 * observer registered in onViewCreated hides progress, converts the list with processEthernet and
 * hands the result to the usage view. Swipe-to-refresh always fetches again, while becoming the
 * visible tab fetches only if no data is held yet.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceDetailsSummaryViewModel;

import java.util.HashMap;
import java.util.List;

import app.databinding2.FragmentDataUsageViewBinding;

public class DataUsageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private DeviceDetailsDataViewModel dataViewModel;
    private DeviceDetailsSummaryViewModel summaryViewModel;
    private FragmentDataUsageViewBinding binding;
    /**
     * The latest processed result. While it is empty, setUserVisibleHint triggers a fetch.
     */
    private HashMap usageData = new HashMap();
    /**
     * Set in onViewCreated from the activity model's devices and passed to the usage view with
     * each result.
     */
    private boolean wifiAsWan;

    public DataUsageFragment() {
    }

    public static DataUsageFragment newInstance() {
        DataUsageFragment fragment = new DataUsageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_data_usage_view, container, false);
        dataViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        refreshLayout = binding.refreshLayout;
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(R.color.cpTeal60);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);

        summaryViewModel = ViewModelProviders.of(this).get(DeviceDetailsSummaryViewModel.class);
        // Called before the observer exists. LiveData gives an observer the latest value when it
        // becomes active, so a result posted in between still reaches the view.
        loadDataUsage();

        return binding.getRoot();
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
        // The pull spinner stops at once, and the in-card progress started by loadDataUsage shows
        // the load instead.
        refreshLayout.setRefreshing(false);
        loadDataUsage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeDataUsage();
        // Observers receive values only once the view lifecycle has started, which happens after
        // onViewCreated, so this flag is set before the first result is handled.
        wifiAsWan = summaryViewModel.isWifiAsWanAvailible(dataViewModel.getNetDevices());
    }

    private void observeDataUsage() {
        Observer<List> dataUsageObserver = new Observer<List>() {
            @Override
            public void onChanged(List dailyDataUsage) {
                refreshLayout.setRefreshing(false);
                binding.fragment.hideProgress();

                // A null list leaves the previous data and usageData in place, with progress
                // already hidden.
                if (dailyDataUsage != null) {
                    binding.fragment.hideWifiAsWan(wifiAsWan);
                    usageData = summaryViewModel.processEthernet(dailyDataUsage);
                    binding.fragment.setData(usageData);
                }
            }
        };
        //observe the data usage results
        summaryViewModel.getDataUsageLiveData().observe(getViewLifecycleOwner(), dataUsageObserver);
    }

    private void loadDataUsage() {
        binding.fragment.showProgress();
        // 14 is the number of days requested.
        summaryViewModel.callDataUsage(dataViewModel.getRouterId(), 14);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (binding != null && isVisibleToUser) {
            // Once data is held, returning to this tab does not fetch again; only a pull does. An
            // empty processed result keeps triggering a fetch on each visit.
            if (usageData.size() == 0) {
                loadDataUsage();
            }
        }
    }

}
