/*
 * Fills a WAN uptime card from two replies of DeviceDetailsSummaryViewModel, each arriving on its
 * own LiveData stream. loadData resets responseCount, shows the progress view and issues both
 * callWanUpTime requests, and observeData routes the current stream to handleWanUptime and the
 * historical stream to handleHistoricalUptime. Each handler increments the shared counter and
 * calls updateChart, which does nothing until two replies are counted. It then shows either the
 * chart with the change between the two uptimes or the no-data view, and only the current reply
 * decides which.
 */
package com.telretra.netcloud.manager.ui.dashboard.health;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceDetailsSummaryViewModel;
import com.telretra.netcloud.manager.model.EnchancedWanUpTimeModel;

import java.util.Locale;
import java.util.Map;

import app.databinding2.WanUptimeCardBinding;

public class EnhancedWanUptimeFragment extends Fragment {

    private Context context;
    private DeviceDetailsSummaryViewModel viewModel;
    private WanUptimeCardBinding binding;
    private String mockUrl;
    private boolean isMocked;

    private double historicalUptime = 0;
    private double currentUptime = 0;
    /**
     * Counts replies since the last loadData. updateChart acts once it reaches 2.
     */
    private int responseCount = 0;
    /**
     * Set by each current reply, true only when it is non-empty. A historical reply alone never switches the card to
     * the chart.
     */
    private boolean hasData = false;

    private void observeData() {

        // Attached in onViewCreated, after loadData has already sent the requests in onCreateView;
        // LiveData delivers its latest value to an observer once it becomes active, so a reply
        // that arrived earlier still reaches the handler.
        viewModel.getWanUpTimeModelMutableLiveData().observe(getViewLifecycleOwner(), wanUpTimeModel -> handleWanUptime(wanUpTimeModel));
        viewModel.getHistoricalWanUpTimeMutableLiveData().observe(getViewLifecycleOwner(), historicalWanUptime -> handleHistoricalUptime(historicalWanUptime));
    }

    private void loadData() {
        // Reset before the requests go out so updateChart again waits for both replies of this
        // round.
        responseCount = 0;
        binding.wanUptimeCard.setView("progress");
        // The two calls differ only in the second argument; which LiveData each one fills is
        // decided inside the view model.
        viewModel.callWanUpTime(7, false, false, "");
        viewModel.callWanUpTime(7, true, false, "");
    }

    private void handleWanUptime(EnchancedWanUpTimeModel enchancedWanUpTimeModel) {
        responseCount++;
        // Cleared first so a null or empty current reply leaves the card on the no-data view once
        // both replies are in.
        hasData = false;
        if (enchancedWanUpTimeModel != null && enchancedWanUpTimeModel.getData().size() > 0) {
            hasData = true;
            currentUptime = viewModel.calculateUptime(enchancedWanUpTimeModel.getData());
            binding.wanUptimeCard.setTotalText(getResources().getString(R.string.total_wan_up_time,
                    currentUptime == 0 ? 0 : String.format(Locale.US, "%.2f", currentUptime)));
            Map<String, Double> uiData = viewModel.prepareServiceBucket(enchancedWanUpTimeModel.getData());
            binding.wanUptimeCard.renderChart(uiData);
        }
        updateChart();;
    }

    private void handleHistoricalUptime(EnchancedWanUpTimeModel response) {
        responseCount++;
        // A null or empty historical reply keeps the previous historicalUptime, which is 0 before
        // any reply.
        if (response != null && response.getData().size() > 0) {
            historicalUptime = viewModel.calculateUptime(response.getData());
        }
        updateChart();
    }

    /**
     * The values travel in the arguments Bundle, which the framework restores when it recreates
     * the fragment, and onCreate reads them back.
     */
    public static EnhancedWanUptimeFragment newInstance(boolean isMocked, String mockUrl) {
        EnhancedWanUptimeFragment enhancedWanUptimeFragment = new EnhancedWanUptimeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMocked", isMocked);
        bundle.putString("mockUrl", mockUrl);
        enhancedWanUptimeFragment.setArguments(bundle);
        return enhancedWanUptimeFragment;
    }

    private void updateChart() {
        // wait until both the current and the historical responses have arrived
        if (responseCount >= 2) {
            // hasData reflects only the latest current reply; the historical reply alone cannot
            // select the chart.
            if (hasData) {
                binding.wanUptimeCard.setView("chartView");
                // Example: current 99.5 and historical 98.0 give a difference of 1.5 with the flag
                // true because current is higher; equal values give 0 and false.
                double differenceHistoric = Math.abs(historicalUptime - currentUptime);
                binding.wanUptimeCard.changeInHistoricType(differenceHistoric, currentUptime > historicalUptime);
            } else {
                binding.wanUptimeCard.setView("noData");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        viewModel = ViewModelProviders.of(this).get(DeviceDetailsSummaryViewModel.class);

        if (getArguments() != null) {
            isMocked = getArguments().getBoolean("isMocked");
            mockUrl = getArguments().getString("mockUrl");
        }

        // The mock URL reaches the view model only when it is neither null nor empty.
        if (!TextUtils.isEmpty(mockUrl)) {
            viewModel.setMockUrl(mockUrl);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enhanced_wan_uptime, container, false);
        binding.wanUptimeCard.disableCardRadius();
        // Runs on each view creation, so a recreated view starts a fresh round of both requests
        // and shows progress again.
        loadData();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeData();
    }
}
