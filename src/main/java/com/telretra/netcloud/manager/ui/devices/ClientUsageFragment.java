/*
 * Shows a router's client counts, LAN usage and a daily usage chart over seven days, filled from
 * LiveData in a fragment-scoped summary view model. loadData shows progress, zeroes the counters
 * and sends the client-count and usage requests. Observer callbacks then bump the counters, and
 * each card group is rendered only once the counters show that all of its inputs have arrived. The
 * filter dialog edits a map of connection types, and Apply rebuilds the filter list sent with
 * every request before reloading. Swipe-to-refresh and becoming the visible tab also call
 * loadData.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceDetailsSummaryViewModel;
import com.telretra.netcloud.manager.util.DataUsageClientCards;
import com.telretra.netcloud.manager.util.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.databinding2.DataUsageBinding;

public class ClientUsageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Counters that resetCounters zeroes at the start of each load. observedCount counts the
     * total-clients, total-clients-trend and total-usage results, and processUsageData acts when
     * it reaches 3. trendCount and usageCount record whether the usage trend and the average usage
     * have arrived.
     */
    private int observedCount = 0;
    private int trendCount = 0;
    private int usageCount = 0;
    /**
     * Counts the four client results; updateClientCards renders only when this equals exactly 4.
     */
    private int callbackCount = 0;
    private long totalClients = 0;
    private long totalClientsTrend = 0;
    private long averageClientsPerDay = 0;
    private long averageClientsPerDayTrend = 0;
    private long totalUsage=0;
    private long totalUsageTrend=0;
    protected AlertDialog filterDialog;
    /**
     * Committed filter choices, keyed by connection-type label with a Boolean checked value.
     * Insertion order is kept, so the filter list follows the order in which entries were first
     * toggled.
     */
    protected LinkedHashMap selectedStatuses = new LinkedHashMap();
    /**
     * Toggles made in the open dialog. They are merged into selectedStatuses only on Apply and are
     * cleared when the dialog next opens, so Cancel discards them.
     */
    protected LinkedHashMap pendingStatuses = new LinkedHashMap();
    /**
     * Labels passed with every request, rebuilt by buildFilterList, which never leaves it empty.
     * Before the first Apply it is still empty when loadData sends it.
     */
    protected ArrayList selectedFilters = new ArrayList();
    private DeviceDetailsDataViewModel deviceDataViewModel;
    private DataUsageBinding binding;
    private DeviceDetailsSummaryViewModel summaryViewModel;
    private SwipeRefreshLayout refreshLayout;

    public ClientUsageFragment() {
    }

    public static ClientUsageFragment newInstance() {
        ClientUsageFragment fragment = new ClientUsageFragment();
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
        // Without this, onCreateOptionsMenu is not called and the filter action would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu( final Menu menu, MenuInflater inflater ){
        inflater.inflate(R.menu.menu_interface, menu);
        MenuItem refreshItem = menu.findItem(R.id.action_filter);
        refreshItem.setVisible(true);
        // SRC_IN keeps the icon's shape but replaces its colour with the filter tint.
        refreshItem.getIcon().setColorFilter(getResources().getColor(R.color.cp_icon_filter), PorterDuff.Mode.SRC_IN);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_usage, container, false);
        refreshLayout = binding.refreshLayout;
        // Scoped to the activity, so the router id is shared with other fragments of the same
        // activity. The summary model below is scoped to this fragment alone.
        deviceDataViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        // The distance in pixels the user must pull before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(R.color.cpTeal60);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);

        summaryViewModel = ViewModelProviders.of(this).get(DeviceDetailsSummaryViewModel.class);
        // Must run after summaryViewModel is assigned. The observers are bound to the view
        // lifecycle, so they stop when the view is destroyed.
        observeViewModels();

        binding.clientUsageCards.setClient1Title(getString(R.string.average_clients_per_day_space));
        binding.clientUsageCards.setClient2Title(getString(R.string.total_no_of_clients));

        binding.lanUsageCards.setClient1Title(getString(R.string.total_client_usage));
        binding.lanUsageCards.setClient2Title(getString(R.string.average_usage_per_client));

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The filter action opens the dialog, and the superclass result is still returned for
        // every item, handled or not.
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRefresh() {
        // The pull spinner stays on until updateClientCards sees all four client results.
        loadData();
    }

    private void observeViewModels() {
        //observe card and chart data
        summaryViewModel.getTotalNoOfClients().observe(getViewLifecycleOwner(), this::onTotalClients);
        summaryViewModel.getTotalNoOfClientsTrend().observe(getViewLifecycleOwner(), this::onTotalClientsTrend);
        summaryViewModel.getAverageClientsPerDay().observe(getViewLifecycleOwner(), this::onAverageClientsPerDay);
        summaryViewModel.getAverageClientsPerDayTrend().observe(getViewLifecycleOwner(), this::onAverageClientsPerDayTrend);
        summaryViewModel.getTotalUsage().observe(getViewLifecycleOwner(), this::onTotalUsage);
        summaryViewModel.getAverageUsagePerClient().observe(getViewLifecycleOwner(), this::onAverageUsagePerClient);
        summaryViewModel.getTotalUsageTrend().observe(getViewLifecycleOwner(), this::onTotalUsageTrend);
        summaryViewModel.getAverageUsagePerClientTrend().observe(getViewLifecycleOwner(), this::onAverageUsagePerClientTrend);
        summaryViewModel.getChartData().observe(getViewLifecycleOwner(), this::updateChart);
    }

    private void rebuildAndReload() {
        buildFilterList();
        loadData();
    }

    private void loadData() {
        binding.clientUsageCards.showProgress();
        binding.lanUsageCards.showProgress();
        binding.dayUsageCard.setView("progress");

        // Must come before the requests, so counts left from a previous load cannot satisfy the
        // completion checks.
        resetCounters();

        String routerId = deviceDataViewModel.getRouterId();
        // Four requests cover every combination of the two flags, each over 7 days. Their results
        // feed the four client observers that together bring callbackCount to 4.
        summaryViewModel.callTotalNoOfClients(routerId, false, false, 7, selectedFilters);
        summaryViewModel.callTotalNoOfClients(routerId, false, true, 7, selectedFilters);
        summaryViewModel.callTotalNoOfClients(routerId, true, false, 7, selectedFilters);
        summaryViewModel.callTotalNoOfClients(routerId, true, true, 7, selectedFilters);

        // Its results drive the usage observers and the chart.
        summaryViewModel.clientByUsage(7, routerId, selectedFilters);
    }

    private void resetCounters() {
        observedCount = 0;
        trendCount = 0;
        usageCount = 0;
        callbackCount = 0;
    }

    /**
     * Counts toward both the client-card check and the usage check, so it calls both handlers.
     */
    private void onTotalClients(Double clients) {
        callbackCount++;
        observedCount++;
        totalClients = clients.longValue();
        updateClientCards();
        processUsageData();
    }

    private void onTotalClientsTrend(Double clients) {
        observedCount++;
        callbackCount++;
        totalClientsTrend = clients.longValue();
        updateClientCards();
        processUsageData();
    }

    /**
     * Counts only toward the client cards.
     */
    private void onAverageClientsPerDay(Double clients) {
        averageClientsPerDay = clients.longValue();
        callbackCount++;
        updateClientCards();
    }

    private void onAverageClientsPerDayTrend(Double clients) {
        averageClientsPerDayTrend = clients.longValue();
        callbackCount++;
        updateClientCards();
    }

    /**
     * processUsageData runs before this field is assigned, which is why it reads total usage from
     * the view model rather than from the field.
     */
    private void onTotalUsage(Long usage) {
        observedCount++;
        processUsageData();
        totalUsage = usage;
        binding.lanUsageCards.setClient1Value(DataUtil.parseData(totalUsage));
    }

    /**
     * Once usageCount is 1, a later processUsageData can take the trend branch if the usage trend
     * has also arrived.
     */
    private void onAverageUsagePerClient(Double usage) {
        usageCount++;
        processUsageData();
        binding.lanUsageCards.setClient2Value(DataUtil.parseData(usage.longValue()));
    }

    private void onTotalUsageTrend(Long usage) {
        trendCount++;
        processUsageData();
        totalUsageTrend = usage;
    }

    /**
     * Final step for the LAN cards: it hides their progress and compares the trend with the
     * average usage currently held by the view model.
     */
    private void onAverageUsagePerClientTrend(Double trend) {
        binding.lanUsageCards.hideProgress();
        long averageUsage = summaryViewModel.getAverageUsagePerClient().getValue().longValue();
        updateClient2Trend(trend.longValue(), averageUsage, binding.lanUsageCards);
    }

    /**
     * Acts only after total clients, its trend and total usage have arrived (observedCount 3).
     * While no average has arrived (usageCount 0), it asks the view model to derive the average
     * from total usage. Once the average and the usage trend have each arrived exactly once, it
     * derives the average trend and sets the total-usage trend. Example: if the results come in as
     * clients, clients trend, then usage, the count reaches 3 with usageCount 0, so only the
     * average is requested.
     */
    private void processUsageData() {
        if (observedCount == 3) {
            long totalUsage = summaryViewModel.getTotalUsage().getValue();
            if (trendCount == 1 && usageCount == 1) {
                long usageTrend = summaryViewModel.getTotalUsageTrend().getValue();
                summaryViewModel.processAverageUsagePerClientTrend(usageTrend);
                //update total usage card Trend
                updateClient1Trend(usageTrend, totalUsage, binding.lanUsageCards);
            }
            if (usageCount == 0) {
                summaryViewModel.processAverageUsagePerClient(totalUsage);
            }
        }
    }


    private void updateClientCards() {

        // The check is equality, not at-least, so a fifth client callback after a load does not
        // re-render.
        if (callbackCount == 4) {
            refreshLayout.setRefreshing(false);
            binding.clientUsageCards.hideProgress();

            // Average per day goes in slot 1 and total clients in slot 2, matching the titles set
            // in onCreateView.
            binding.clientUsageCards.setClient1Value(String.valueOf(averageClientsPerDay));
            updateClient1Trend(averageClientsPerDayTrend, averageClientsPerDay, binding.clientUsageCards);

            binding.clientUsageCards.setClient2Value(String.valueOf(Math.abs(totalClients)));
            updateClient2Trend(totalClientsTrend, totalClients, binding.clientUsageCards);
        }

    }

    /**
     * Sets the slot-1 trend label. A zero trend or a zero base shows "no trend data". Otherwise
     * the view model's trend value becomes a one-decimal percentage of its magnitude, so −0.1234
     * shows "12.3%" and the arrow icon gives the direction. Locale.US keeps the decimal separator
     * a dot on every device.
     */
    private void updateClient1Trend(long trend, long avg, DataUsageClientCards vwCard) {
        if (trend == 0 || avg == 0) {
            vwCard.setClient1Trend(getString(R.string.no_trend_data), "");
        } else {
            double trendValue = summaryViewModel.caluclateTrendValue(trend, avg);
            double trendPerc = Math.abs(trendValue) * 100;
            // Only an exact zero shows "no change": a value of 0.0004 still formats as "0.0%".
            if (trendPerc == 0.0) {
                vwCard.setClient1Trend(getString(R.string.no_change), "");
            } else {
                vwCard.setClient1Trend(
                        String.format(Locale.US, "%.1f%%", trendPerc),
                        summaryViewModel.getArrowIcon(avg, trend)
                );
            }
        }
    }

    /**
     * Applies the same rules as updateClient1Trend to the second slot.
     */
    private void updateClient2Trend(long trend, long avg, DataUsageClientCards vwCard) {
        if (trend == 0 || avg == 0) {
            vwCard.setClient2Trend(getString(R.string.no_trend_data), "");
        } else {
            double trendValue = summaryViewModel.caluclateTrendValue(trend, avg);
            double trendPerc = Math.abs(trendValue) * 100;
            if (trendPerc == 0.0) {
                vwCard.setClient2Trend(getString(R.string.no_change), "");
            } else {
                vwCard.setClient2Trend(
                        String.format(Locale.US, "%.1f%%", trendPerc),
                        summaryViewModel.getArrowIcon(avg, trend)
                );
            }
        }
    }

    /**
     * An empty map shows the no-data state; otherwise the map goes to the chart card unchanged.
     */
    private void updateChart(HashMap map) {
        if (map.size() > 0) {
            binding.dayUsageCard.setView("chartView");
            binding.dayUsageCard.customChartConfig(map);
        } else {
            binding.dayUsageCard.setView("noData");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // binding is null until onCreateView, so visibility changes before the view exists are
        // ignored. After that, every time the tab becomes visible it reloads.
        if (binding != null && isVisibleToUser) {
            loadData();
        }
    }


    public void showFilterDialog() {

        pendingStatuses.clear();
        final String[] dataSource = getResources().getStringArray(R.array.network_status_array);
        boolean[] dataSourceArr = getSelectedFlags(dataSource);

        filterDialog = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme)
                .setTitle(getString(R.string.data_source))
                .setMultiChoiceItems(dataSource, dataSourceArr, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        pendingStatuses.put(dataSource[which], isChecked);
                    }
                })
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // putAll overwrites only the labels toggled in this dialog; the others
                        // keep their previous state.
                        selectedStatuses.putAll(pendingStatuses);
                        // Uses the static helper with the outer instance, because "this" inside
                        // the listener refers to the listener.
                        refreshAfterFilter(ClientUsageFragment.this);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();

        filterDialog.show();
    }

    /**
     * Labels never stored in selectedStatuses start unchecked.
     */
    private boolean[] getSelectedFlags(String[] dataSource) {
        int size = dataSource.length;
        boolean[] flags = new boolean[size];
        for (int i = 0; i < size; i++) {
            Boolean isChecked = (Boolean) selectedStatuses.get(dataSource[i]);
            if (isChecked != null) {
                flags[i] = isChecked;
            }
        }
        return flags;
    }

    private void buildFilterList() {
        selectedFilters.clear();

        String ethernet = getString(R.string.ethernet);
        String wifi = getString(R.string.wifi);
        String unknown = getString(R.string.unknown);
        String bluetooth = getString(R.string.bluetooth_filter);

        // Checked keys are added in the map's insertion order.
        for (Object o : selectedStatuses.entrySet()) {
            final HashMap.Entry mapElement = (HashMap.Entry) o;
            Boolean isChecked = (Boolean) mapElement.getValue();

            if (isChecked) {
                selectedFilters.add((String) mapElement.getKey());
            }
        }

        // With nothing checked, the filter falls back to all four connection types. Example:
        // unchecking every item and applying sends the ethernet, wifi, unknown and bluetooth
        // labels.
        if (selectedFilters.isEmpty()) {
            selectedFilters.add(ethernet);
            selectedFilters.add(wifi);
            selectedFilters.add(unknown);
            selectedFilters.add(bluetooth);
        }
    }

    static void refreshAfterFilter(ClientUsageFragment fragment) {
        fragment.rebuildAndReload();
    }

}
