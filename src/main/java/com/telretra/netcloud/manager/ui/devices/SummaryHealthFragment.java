/*
 * Shows a router's health summary as cards: cellular health by home carrier, failover summary and
 * active failover events, quality of experience, and WAN uptime against its history. Requests go
 * out through the fragment-scoped DeviceDetailsSummaryViewModel and CalriLinViewModel, gated by
 * feature flags from the activity-scoped DeviceDetailsDataViewModel. Answers come back through
 * LiveData observers registered in onViewCreated, and each drives one card. Uptime loads once when
 * the view is created, as two requests whose answers are joined through responseCount. The other
 * cards load on view creation and on pull to refresh.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.CalriLinApiResult;
import com.telretra.netcloud.manager.api.QualityOfExperienceApiResult;
import com.telretra.netcloud.manager.model.CalriLinData;
import com.telretra.netcloud.manager.model.CalriLinViewModel;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceDetailsSummaryViewModel;
import com.telretra.netcloud.manager.model.EnchancedWanUpTimeModel;
import com.telretra.netcloud.manager.model.HealthProgressItem;
import com.telretra.netcloud.manager.model.ProgressItem;
import com.telretra.netcloud.manager.model.QualityOfExperienceModel;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.databinding2.DeviceCardsBinding;

public class SummaryHealthFragment extends Fragment{

    private DeviceDetailsSummaryViewModel summaryViewModel;
    private DeviceDetailsDataViewModel dataViewModel;
    private CalriLinViewModel calriLinViewModel;
    /**
     * Maps each home carrier id to its CalriLinData rows; it is rebuilt on every health result.
     */
    HashMap carrierGroups = new HashMap<String, ArrayList<CalriLinData>>();
    private DeviceCardsBinding binding;
    private String routerId;
    /**
     * Latest computed uptime values for the comparison in updateUptimeView; each keeps its
     * previous value when a response has no data.
     */
    private double historicUptime = 0, currentUptime = 0;
    /**
     * This counts uptime responses since loadUptime. The card updates on every response once the
     * count reaches 2.
     */
    private int responseCount = 0;
    /**
     * Only the current uptime response sets this; the historical response does not change it.
     */
    private boolean hasUptimeData = false;

    /**
     * A successful result shows the category of its first datum; a failure, a null result or an
     * empty list shows the no-data state.
     */
    private void onQoeResult(QualityOfExperienceApiResult qoeApiResult) {
        if (qoeApiResult!= null && qoeApiResult.isSuccessful()) {
            List<QualityOfExperienceModel.Datum> qoeDataList = qoeApiResult.getQoeData().getData();
            if (qoeDataList.size() > 0) {
                binding.experienceCard.setType(qoeDataList.get(0).getAttributes().getQoeCat());
            } else {
                binding.experienceCard.showState("noData");
            }
        } else {
            binding.experienceCard.showState("noData");
        }
    }

    /**
     * Orders by ascending signal priority, so the lowest priority number comes first.
     */
    private static int compareBySignal(ProgressItem item1, ProgressItem item2) {
        return item1.getSignalPriority() - item2.getSignalPriority();
    }

    /**
     * Ranks carriers by their first progress item, which after sorting has the lowest signal
     * priority. Lower priority comes first, then the larger id count, then the larger total. Each
     * group holds at least one row, so get(0) always finds an item.
     */
    private static int compareHealthItems(HealthProgressItem item1, HealthProgressItem item2) {

        ProgressItem progressItem1 = (ProgressItem) item1.getProgressItems().get(0);
        ProgressItem progressItem2 = (ProgressItem) item2.getProgressItems().get(0);
        if (progressItem1.getSignalPriority() != progressItem2.getSignalPriority()) {
            return progressItem1.getSignalPriority() - progressItem2.getSignalPriority();
        } else if (!progressItem1
            .getIdCount()
            .equals(progressItem2.getIdCount())) {
            return (int) (progressItem2.getIdCount() - progressItem1.getIdCount());
        } else {
            return (int) (item2.getTotalItemsCount() - item1.getTotalItemsCount());
        }
    }

    /**
     * Stops the pull-to-refresh spinner at once, since each card shows its own progress state;
     * uptime is not reloaded here.
     */
    private void onRefresh(String routerId) {

        binding.refreshLayout.setRefreshing(false);
        requestAllStatuses(routerId);
    }

    /**
     * onCreate and onViewCreated read the router entry of these arguments.
     */
    public static Fragment newInstance(String routerId, boolean isMocked, String mockDataPath) {
        Fragment fragment = new SummaryHealthFragment();

        Bundle args = new Bundle();
        args.putString("router", routerId);
        args.putBoolean("isMocked", isMocked);
        args.putString("mockUrl", mockDataPath);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Waits until both uptime responses have arrived. For example, current 99.5 and historic 98.0
     * give a change of 1.5 with true for an increase, while current 97.0 gives 1.0 with false.
     */
    private void updateUptimeView() {
        if (responseCount >= 2) {
            if (hasUptimeData) {
                binding.uptimeCard.setView("chartView");
                binding.uptimeCard.changeInHistoricType(Math.abs(historicUptime - currentUptime), currentUptime > historicUptime);
            } else {
                binding.uptimeCard.setView("noData");
            }
        }
    }

    private void observeViewModels() {
        calriLinViewModel.getCalriLinApiResult().observe(getViewLifecycleOwner(), this::onCalriLinResult);
        calriLinViewModel.getFailOverApiResult().observe(getViewLifecycleOwner(), this::onFailOverResult);
        calriLinViewModel.getActiveFailOverEventsLiveData().observe(getViewLifecycleOwner(), this::onActiveEventsResult);
        calriLinViewModel.getActiveFailOverErrorMessage().observe(getViewLifecycleOwner(), this::onActiveErrorMessage);
        summaryViewModel.getWanUpTimeModelMutableLiveData().observe(getViewLifecycleOwner(), this::onWanUptimeResult);
        summaryViewModel.getHistoricalWanUpTimeMutableLiveData().observe(getViewLifecycleOwner(), this::onHistoricalUptimeResult);
        calriLinViewModel.getQualityOfExperienceApiResult().observe(getViewLifecycleOwner(), this::onQoeResult);
    }

    /**
     * Resets the count before sending both requests, so updateUptimeView waits for this pair; the
     * two calls differ only in their second flag.
     */
    private void loadUptime() {

        responseCount = 0;
        binding.uptimeCard.setView("progress");
        summaryViewModel.callWanUpTime(7, false, true, routerId);
        summaryViewModel.callWanUpTime(7, true, true, routerId);
    }

    /**
     * Each card is shown and put into progress only when its feature flag is enabled, and the
     * quality-of-experience card also needs the stored INTERIM_SHOW_WAN_QOE_MOBILE preference.
     * failoverCard and failOverCard are separate bindings, fed by the summary request and the
     * active-events request.
     */
    private void requestAllStatuses(String routerId) {

        if (dataViewModel.isFeatureEnabled("CELLULAR_HEALTH")) {
            binding.healthCard.setVisibility(View.VISIBLE);
            calriLinViewModel.sendCalriLinRequest(routerId);
            binding.healthCard.showState("progress");
        }
        if (dataViewModel.isFeatureEnabled("FAILOVER_EVENTS")) {
            binding.failoverCard.setVisibility(View.VISIBLE);
            calriLinViewModel.sendFailOverSummaryRequest(routerId, 7);
            binding.failoverCard.showState("progress");
            binding.failOverCard.setVisibility(View.VISIBLE);
            calriLinViewModel.sendActiveFailOverEvents(routerId);
            binding.failOverCard.showProgress();
        }
        if(        dataViewModel.isFeatureEnabled("WAN_QOE")
            && PreferenceUtil.getIns().getStoredBoolean("INTERIM_SHOW_WAN_QOE_MOBILE")
        ) {
            binding.experienceCard.setVisibility(View.VISIBLE);
            calriLinViewModel.sendQOERequest(this.routerId, 7);
            binding.experienceCard.showState("progress");
        }
    }

    /**
     * Groups rows by home carrier, keeping arrival order within each group; progress items are
     * built only when at least one group exists.
     */
    private void groupByCarrier(ArrayList<CalriLinData> calriLinData) {

        carrierGroups.clear();
        for (CalriLinData healthData : calriLinData) {

            if (carrierGroups.containsKey(healthData.getHomecarrid())) {
                ArrayList groupItems = (ArrayList) carrierGroups.get(healthData.getHomecarrid());
                groupItems.add(healthData);
            } else {
                ArrayList groupItems = new ArrayList<>();
                groupItems.add(healthData);
                carrierGroups.put(healthData.getHomecarrid(), groupItems);
            }
        }
        if (!carrierGroups.isEmpty()) {
            buildProgressItems();
        }
    }

    private void buildProgressItems() {

        Set<Map.Entry<String, ArrayList<CalriLinData>>> entries;
        List<HealthProgressItem> compiledList = new ArrayList<>();

        entries = carrierGroups.entrySet();
        for (Iterator<Map.Entry<String, ArrayList<CalriLinData>>> iterator = entries.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, ArrayList<CalriLinData>> entry = iterator.next();
            ArrayList<ProgressItem> progressItems = new ArrayList<>();
            HealthProgressItem healthProgressItem = new HealthProgressItem();
            healthProgressItem.setHomeCarrier(entry.getKey());
            Long totalItemCount = 0L;
            for (CalriLinData calriLinData : entry.getValue()) {
                // The per-carrier total is the denominator, so the percentages within a group add
                // up to 100.
                totalItemCount += calriLinData.getIdCount();
            }
            for (CalriLinData customCalriLinData : entry.getValue()) {
                ProgressItem progressItem = new ProgressItem();
                progressItem.setSignalStrength(customCalriLinData.getHealthCalriLinCategory());
                // For example, counts 30 and 10 give a total of 40, so 75 and 25 percent.
                progressItem.setProgressPercentage(customCalriLinData.getIdCount() * 100f / totalItemCount);
                progressItem.setIdCount(customCalriLinData.getIdCount());
                progressItems.add(progressItem);
            }
            Comparator<ProgressItem> compareBySignal = (ProgressItem item1, ProgressItem item2) -> compareBySignal(item1, item2);
            progressItems.sort(compareBySignal);
            healthProgressItem.setProgressItems(progressItems);
            healthProgressItem.setTotalItemsCount(totalItemCount);
            compiledList.add(healthProgressItem);

            Comparator<HealthProgressItem> compareHealthItems = (HealthProgressItem item1, HealthProgressItem item2) -> compareHealthItems(item1, item2);
            // Sorting after each add keeps the list ranked, and the final order is the same as one
            // sort at the end.
            compiledList.sort(compareHealthItems);

        }

        // Shows at most the four top-ranked carriers.
        binding.healthCard.setData(compiledList.size() > 4 ? compiledList.subList(0, 4) : compiledList);
    }

    private void onCalriLinResult(CalriLinApiResult calriLinApiResult) {

        if (calriLinApiResult != null && calriLinApiResult.isSuccessful()) {
            if (calriLinApiResult.getCalriLinData().isEmpty()) {
                binding.healthCard.showState("noData");
            } else {
                groupByCarrier(calriLinApiResult.getCalriLinData());
            }
        } else {
            binding.healthCard.showState("noData");
        }
    }

    private void onFailOverResult(ArrayList failOverCardData) {
        binding.failoverCard.setData(failOverCardData);
    }

    private void onActiveEventsResult(HashMap cardData) {

        binding.failOverCard.setData(cardData);
    }

    private void onActiveErrorMessage(String errorMessage) {
        binding.failOverCard.setError();
    }

    private void onWanUptimeResult(EnchancedWanUpTimeModel model) {

        // Counts this response even when it has no data, so an empty answer still lets the card
        // leave the progress state.
        responseCount++;
        hasUptimeData = false;
        if (model != null && model.getData() != null && model.getData().size() > 0) {
            hasUptimeData = true;
            currentUptime = summaryViewModel.calculateUptime(model.getData());
            // A zero uptime is passed as the integer 0 rather than the formatted "0.00".
            binding.uptimeCard.setTotalText(getResources().getString(R.string.total_wan_up_time, currentUptime == 0 ? 0 : String.format(Locale.US, "%.2f", currentUptime)));
            Map<String, Double> serviceMap = summaryViewModel.prepareServiceBucket(model.getData());
            binding.uptimeCard.renderChart(serviceMap);
        }
        updateUptimeView();
    }

    private void onHistoricalUptimeResult(EnchancedWanUpTimeModel model) {

        responseCount++;
        if (model != null && model.getData() != null && model.getData().size() > 0) {
            historicUptime = summaryViewModel.calculateUptime(model.getData());
        }
        updateUptimeView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment-scoped ViewModel; the data ViewModel below is shared with the activity and
        // answers isFeatureEnabled.
        summaryViewModel = ViewModelProviders.of(this).get(DeviceDetailsSummaryViewModel.class);
        dataViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        if (getArguments() != null) {
            routerId = getArguments().getString("router");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        calriLinViewModel = ViewModelProviders.of(this).get(CalriLinViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_summary_health, container, false);
        // Requests start before any observer exists; LiveData hands each new observer the latest
        // stored value, so answers that arrive first are still delivered.
        loadUptime();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers use the view lifecycle owner, so they stop before binding is cleared here.
        binding.unbind();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        observeViewModels();
        // The refresh listener is attached before the empty check, so with no router id only the
        // initial requests are skipped.
        String routerId = getArguments().getString("router");
        binding.refreshLayout.setOnRefreshListener(() -> onRefresh(routerId));
        if (TextUtils.isEmpty(routerId)) {
            return;
        }
        requestAllStatuses(routerId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
