/*
 * Shows one router's home summary. The device comes from an activity-scoped
 * DeviceDetailsDataViewModel and is bound into the summary, info, config and connection panels,
 * and the status, gateway, location, update and uplink rows are coloured to match. A pull to
 * refresh, or the first load, asks a fragment-scoped DeviceViewModel for the device, its location
 * (only when the geo view is enabled) and its battery status. The results come back through
 * LiveData observers tied to the view lifecycle. bindDeviceWhenReady counts the device and
 * location arrivals and rebinds once the expected number has come in. Battery data flows from
 * isBatteryShown to getBatteryInfo and then into a BatteryAdapter, and a separate stop signal is
 * what ends the refresh spinner.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DeviceApiResult;
import com.telretra.netcloud.manager.api.LocationApiResult;
import com.telretra.netcloud.manager.model.AsyncTaskData;
import com.telretra.netcloud.manager.model.BatteryInfo;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.model.LocationData;
import com.telretra.netcloud.manager.model.NetDevices;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import app.databinding2.CoordinatorRefreshBinding;

public class DetailHomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fragment-scoped, so its API calls and LiveData belong to this fragment alone, unlike
     * dataViewModel, which the host activity shares.
     */
    protected DeviceViewModel deviceViewModel;
    private RouterDevice device;
    private DeviceDetailsDataViewModel dataViewModel;
    private LocationData locationData;

    private View rootView;
    private String gatewayStateDetails;
    private LayoutInflater inflater;
    private ViewGroup container;
    protected SwipeRefreshLayout swipeRefresh;

    protected CoordinatorRefreshBinding binding;

    /**
     * Stays an empty list while no device is known, so updateWanConnection's loop simply does
     * nothing.
     */
    private ArrayList<NetDevices> netDevices = new ArrayList<>();
    /**
     * Replaced in onCreate by the list held in the shared view model, which findNextUpdateDate
     * then searches.
     */
    private ArrayList<AsyncTaskData> asyncTasks = new ArrayList<>();

    /**
     * Number of successful device or location results received since the last rebind. It is reset
     * to zero in bindDeviceWhenReady.
     */
    private int pendingLoads;

    /**
     * Raw maps keyed by the lowercased gateway state, so values are cast to int when read. Only
     * "ok" and "error" have a colour, and any state missing from statusIcons falls back to a
     * default icon in updateStatusViews.
     */
    private static HashMap statusIcons = new HashMap();
    private static HashMap statusColors = new HashMap();

    static {
        statusIcons.put("error", R.drawable.baseline_error_black_24dp);
        statusIcons.put("pending",R.drawable.icons8_view_more_48);
        statusIcons.put("downloading",R.drawable.icons8_view_more_48);
        statusIcons.put("stopped",R.drawable.icons8_view_more_48);
        statusIcons.put("started",R.drawable.icons8_view_more_48);
        statusIcons.put("warn",R.drawable.icons8_view_more_48);
        statusIcons.put("installing",R.drawable.icons8_view_more_48);
        statusIcons.put("ok",R.drawable.baseline_check_circle_black_24dp);
        statusColors.put("ok",R.color.cpGreen);
        statusColors.put("error",R.color.cpRed);
    }

    /**
     * The argument bundle is empty and nothing reads it, because the device is taken from the
     * activity's view model instead.
     */
    public static DetailHomeFragment newInstance() {
        final DetailHomeFragment fragment = new DetailHomeFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected Context context;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity returns the same instance the host activity filled, which is
        // how the current device and async tasks reach this fragment.
        dataViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        device = dataViewModel.getCurrentDeviceInfo();
        asyncTasks = dataViewModel.getAsyncTasksData();
        deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
        // Kept for resource lookups and toasts in updateStatusViews and the click listeners.
        context = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_home, container, false);
        rootView = binding.getRoot();

        // When the view model has no device yet, the panels stay unbound until onDeviceResult
        // delivers one through bindDeviceWhenReady.
        if ( device != null ) {
            binding.appBarContent.summaryPanel.setRouterDevice(device);
            binding.appBarContent.infoPanel.setDevice(device);
            binding.appBarContent.configPanel.setDevice(device);
            binding.appBarContent.connectionPanel.bindRouter(device);
        }
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        // Per the SwipeRefreshLayout API, this value is a pull distance in pixels.
        swipeRefresh.setDistanceToTriggerSync(400);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.cpTeal60);
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        swipeRefresh.setRefreshing(false);
        // The observers are attached before isBatteryStatusShown runs, so its outcome reaches
        // onBatteryShown and onStopBatteryApi.
        observeViewModel();
        updateStatusViews();
        if ( device != null )
            deviceViewModel.isBatteryStatusShown(device.getProductId());
        // The spinner starts on. In this class only onStopBatteryApi receiving true turns it off
        // again.
        swipeRefresh.setRefreshing(true);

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
        // With no device nothing is requested, and the spinner is not started.
        if ( device != null ) {
            swipeRefresh.setRefreshing(true);
            // Tells onBatteryShown that a pull already turned the spinner on. onBatteryInfo clears
            // the flag once battery items arrive.
            refreshRequested = true;
            deviceViewModel.callSingleDeviceApi(device.getDeviceId());

            // The location call is made under the same shouldShowGeoView condition that
            // bindDeviceWhenReady uses to expect two results instead of one.
            if (dataViewModel.shouldShowGeoView())
                deviceViewModel.callCurrentKnownLocationApi(device.getDeviceId());
            deviceViewModel.isBatteryStatusShown(device.getProductId());

            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", DetailHomeFragment.class.getName(),
                    "DetailHomeFragment_callSingleDeviceApi");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reads the current device and sets every status row. With no device, the status defaults to
     * "online" (green), the gateway state to an empty string and the location mode to empty.
     */
    private void updateStatusViews() {
        //Network, Device Status
        String deviceStatus = "online", locationServiceMode = "";
        if ( device != null ) {
            deviceStatus = device.getDeviceStatus();
            locationServiceMode = device.getLocationServiceMode();
        }

        TextView status = rootView.findViewById(R.id.status);
        // "online" shows green, "offline" red, and any other value yellow. The comparison ignores
        // case.
        if (deviceStatus.equalsIgnoreCase("online"))
            status.setTextColor(getResources().getColor(R.color.cpGreen));
        else if (deviceStatus.equalsIgnoreCase("offline"))
            status.setTextColor(getResources().getColor(R.color.cpRed));
        else
            status.setTextColor(getResources().getColor(R.color.cpYellow));

        //Gateway State
        TextView nc_gateway_state = rootView.findViewById(R.id.nc_gateway_state_details);
        // Lowercased so the result can match the lowercase keys of statusIcons and statusColors.
        final String strGatewayState = device != null ? this.device.getOverlayGatewayState().toLowerCase() : "";
        final ImageView nc_gateway_state_icon = rootView.findViewById(R.id.nc_gateway_icon);
        final Object stateLookup = statusIcons.get(strGatewayState);
        // An unknown state, including the empty string used when there is no device, gets the add
        // icon.
        final int iconState = stateLookup==null?R.drawable.icons8_add_24:(int)statusIcons.get(strGatewayState);

        Drawable icon = context.getResources().getDrawable(iconState);

        // Only these two states have a colour, so every other state keeps the drawable's own tint
        // and the text's current colour.
        if ( strGatewayState.equalsIgnoreCase("error") || strGatewayState.equalsIgnoreCase("ok")) {
            int color = context.getResources().getColor((int) statusColors.get(strGatewayState));
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            nc_gateway_state.setTextColor(color);
        }

        nc_gateway_state_icon.setImageDrawable(icon);

        final String strGatewayStateDetails = device != null ? this.device.getOverlayGatewayStateDetails() : "";
        // Empty details are shown as the not_installed string, so gatewayStateDetails is never
        // left as an empty device value.
        if ( strGatewayStateDetails.isEmpty() )
            gatewayStateDetails = getResources().getString(R.string.not_installed);
        else
            gatewayStateDetails = strGatewayStateDetails;

        //Location Service
        TextView location_services_status = rootView.findViewById(R.id.location_services_status);
        // Any non-empty location service mode counts as enabled, whatever its value.
        if(!TextUtils.isEmpty(locationServiceMode)){
            location_services_status.setText(R.string.enabled);
        }else {
            location_services_status.setText(R.string.disabled);
        }

        // Capitalize first character of gatewayStateDetails
        String firstLetter = gatewayStateDetails.substring(0, 1).toUpperCase();
        // Normalises case to first letter upper and the rest lower, for example "RUNNING OK"
        // becomes "Running ok".
        gatewayStateDetails = firstLetter + gatewayStateDetails.substring(1).toLowerCase();

        // An error state shows intervention_required on screen, while tapping still reveals the
        // full details text.
        if (strGatewayState.equalsIgnoreCase("error")) {
            nc_gateway_state.setText(getString(R.string.intervention_required));
        } else nc_gateway_state.setText(gatewayStateDetails);

        // The text and the icon both show the same toast. Each listener reads the
        // gatewayStateDetails field at click time, so it shows the latest bound value.
        nc_gateway_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtil.showCustomToast(context, gatewayStateDetails, v);
            }
        });

        nc_gateway_state_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DialogUtil.showCustomToast(context, gatewayStateDetails, v);
            }
        });


        //Update
        LinearLayout update_schedule_layout = rootView.findViewById(R.id.update_schedule_layout);
        {
            // The update row is hidden when no future task exists for the device's group.
            String date = findNextUpdateDate();
            if (date != null) {
                TextView update = rootView.findViewById(R.id.update);
                update.setText(date);
                update_schedule_layout.setVisibility(View.VISIBLE);
            } else
                update_schedule_layout.setVisibility(View.GONE);
        }

        //Uplink
        updateWanConnection();
        // The Bluetooth label is hidden when there is no device or when the radio value is an
        // empty string.
        if (device == null || this.device.getBluetoothRadio().equals("")) {
            binding.appBarContent.summaryPanel.bluetoothLabel.setVisibility(View.GONE);
        } else {
            binding.appBarContent.summaryPanel.bluetoothLabel.setVisibility(View.VISIBLE);
        }
    }

    private void bindDeviceWhenReady() {
        pendingLoads ++;

        // Counts arrivals from onDeviceResult and onLocationResult. Cards and status views are
        // rebound once every expected result has arrived (two with the geo view, one without),
        // and then the count restarts at zero.
        if ( pendingLoads >= (dataViewModel.shouldShowGeoView() ? 2 : 1) ) {
            if ( device != null ) {

                // The last successfully received location is attached to the device before
                // binding, so the panels can show it.
                if ( locationData != null )
                    device.setLocationData(locationData);

                binding.appBarContent.summaryPanel.setRouterDevice(device);
                binding.appBarContent.infoPanel.setDevice(device);
                binding.appBarContent.configPanel.setDevice(device);
                binding.appBarContent.connectionPanel.bindRouter(device);
                netDevices = device.getNetDevices();
                updateStatusViews();
            }

            // The count resets even when device is null, so the next round starts from zero.
            pendingLoads = 0;
        }
    }

    /**
     * Chooses one WAN interface to describe in the uplink row. Among connected interfaces with
     * priority of 0 or more, the one with the lowest priority wins. Otherwise the first connected
     * interface with a negative priority is used. Failing both, it falls back to the best
     * non-connected candidate found during the scan.
     */
    private void updateWanConnection() {
        TextView uplinkConnection = rootView.findViewById(R.id.wan_connection);

        ArrayList<NetDevices> multipleConnection = new ArrayList<>();
        NetDevices primaryConnection = null, availableNetDevices = null;

        if ( device != null )
            netDevices = device.getNetDevices();

        // Only entries whose mode is "wan" are considered. The first of them becomes the fallback
        // candidate even if its state is empty.
        for (NetDevices netDevice : netDevices) {
            if (netDevice.getMode().equals("wan")) {
                if (availableNetDevices == null) availableNetDevices = netDevice;
                String connectionState = netDevice.getConnectionState();
                float priority = netDevice.getPriority();
                // Entries with an empty state never become the primary interface, and they are
                // never used to replace the fallback.
                if (TextUtils.isEmpty(connectionState)) continue;

                if (connectionState.equals("connected") && priority >= 0) {
                    multipleConnection.add(netDevice);
                } else if (connectionState.equals("connected") && primaryConnection == null) {
                    primaryConnection = netDevice;
                }

                // The candidate is upgraded based on its own state. From connecting it moves only
                // to available. From unplugged it moves to anything except unplugged or
                // disconnected. From disconnected it moves to anything except disconnected. For
                // example, disconnected, then connecting, then available ends on connecting,
                // because a connecting candidate only moves to available.
                if (availableNetDevices.getConnectionState() == null) continue;
                switch (availableNetDevices.getConnectionState()) {
                    case "connecting":
                        if (connectionState.equals("available")) {
                            availableNetDevices = netDevice;
                        }
                        break;
                    case "unplugged":
                        if (!connectionState.equals("unplugged") && !connectionState.equals("disconnected"))
                            availableNetDevices = netDevice;
                        break;
                    case "disconnected":
                        if (!connectionState.equals("disconnected")) {
                            availableNetDevices = netDevice;
                        }
                        break;
                    default:
                        break;
                }

            }

        }
        // Picks the lowest priority value, and ties keep the earlier entry. With priorities 2.0,
        // 1.0 and 1.0, the second entry is chosen.
        if (multipleConnection.size() > 0) {
            float primary = multipleConnection.get(0).getPriority();
            primaryConnection = multipleConnection.get(0);
            for (int i = 1; i < multipleConnection.size(); i++) {
                if (primary > multipleConnection.get(i).getPriority()) {
                    primary = multipleConnection.get(i).getPriority();
                    primaryConnection = multipleConnection.get(i);
                }
            }
        } else if (primaryConnection == null) {
            primaryConnection = null;
        }

        // A connected interface always overrides the fallback candidate.
        if (primaryConnection != null) {
            availableNetDevices = primaryConnection;
        }

        // The text colour follows the connection state, and the text itself follows the interface
        // type: the state in upper case for ethernet, the SSID for wwan, and the service type in
        // upper case for the cellular-style types.
        if (availableNetDevices != null && availableNetDevices.getConnectionState() != null && availableNetDevices.getType() != null) {
            switch (availableNetDevices.getConnectionState()) {
                case "connected":
                    uplinkConnection.setTextColor(getResources().getColor(R.color.cpGreen, null));
                    break;
                case "unplugged":
                case "disconnected":
                    uplinkConnection.setTextColor(getResources().getColor(R.color.cpRed, null));
                    break;
                case "connecting":
                case "available":
                    uplinkConnection.setTextColor(getResources().getColor(R.color.cpYellow, null));
                    break;
                default:
                    uplinkConnection.setTextColor(getResources().getColor(R.color.cpRed, null));
                    break;
            }
            switch (availableNetDevices.getType()) {
                case "ethernet":
                    uplinkConnection.setText(availableNetDevices.getConnectionState().toUpperCase());
                    break;
                case "wwan":
                    uplinkConnection.setText(String.valueOf(availableNetDevices.getSsid()));
                    break;
                case "lte":
                case "modem":
                case "wimax":
                case "mdm":
                case "http":
                    uplinkConnection.setText(availableNetDevices.getServiceType().toUpperCase());
                    break;
                case "unknown":
                    uplinkConnection.setText("Unknown");
                    break;
                default:
                    uplinkConnection.setText("Unknown");
                    break;
            }
        } else {
            // Reached when there is no WAN entry at all, or when the chosen one lacks a state or a
            // type.
            uplinkConnection.setText("Unknown");
            uplinkConnection.setTextColor(getResources().getColor(R.color.cpRed, null));
        }
    }

    /**
     * True from a pull to refresh until battery items arrive in onBatteryInfo.
     */
    boolean refreshRequested;

    /**
     * This is the only place in the class that turns the refresh spinner off.
     */
    private void onStopBatteryApi(Boolean stop) {
        if (stop)
            swipeRefresh.setRefreshing(false);
    }

    /**
     * When the battery is to be shown, the spinner is turned on, unless a pull already did so, and
     * battery info is requested for the current device.
     */
    private void onBatteryShown(Boolean show) {
        if (show) {
            if (!refreshRequested)
                swipeRefresh.setRefreshing(true);
            deviceViewModel.getBatteryInfo(device.getDeviceId());
        }
    }


    private void onLocationResult(LocationApiResult result) {
        // Null or failed results are ignored and do not count toward bindDeviceWhenReady, so the
        // rebind waits for a successful one.
        if ( result != null && result.isSuccessful() ) {
            locationData = result.getLocationData();
            bindDeviceWhenReady();
        }
    }

    private void onDeviceResult(DeviceApiResult result) {
        if ( result != null && result.isSuccessful() ) {
            // The fresh device replaces the one taken from the shared view model. Only this
            // fragment's copy changes.
            device = result.getSingleDevice();
            bindDeviceWhenReady();

            AnalyticsUtil.getInstance(context).logEvent("api_event", DeviceDetailActivity.class.getName(),
                    "DeviceDetailActivity_DeviceApiResult_success");
        }
    }


    BatteryAdapter adapter;

    /**
     * The adapter is created once and reused. The layout manager and adapter are set again on each
     * non-empty result, while a null or empty result leaves the current list as it is.
     */
    private void onBatteryInfo(BatteryInfo info) {

        if (info!=null && info.batteryInfoList !=null && !info.batteryInfoList.isEmpty()) {
            if (adapter==null)
                adapter = new BatteryAdapter();

            refreshRequested = false;
            binding.appBarContent.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.appBarContent.recyclerView.setAdapter(adapter);
            adapter.setItems(info.batteryInfoList);
        }
    }

    /**
     * Each observer uses the view lifecycle owner, so it stops when the view is destroyed and is
     * attached again when a new view is created.
     */
    private void observeViewModel() {
        Observer<DeviceApiResult> deviceObserver = new Observer<DeviceApiResult>() {
            @Override
            public void onChanged(final DeviceApiResult result) {
                onDeviceResult(result);
            }};

        deviceViewModel.getDeviceResult().observe(getViewLifecycleOwner(), deviceObserver);

        deviceViewModel.getLocationResult().observe(this.getViewLifecycleOwner(), result -> onLocationResult(result));

        deviceViewModel.getStopBatterApi().observe(this.getViewLifecycleOwner(), result -> onStopBatteryApi(result));

        deviceViewModel.isBatteryShown().observe(this.getViewLifecycleOwner(), result -> onBatteryShown(result));

        deviceViewModel.getBatteryInfoLiveData().observe(this.getViewLifecycleOwner(), batteryInfo -> onBatteryInfo(batteryInfo));
    }

    /**
     * Among tasks in the device's group, returns the run date string of the one due soonest after
     * now, or null if none is due. For example, with now at 1000 and run times of 900, 1500 and
     * 1200, the task at 900 is skipped as past and 1200 wins with a difference of 200.
     */
    private String findNextUpdateDate() {
        if ( device == null || asyncTasks.size() == 0 )
            return null;

        long currentDate = new GregorianCalendar().getTimeInMillis();
        long compare = Long.MAX_VALUE;
        AsyncTaskData current = null;

        for (AsyncTaskData asyncTaskData : asyncTasks) {

            if (asyncTaskData.getGroupId().equals(device.getGroupId())) {
                long diff = asyncTaskData.getRunDateTS() - currentDate;
                // Tasks whose run time is now or already past are skipped.
                if (diff <= 0) continue;
                if (diff < compare) {
                    compare = diff;
                    current = asyncTaskData;
                }
            }
        }

        if (current != null) {
            return current.getTaskRunDate();
        }
        return null;
    }
}
