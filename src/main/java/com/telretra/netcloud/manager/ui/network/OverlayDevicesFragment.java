/*
 * Shows the overlay devices of one network in a pull-to-refresh list, with a status filter dialog
 * and a text search supplied by the host. The network id arrives in the arguments built by
 * newInstance. onResume and onRefresh ask the shared NetworkViewModel for devices, and the
 * observer registered in onActivityCreated takes each result, keeps only devices of this network
 * in devices, and hands them to the adapter. statusChecked holds the dialog's checkbox state, and
 * buildStatusFilters turns it into the status values in statusFilters. Each list update filters
 * devices by those statuses first and by the search query on host name second.
 */
package com.telretra.netcloud.manager.ui.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.OverlayDevicesApiResult;
import com.telretra.netcloud.manager.model.NetworkViewModel;
import com.telretra.netcloud.manager.model.OverlayDeviceData;
import com.telretra.netcloud.manager.model.OverlayNetworkData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ui.overlay.OverlayDeviceAdapter;

public class OverlayDevicesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,SearchView.OnQueryTextListener,SearchView.OnCloseListener{
    private View rootView;
        /**
         * Network whose devices are shown; read from the arguments in onCreate and stays 0 when
         * there are none. Result devices with any other network id are dropped.
         */
        private int networkId;
        private TextView deviceCountView;
        private TextView noDevicesView;
        private LinearLayout deviceLayout;
        private ScrollView noDevicesLayout;
        /**
         * Status values a device's getStatus must match to be listed; starts with all three so
         * nothing is hidden.
         */
        protected ArrayList statusFilters = new ArrayList();
        /**
         * Devices of this network from the latest successful result, unfiltered; the observer
         * clears it before each refill because setDevicesFrom only appends.
         */
        private ArrayList devices = new ArrayList();
        private SwipeRefreshLayout swipeRefresh;
        private RecyclerView deviceList;
    protected OverlayDeviceAdapter deviceAdapter;
        protected SearchView searchView;
        /**
         * Getter names the text search matches against; only getHostName is added, in onCreate.
         */
        private ArrayList searchFields = new ArrayList();
        private boolean layoutPending;
        /**
         * Dialog checkbox state keyed by the labels of R.array.status_array; the linked map keeps
         * their array order. Checkbox changes land here at once, while statusFilters changes only
         * when buildStatusFilters runs.
         */
        protected LinkedHashMap statusChecked = new LinkedHashMap();
        protected AlertDialog filterDialog;
        protected NetworkViewModel networkViewModel;
        /**
         * Orders devices by host name with String.compareTo, which is case-sensitive, so "Zeta"
         * sorts before "alpha".
         */
        private final static Comparator hostNameComparator = new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareByHostName((OverlayDeviceData) o, (OverlayDeviceData) o1);
            }


            private OverlayDeviceData s1;

            private OverlayDeviceData s2;

            public int compareByHostName(OverlayDeviceData s1, OverlayDeviceData s2) {
                this.s1 = s1;
                this.s2 = s2;
                return s1.getHostName().compareTo(s2.getHostName());
            }
        };

        /**
         * onRefresh is on pull to refresh
         */
        @Override
        public void onRefresh() {
            // Clears the visible rows while the reload runs; the fresh list is drawn by the
            // observer once the view model posts the new result.
            if (deviceAdapter != null) {
                deviceAdapter.removeItems(devices);
                deviceAdapter.notifyDataSetChanged();
            }
            swipeRefresh.setRefreshing(true);
            networkViewModel.sendDeviceRequest(networkId);
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit handling to the SearchView; filtering already happens
            // on every text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Before the first result there is nothing to filter; returning true still marks the
            // change as handled.
            if (deviceAdapter == null || devices.isEmpty()) {
                return true;
            }
            // Status filter first, then the query over searchFields. Example: 5 devices with 2
            // inactive and the offline box unchecked leave 3; a query matching one of those host
            // names shows 1, and the count text gets the filtered suffix.
            ArrayList getters = new ArrayList();
            getters.add("getStatus");
            ArrayList statusFilteredDevices = deviceAdapter.filterByProperties(devices,statusFilters,getters);
            ArrayList searchFilteredDevices = deviceAdapter.filterBySearch(statusFilteredDevices,s,searchFields);
            deviceAdapter.updateList(searchFilteredDevices);
            String deviceCount = getResources().getString(R.string.n_clients_no_total, Integer.toString(searchFilteredDevices.size()));
            if (isStatusFilterActive()) {
                deviceCount += getResources().getString(R.string.filtered);
            }
            // With zero matches the count line is swapped for the no-devices message.
            if (searchFilteredDevices.size() <= 0) {
                deviceCountView.setVisibility(View.GONE);
                noDevicesView.setVisibility(View.VISIBLE);

            } else {
                deviceCountView.setVisibility(View.VISIBLE);
                noDevicesView.setVisibility(View.GONE);
            }
            deviceCountView.setText(deviceCount);
            return true;
        }

        @Override
        public boolean onClose() {
            // Closing the search triggers a full reload through onRefresh; returning false lets
            // the SearchView carry on with its own close handling.
            onRefresh();
            return false;
        }

        /**
         * Get boolean array of status checkboxes
         *
         * @param statusItems Array of status checkbox names
         * @return boolean array of status checkboxes
         */
        private boolean[] getStatusChecked(String[] statusItems) {
            // Indexes line up with statusItems, so dialog checkbox i gets the state of label i;
            // labels missing from statusChecked stay false.
            boolean[] itemState = new boolean[statusItems.length];
            for (int i = 0; i < statusItems.length; i++) {
                Boolean checked = ((Boolean) statusChecked.get(statusItems[i]));
                if (checked != null) {
                    itemState[i] = checked;
                }
            }
            return itemState;
        }

    public static OverlayDevicesFragment newInstance(OverlayNetworkData data) {
            OverlayDevicesFragment fragment = new OverlayDevicesFragment();
            Bundle args = new Bundle();
            // The key must match the one read back in onCreate.
            args.putInt("network id", data.getId());
            fragment.setArguments(args);
            return fragment;
        }
        private void setDevicesFrom(ArrayList resultDevices){

            // The result may hold devices of several networks; only those of this fragment's
            // network are appended to devices, which the observer has just cleared.
            for(OverlayDeviceData device : (ArrayList<OverlayDeviceData>) resultDevices){
                if(device.getNetworkId()==networkId){
                    devices.add(device);
                }
            }

            // No devices: show the empty layout with its links and hide the search box, since
            // there is nothing to search.
            if (devices.size() <= 0) {
                deviceLayout.setVisibility(View.GONE);
                noDevicesLayout.setVisibility(View.VISIBLE);
                if (searchView != null) {
                    searchView.setVisibility(View.GONE);
                }
                return;
            }
            deviceLayout.setVisibility(View.VISIBLE);
            noDevicesLayout.setVisibility(View.GONE);
            if (searchView != null) {
                searchView.setVisibility(View.VISIBLE);
            }
            // Created once and reused across refreshes; only the observer's failure branch
            // replaces it.
            if (deviceAdapter == null) deviceAdapter = new OverlayDeviceAdapter(getActivity(),OverlayDeviceAdapter.STATUS_COMPARATOR);
            deviceAdapter.replaceAll(devices);
            String deviceCount = getResources().getString(R.string.n_clients_no_total, Integer.toString(devices.size()));
            if (searchView != null) {
                ArrayList getters = new ArrayList();
                getters.add("getStatus");
                ArrayList statusFilteredDevices = deviceAdapter.filterByProperties(devices, statusFilters, getters);
                // Reapplies the current status filter and whatever query is still in the search
                // box, so a reload keeps the user's view. Without a search view the full list
                // stays and the count shows the total.
                ArrayList searchFilteredDevices = deviceAdapter.filterBySearch(statusFilteredDevices, searchView.getQuery().toString(), searchFields);
                deviceAdapter.updateList(searchFilteredDevices);
                deviceCount = getResources().getString(R.string.n_clients_no_total, Integer.toString(searchFilteredDevices.size()));
                if (searchFilteredDevices.size() <= 0) {
                    deviceCountView.setVisibility(View.GONE);
                    noDevicesView.setVisibility(View.VISIBLE);
                } else {
                    deviceCountView.setVisibility(View.VISIBLE);
                    noDevicesView.setVisibility(View.GONE);
                }
            }
            if (isStatusFilterActive()) {
                deviceCount += getResources().getString(R.string.filtered);
            }
            deviceCountView.setText(deviceCount);
            // Attaching here also covers the first load, when the list has no adapter yet.
            deviceList.setAdapter(deviceAdapter);
            deviceAdapter.notifyDataSetChanged();
        }
        private void buildStatusFilters() {
            // Rebuilt from scratch on each call. Checked dialog labels online, offline and pending
            // map to the device status strings active, inactive and pending_lc; a checked label
            // matching none of the three adds nothing.
            statusFilters.clear();
            String activeStatus = getString(R.string.online);
            String inactiveStatus = getString(R.string.offline);
            String pendingStatus = getString(R.string.pending);
            Set set = this.statusChecked.entrySet();
            Iterator i = set.iterator();
            while (i.hasNext()) {
                Map.Entry me = (Map.Entry)i.next();
                if ((Boolean) me.getValue()) {
                    if (((String)me.getKey()).equals(activeStatus)) {
                        statusFilters.add(getString(R.string.active));
                    }
                    if (((String)me.getKey()).equals(inactiveStatus)) {
                        statusFilters.add(getString(R.string.inactive));
                    }
                    if (((String)me.getKey()).equals(pendingStatus)) {
                        statusFilters.add(getString(R.string.pending_lc));
                    }
                }
            }
        }
        /**
         * Returns true as soon as any box is unchecked, so the default state, with every box
         * checked, does not count as filtered.
         */
        private boolean isStatusFilterActive() {
            boolean isActive = false;

            Set set = this.statusChecked.entrySet();
            Iterator i = set.iterator();

            while(i.hasNext()) {
                Map.Entry me = (Map.Entry)i.next();
                if (!(Boolean)me.getValue()) {
                    isActive = true;
                    return isActive;
                }
            }

            return isActive;
        }
        /**
         * Must run after rootView is inflated, since every lookup goes through it.
         */
        private void initViews() {
            RecyclerView.LayoutManager layoutManager;
            deviceList = rootView.findViewById(R.id.network_list);
            layoutManager = new LinearLayoutManager(getActivity());
            deviceList.setLayoutManager(layoutManager);
            swipeRefresh = rootView.findViewById(R.id.swiperefresh);
            // Pull distance, in pixels, before a refresh fires.
            swipeRefresh.setDistanceToTriggerSync(400);
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(R.color.cpTeal60);
            swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
            // The spinner and the loading text stay until the observer gets the first result.
            swipeRefresh.setRefreshing(true);
            deviceCountView = rootView.findViewById(R.id.device_count);
            noDevicesView = rootView.findViewById(R.id.no_devices_found);
            deviceCountView.setText(R.string.loading_clients);
            deviceLayout = rootView.findViewById(R.id.device_layout);
            noDevicesLayout = rootView.findViewById(R.id.no_devices_layout);
            TextView downloadLinkView = rootView.findViewById(R.id.download_link);
            // Lets the links inside these texts respond to taps instead of showing as plain text.
            downloadLinkView.setMovementMethod(LinkMovementMethod.getInstance());
            TextView routersLinkView = rootView.findViewById(R.id.routers_link);
            routersLinkView.setMovementMethod(LinkMovementMethod.getInstance());

            TextView gettingStarted = rootView.findViewById(R.id.getting_started_link);
            gettingStarted.setMovementMethod(LinkMovementMethod.getInstance());

            ImageView playStore = rootView.findViewById(R.id.play_store);
            playStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent is pinned to a single store package, so the page opens in that
                    // app rather than through a chooser.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.pertino.connect"));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                }
            });
            ImageView filterButton = rootView.findViewById(R.id.ovl_iv_filter);
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFilterDialog();
                }
            });
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                networkId = getArguments().getInt("network id");
            }
            // Scoped to the activity, so the view model and its device result are shared with any
            // other fragment of the same activity that asks for it.
            networkViewModel =  ViewModelProviders.of(getActivity()).get(NetworkViewModel.class);
            this.searchFields.add("getHostName");
            // Start with every status allowed, matching the all-checked boxes below, so the first
            // load shows everything and isStatusFilterActive reports false.
            statusFilters.add(getString(R.string.active));
            statusFilters.add(getString(R.string.inactive));
            statusFilters.add(getString(R.string.pending_lc));
            String[] statusItems = getResources().getStringArray(R.array.status_array);
            for (String statusItem : statusItems) {
                statusChecked.put(statusItem, Boolean.TRUE);
            }
              }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.drawer_overlaydevice_list, container, false);
            // initViews reads from rootView, so the layout has to be inflated first.
            initViews();
            this.layoutPending = false;

            return rootView;
        }
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Runs for each posted device result while the view is alive; getViewLifecycleOwner
            // detaches it when the view is destroyed, and LiveData delivers the latest value again
            // to a new view.
            Observer<OverlayDevicesApiResult> observer = new Observer<OverlayDevicesApiResult>() {
                @Override
                public void onChanged(OverlayDevicesApiResult deviceApiResult) {
                    swipeRefresh.setRefreshing(false);
                    // Cleared for every result, because setDevicesFrom appends and old devices
                    // would otherwise stay.
                    devices.clear();
                    if (deviceApiResult != null && deviceApiResult.isSuccessful()) {
                        setDevicesFrom(deviceApiResult.getDeviceList());
                    } else if (deviceApiResult != null) {
                        deviceAdapter = new OverlayDeviceAdapter(getActivity(),OverlayDeviceAdapter.STATUS_COMPARATOR);
                        deviceAdapter.replaceAll(devices);
                        deviceList.setAdapter(deviceAdapter);
                        deviceAdapter.notifyDataSetChanged();
                    }
                }

            };
            networkViewModel.getDeviceResult().observe(getViewLifecycleOwner(),observer);
        }



        protected void showFilterDialog() {
        String[] statusItems = getResources().getStringArray(R.array.status_array);
        boolean[] checked = getStatusChecked(statusItems);
        // Each toggle writes straight into statusChecked; Apply rebuilds the filters and the list
        // through updateDeviceCount, and Cancel only dismisses the dialog.
        filterDialog = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme).setTitle(getString(R.string.filter_by_status)).setMultiChoiceItems(statusItems, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                statusChecked.put(statusItems[which], isChecked);
            }
        }).setPositiveButton("Apply", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateDeviceCount();
            }
        }).setNegativeButton("Cancel", null).create();
            filterDialog.show();
        }

   public void setSearchHint() {
        if (searchView != null) {
            // search_src_text is the text field inside the AppCompat SearchView.
            EditText searchEdit = searchView.findViewById(R.id.search_src_text);
            searchEdit.setHint(R.string.search);
        }
    }
    /**
     * Called by the host; until then setDevicesFrom skips search filtering and never shows or
     * hides the search box.
     */
    public void setSearchView(SearchView sv) {
        this.searchView = sv;
    }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }
        @Override
        public void onResume(){
            super.onResume();
            // Reloads on every resume; the answer arrives through the observer.
            networkViewModel.sendDeviceRequest(networkId);
        }
        private void updateDeviceCount() {
        // Applies only the status filter, then empties and collapses the search box, so the query
        // and the list stay in step. With no devices loaded only statusFilters changes, and the
        // next load applies it.
        buildStatusFilters();
        ArrayList statusFilteredDevices;
        ArrayList getters = new ArrayList();
        getters.add("getStatus");
        if (!devices.isEmpty()) {
            statusFilteredDevices = deviceAdapter.filterByProperties(devices, statusFilters, getters);
            deviceAdapter.updateList(statusFilteredDevices);
            String deviceCount = getResources().getString(R.string.n_clients_no_total, Integer.toString(statusFilteredDevices.size()));
            if (isStatusFilterActive()) {
                deviceCount += getResources().getString(R.string.filtered);
            }
            if (statusFilteredDevices.size() <= 0) {
                deviceCountView.setVisibility(View.GONE);
                noDevicesView.setVisibility(View.VISIBLE);
            } else {
                deviceCountView.setVisibility(View.VISIBLE);
                noDevicesView.setVisibility(View.GONE);
            }
            deviceCountView.setText(deviceCount);
            if (searchView != null) {
                searchView.setQuery("",false);
                searchView.clearFocus();
                searchView.setIconified(true);
            }
        }

    }
    }
