/*
 * Shows a set of charts titled RSRP, RSRQ, SINR and RSSI for one router, plus 5G and 5G high-band
 * charts when the data reports them. Data comes through CalriLinViewModel. Either a delayed
 * one-off load or a websocket connection fills it. Its chartsResult LiveData then fires, and
 * updateCharts redraws each chart from that map and the view model's series, ranges and live flag.
 * All methods share the binding, which onDestroyView nulls, and the view model's live flag decides
 * whether swipes reload, whether onStart reconnects and which filter row is seeded.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertItem;
import com.telretra.netcloud.manager.model.CalriLinViewModel;
import com.telretra.netcloud.manager.model.SelectableItem;
import com.telretra.netcloud.manager.util.DataUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import app.databinding2.DeviceChartsBinding;
import filter.FilterSelection;
import filter.PortFilterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DeviceCalriLinFragment extends Fragment implements FilterSelection.OnItemSelectedListener {

    /**
     * Read from the "router" argument in onCreateView and passed to every load and websocket
     * connect.
     */
    private String routerName = "";

    /**
     * A null or empty value, as when the argument is missing, makes isLiveStatsEnabled return
     * false.
     */
    private String firmwareVersion = "";

    private CalriLinViewModel viewModel;

    private DeviceChartsBinding binding;
    /**
     * Raw map keyed by filter row name; each dialog opening rebuilds it with one entry for the
     * current mode before handing it to PortFilterAdapter.
     */
    protected LinkedHashMap filterSelections = new LinkedHashMap();

    private RecyclerView recyclerView;
    protected AlertDialog alertDialog;
    private PortFilterAdapter adapter;
    /**
     * Set to 1 by buildFilterItems and then passed to the adapter, so it only holds a value after
     * that call.
     */
    private int selectedFilter;
    /**
     * Last row tapped in the filter dialog; the Apply button reads it, and nothing clears it
     * between dialog openings.
     */
    private SelectableItem selectedItem;

    // Reloads the chart data after a short delay on the main thread
    private void postLoad() {
        // The main looper makes the load, and its access to the binding, run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::loadNetDevices, 1000);
    }

    private void loadNetDevices() {
        // The view may be destroyed during the delay; onDestroyView sets binding to null, so a
        // late load is dropped instead of touching released views.
        if (null != binding) {
            // Only the four base charts get a progress view here; the 5G charts get theirs inside
            // updateCharts.
            binding.chartOne.setView("progress");
            binding.chartThree.setView("progress");
            binding.chartFour.setView("progress");
            binding.chartFive.setView("progress");
            viewModel.getNetDevices(routerName);
        }
    }

    private void onSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        // The pull spinner is stopped at once; the charts' own progress views show loading
        // instead.
        swipeRefresh.setRefreshing(false);
        // In live mode the websocket keeps the data current, so a pull does not start a fetch.
        if(!viewModel.isLive()) {
            postLoad();
        }
    }

    private void onFilterClicked(View view) {
        showFilterDialog();
    }

    /**
     * Called from the chartsResult observer. Each chart is handed the same map, device map,
     * min/max series, x ranges and live flag, and differs only in the metric name passed first.
     */
    private void updateCharts(HashMap map) {
        binding.chartOne.updateChart(
                "RSRP",
                map,
                viewModel.getNetDevicesHashMap(),
                viewModel.getMinMaxSeriesHashMap(),
                viewModel.xMinMaxList,
                viewModel.isLive()
        );
        binding.chartThree.updateChart(
                "RSRQ",
                map,
                viewModel.getNetDevicesHashMap(),
                viewModel.getMinMaxSeriesHashMap(),
                viewModel.xMinMaxList,
                viewModel.isLive()
        );
        binding.chartFour.updateChart(
                "SINR",
                map,
                viewModel.getNetDevicesHashMap(),
                viewModel.getMinMaxSeriesHashMap(),
                viewModel.xMinMaxList,
                viewModel.isLive()
        );
        binding.chartFive.updateChart(
                "RSSI",
                map,
                viewModel.getNetDevicesHashMap(),
                viewModel.getMinMaxSeriesHashMap(),
                viewModel.xMinMaxList,
                viewModel.isLive()
        );
        // One TRUE entry is enough to show the three 5G charts, e.g. [false, true] shows them.
        if(viewModel.getIs5gSupported().contains(Boolean.TRUE)) {
            binding.dividerTwo.setVisibility(View.VISIBLE);
            binding.chartSix.setVisibility(View.VISIBLE);
            binding.chartSix.setView("progress");
            binding.chartSix.setChartTitle("RSRP 5G");
            binding.chartSix.updateChart(
                    "RSRP 5G",
                    map,
                    viewModel.getNetDevicesHashMap(),
                    viewModel.getMinMaxSeriesHashMap(),
                    viewModel.xMinMaxList,
                    viewModel.isLive()
            );
            binding.dividerThree.setVisibility(View.VISIBLE);
            binding.chartSeven.setVisibility(View.VISIBLE);
            binding.chartSeven.setChartTitle("RSRQ 5G");
            binding.chartSeven.setView("progress");
            binding.chartSeven.updateChart(
                    "RSRQ 5G",
                    map,
                    viewModel.getNetDevicesHashMap(),
                    viewModel.getMinMaxSeriesHashMap(),
                    viewModel.xMinMaxList,
                    viewModel.isLive()
            );
            binding.dividerFour.setVisibility(View.VISIBLE);
            binding.chartEight.setVisibility(View.VISIBLE);
            binding.chartEight.setChartTitle("SINR 5G");
            binding.chartEight.setView("progress");
            binding.chartEight.updateChart(
                    "SINR 5G",
                    map,
                    viewModel.getNetDevicesHashMap(),
                    viewModel.getMinMaxSeriesHashMap(),
                    viewModel.xMinMaxList,
                    viewModel.isLive()
            );
        }
        // Same rule for high-band. These charts are only made visible here and never hidden again,
        // so a later update without 5G data leaves them as they were.
        if(viewModel.getIs5gHighBandSupported().contains(Boolean.TRUE)) {
            binding.dividerFive.setVisibility(View.VISIBLE);
            binding.chartNine.setVisibility(View.VISIBLE);
            binding.chartNine.setView("progress");
            binding.chartNine.setChartTitle("RSRP 5G High-Band");
            binding.chartNine.updateChart(
                    "RSRP 5G High-Band",
                    map,
                    viewModel.getNetDevicesHashMap(),
                    viewModel.getMinMaxSeriesHashMap(),
                    viewModel.xMinMaxList,
                    viewModel.isLive()
            );
            binding.dividerSix.setVisibility(View.VISIBLE);
            binding.chartTen.setVisibility(View.VISIBLE);
            binding.chartTen.setChartTitle("RSRQ 5G High-Band");
            binding.chartTen.setView("progress");
            binding.chartTen.updateChart(
                    "RSRQ 5G High-Band",
                    map,
                    viewModel.getNetDevicesHashMap(),
                    viewModel.getMinMaxSeriesHashMap(),
                    viewModel.xMinMaxList,
                    viewModel.isLive()
            );
            // High-band SINR reuses chartTwo and dividerOne rather than a further chart.
            binding.dividerOne.setVisibility(View.VISIBLE);
            binding.chartTwo.setVisibility(View.VISIBLE);
            binding.chartTwo.setChartTitle("SINR 5G High-Band");
            binding.chartTwo.setView("progress");
            binding.chartTwo.updateChart(
                    "SINR 5G High-Band",
                    map,
                    viewModel.getNetDevicesHashMap(),
                    viewModel.getMinMaxSeriesHashMap(),
                    viewModel.xMinMaxList,
                    viewModel.isLive()
            );
        }
    }

    /**
     * Argument keys must match those read in onCreateView, "router" and "firmware_version".
     */
    public static Fragment newInstance(String router, String firmwareVersion,boolean isMocked, String mockUrl) {
        Fragment fragment = new DeviceCalriLinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("router", router);
        bundle.putString("firmware_version", firmwareVersion);
        bundle.putBoolean("isMocked", isMocked);
        bundle.putString("mockUrl", mockUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Same progress views as loadNetDevices, but data then arrives through the view model's
     * websocket rather than one fetch.
     */
    private void connectWebSocket() {
        binding.chartOne.setView("progress");
        binding.chartThree.setView("progress");
        binding.chartFour.setView("progress");
        binding.chartFive.setView("progress");
        viewModel.connectWebSocket(routerName);
    }

    @Override
    public void onItemSelected(SelectableItem item, int position) {
        // Only records the tap; nothing changes until Apply is pressed.
        selectedItem = item;

    }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the live flag and loaded data outlive a recreated view as
        // long as the fragment instance lives.
        viewModel = ViewModelProviders.of(this).get(CalriLinViewModel.class);

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_cellular_health_charts,
                container,
                false);
        // Although called before the arguments are read, the load fires a second later, after this
        // method returns, so routerName is set by then.
        postLoad();
        if(getArguments() != null) {
            routerName = getArguments().getString("router");
            firmwareVersion = getArguments().getString("firmware_version");
        }
        // Must come after firmwareVersion is read, since the check returns false on an empty
        // version. When enabled, the fragment starts in live mode with the footer shown.
        if (isLiveStatsEnabled()) {
            viewModel.setLive(true);
            binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
        SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh(swipeRefresh));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding is what makes the check in loadNetDevices drop delayed loads
        // scheduled before this point.
        binding.unbind();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reopens the live stream that onStop closed. On the first start the net devices are not
        // loaded yet; the delayed load connects once they are.
        if (viewModel != null && viewModel.isLive() && !viewModel.getNetDevicesHashMap().isEmpty()) {
            connectWebSocket();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closing here stops the stream while the fragment is not started; onStart reopens it if
        // live data was already loaded.
        if (viewModel != null) {
            viewModel.closeWebSocket();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh icon opens the filter dialog rather than reloading directly.
        binding.refreshIcon.setOnClickListener(viewClick -> onFilterClicked(viewClick));
        if (isLiveStatsEnabled()) {
            binding.iconImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink));
        }
        binding.chartOne.setChartTitle("RSRP");
        binding.chartThree.setChartTitle("RSRQ");
        binding.chartFour.setChartTitle("SINR");
        binding.chartFive.setChartTitle("RSSI");
        // Bound to the view lifecycle owner, so updates stop before onDestroyView nulls the
        // binding.
        viewModel.getChartsResult().observe(getViewLifecycleOwner(), map -> {
            updateCharts(map);
        });
    }

    /**
     * Always returns the same three rows, Date Range, Live and Last 24 Hours, and showFilterDialog
     * passes that count of 3 to the adapter.
     */
    public List buildFilterItems() {
        // showFilterDialog relies on this side effect to set selectedFilter before it builds the
        // adapter.
        selectedFilter = 1;
        List items = new ArrayList();
        items.add(new AlertItem("Date Range", false, true));
        items.add(new AlertItem("Live", false, false));
        items.add(new AlertItem("Last 24 Hours", false, false));
        return items;
    }

    // Live stats need both preference flags and firmware newer than 7.21.90
    public boolean isLiveStatsEnabled() {
        // The empty check runs first, so a null or empty version never reaches the preference
        // lookups or VersionCompare. Both stored booleans must be true as well.
        return !TextUtils.isEmpty(firmwareVersion)
                && PreferenceUtil.getIns().getStoredBoolean("INTERIM_SHOW_LIVE_STATS_CELLULAR_HEALTH_MOBILE")
                && PreferenceUtil.getIns().getStoredBoolean("BASIC_LIVE_STATS")
                && DataUtil.VersionCompare(firmwareVersion, "7.21.90") == 1;
    }

    public void showFilterDialog() {
        // Building the dialog needs the activity; when the fragment is detached nothing is shown.
        if (getActivity() == null) return;
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_filter_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setPositiveButton(getResources().getString(R.string.apply), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null selection, from pressing Apply without ever tapping a row, falls
                        // into the else branch, which turns live mode off and reloads even if it
                        // was on.
                        if (selectedItem != null && ("Live").equalsIgnoreCase(selectedItem.getName())) {
                            // Live row: set the flag, show the blinking indicator, then open the
                            // stream.
                            viewModel.setLive(true);
                            binding.liveIndicator.setVisibility(View.VISIBLE);
                            binding.iconImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink));
                            binding.iconImage.setVisibility(View.VISIBLE);
                            connectWebSocket();
                        } else {
                            // Any other row, including Date Range, closes the stream and schedules
                            // a reload one second later.
                            viewModel.setLive(false);
                            viewModel.closeWebSocket();
                            binding.liveIndicator.setVisibility(View.GONE);
                            binding.iconImage.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink_out));
                            binding.iconImage.setVisibility(View.GONE);
                            postLoad();
                        }
                    }
                });


        builder.setView(dialogLayout);
        recyclerView = dialogLayout.findViewById(R.id.alert_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        List list = buildFilterItems();
        // Cleared so only the current mode's key remains; e.g. in live mode the map holds just
        // Live=true.
        filterSelections.clear();
        if(viewModel.isLive()) {
            filterSelections.put("Live", true);
        } else {
            filterSelections.put("Last 24 Hours", true);
        }
        // This fragment, as the FilterSelection.OnItemSelectedListener, is passed with the rows,
        // the seeded map, "All", selectedFilter and the row count.
        adapter = new PortFilterAdapter(DeviceCalriLinFragment.this, list, filterSelections, "All", selectedFilter, list.size());
        recyclerView.setAdapter(adapter);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
