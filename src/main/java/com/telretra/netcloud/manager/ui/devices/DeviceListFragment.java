/*
 * Shows a paged, searchable list of devices of one type, loaded through DeviceViewModel and
 * grouped in the host DevicesActivity. onCreate reads the arguments, seeds the status filters and
 * gets the view model. onCreateView builds the views once, resets paging and registers the result
 * observers. onResume and onRefresh call requestDevices for a page of 25. processGridResult or
 * processApResult then drops stale responses by their searchNumber, appends each page through
 * addDevices and asks for the next page while pageOffset is below totalCount. Submitting a search
 * reloads from the server, while typing only filters the devices already loaded; reboot and
 * restore results read selectedDevice, which the row callbacks set.
 */
package com.telretra.netcloud.manager.ui.devices;

import app.common.ConnectionState;
import app.common.ScreenState;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.APApiResult;
import com.telretra.netcloud.manager.api.RebootApiResult;
import com.telretra.netcloud.manager.api.RestoreDefaultsApiResult;
import com.telretra.netcloud.manager.api.RouterGridApiResult;
import com.telretra.netcloud.manager.api.WifiSiteSurveyApiResult;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.ui.dashboard.DashBoardDialogFragment;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * The host activity must be a DevicesActivity, because onActivityCreated and showLoadError cast
 * getActivity() to it without checking.
 */
public class DeviceListFragment extends Fragment implements
		SearchView.OnQueryTextListener,
		SearchView.OnCloseListener,
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Holds the names of RouterDevice getters that RouterListAdapter.searchDevices matches a query
	 * against. The static block below fills it once for all instances.
	 */
	private static ArrayList searchableFields = new ArrayList();
	/**
	 * Orders devices by String.compareTo on getName, which is case-sensitive, so "Beta" sorts
	 * before "alpha". It also keeps the last pair it compared in its two fields.
	 */
	private static final Comparator nameComparator = new Comparator() {
		private RouterDevice firstDevice;
		private RouterDevice secondDevice;

		public int compareDevices(RouterDevice routerDevice1, RouterDevice routerDevice2) {
			firstDevice = routerDevice1;
			secondDevice = routerDevice2;
			return routerDevice1.getName().compareTo(routerDevice2.getName());
		}

		@Override
		public int compare(Object o, Object o1) {
			return compareDevices((RouterDevice)o, (RouterDevice)o1);
		}
	};

	/**
	 * Reports every pair as equal, so it adds no order of its own; the list order comes from the
	 * data the adapter is given.
	 */
	private static final Comparator noOpComparator = new Comparator() {
		public int compareDevices(RouterDevice routerDevice1, RouterDevice routerDevice2) {
			return 0;
		}

		@Override
		public int compare(Object o, Object o1) {
			return compareDevices((RouterDevice)o, (RouterDevice)o1);
		}
	};

	static {
		searchableFields.add("getDeviceId");
		searchableFields.add("getName");
		searchableFields.add("getDescription");
		searchableFields.add("getAssetId");
		searchableFields.add("getProductName");
		searchableFields.add("getProductFullName");
		searchableFields.add("getMAC");
		searchableFields.add("getIPAddress");
		searchableFields.add("getGroupName");
		searchableFields.add("getFirmwareVersion");
		searchableFields.add("getChannels");
		searchableFields.add("getAccountName");
		searchableFields.add("get2GCount");
		searchableFields.add("get5GCount");
		searchableFields.add("getCustom1");
		searchableFields.add("getCustom2");
		searchableFields.add("getSerialNumber");
		searchableFields.add("getCountryCode");
	}

	/**
	 * Every device loaded so far for the current query, across all pages; resetPaging and
	 * resetAdapter clear it.
	 */
	private ArrayList devices = new ArrayList();
	/**
	 * Status labels sent with each request and matched locally against getDeviceStatus;
	 * loadStatusFilters rebuilds it from the activity's map.
	 */
	protected ArrayList statusFilters = new ArrayList();
	/**
	 * Offset of the next page to request; it grows by 25 after each processed response.
	 */
	protected int pageOffset;
	/**
	 * Total number of matching devices, as reported by the last accepted result.
	 */
	protected int totalCount;
	private Animation blinkAnimation;
	private String searchQuery = "";
	/**
	 * While true, each processed page automatically requests the next one until pageOffset reaches
	 * totalCount.
	 */
	private boolean autoLoadEnabled;
	/**
	 * Tag sent with each request and echoed in the result; a response whose tag differs from the
	 * current value is ignored. Each new search, refresh or reload increments it.
	 */
	private int searchNumber;
	private String deviceType;
	private RelativeLayout countLayout;
	private ProgressBar progressBar;
	protected RouterListAdapter adapter;
	/**
	 * Separate adapter for local search while more pages are still to come, so the main adapter
	 * keeps the unfiltered list.
	 */
	protected RouterListAdapter filteredAdapter;
	protected DeviceViewModel viewModel;
	protected RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefreshLayout;
	public CustomSearchView searchView;
	protected Observer routerGridObserver;
	protected Observer apObserver;
	protected TextView noDevicesView;
	private TextView countText;
	protected String sortOrder;
	/**
	 * Must be set before a reboot or restore request, because the result observers read its name
	 * for the toast.
	 */
	RouterDevice selectedDevice;
	private View rootView;
	private Context context;
	DividerItemDecoration dividerDecoration;

	ArrayList dashboardFilters = new ArrayList();
	/**
	 * Row callbacks passed to every RouterListAdapter this fragment creates.
	 */
	RouterListAdapter.RouterActionListener adapterListener = new RouterListAdapter.RouterActionListener() {
		@Override public void onDeviceSelected(String deviceId) {
			// A blank or null id leaves the list empty; otherwise the id must be numeric text for
			// Integer.parseInt.
			ArrayList siteIdList = new ArrayList();
			if (deviceId != null
					&& deviceId.trim().length() > 0) {
				siteIdList.add(Integer.parseInt(deviceId));
			}
			// Opens the dashboard dialog with the five item types added in onCreate, scoped to the
			// DEVICES screen and the chosen site id.
			DashBoardDialogFragment
					.newInstance(dashboardFilters,
							new ScreenState.ServiceGatewaySiteStatus(ConnectionState.DEVICES, 0, 0, 0, 0, siteIdList, "", null))
					.show(getActivity().getSupportFragmentManager(), "ServiceGateway");
		}

		@Override public void onRestoreDefaults(RouterDevice device) {
			// The spinner stays on until the restore result observer turns it off.
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setRefreshing(true);
			}
			selectedDevice = device;
			viewModel.sendRestoreDefaultsRequest(device);
		}

		@Override public void onReboot(RouterDevice device) {
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setRefreshing(true);
			}
			selectedDevice = device;
			viewModel.sendRebootRequest(device);
		}
	};

	/**
	 * Observe event after making a 'Restore Defaults' request to the API.
	 */
	private void observeRestoreResult() {
		// Stops the spinner, then shows a success or error toast that names selectedDevice; a null
		// result counts as a failure.
		Observer restoreObserver = new Observer<RestoreDefaultsApiResult>() {
			@Override public void onChanged(RestoreDefaultsApiResult apiResult) {
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setRefreshing(false);
				}
				if (apiResult != null && apiResult.isSuccessful()) {
					DialogUtil.showCustomToast(context, getString(R.string.restore_in_progress, selectedDevice.getName()), Toast.LENGTH_LONG);
				} else {
					DialogUtil.showCustomToast(context, getString(R.string.restore_error, selectedDevice.getName()), Toast.LENGTH_LONG);
				}
			}
		};
		viewModel.getRestoreResult().observe(getViewLifecycleOwner(), restoreObserver);
	}

	/**
	 * Expects recyclerView to be set already, because onCreateView looks it up before calling
	 * here. The refresh spinner starts on and is turned off when the first result is processed.
	 */
	private void initViews() {
		swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
		// The user has to pull 400 pixels down before a refresh fires.
		swipeRefreshLayout.setDistanceToTriggerSync(400);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.cpTeal60);
		swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
		swipeRefreshLayout.setRefreshing(Boolean.TRUE);

		countLayout = rootView.findViewById(R.id.dev_count_layout);
		countText = rootView.findViewById(R.id.acu_dev_tv_count);
		countText.setText(R.string.loading_devices);
		noDevicesView = rootView.findViewById(R.id.no_devices);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);

		progressBar = rootView.findViewById(R.id.acu_dev_pb_count);

		ImageView filter = rootView.findViewById(R.id.acu_dev_iv_filter);
		filter.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {

			}
		});
	}

	/**
	 * Observe event after requesting 'Site Survey' from the API.
	 */
	private void observeWifiResult() {

		// Stops the spinner and shows a toast; only the error message names selectedDevice.
		Observer wifiObserver = new Observer<WifiSiteSurveyApiResult>() {
			@Override public void onChanged(WifiSiteSurveyApiResult apiResult) {
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setRefreshing(false);
				}
				if (apiResult != null && apiResult.isSuccessful()) {
					DialogUtil.showCustomToast(context, getString(R.string.wifi_site_survey_in_progress), Toast.LENGTH_LONG);
				} else {
					DialogUtil.showCustomToast(context, getString(R.string.wifi_site_survey_error, selectedDevice.getName()), Toast.LENGTH_LONG);
				}
			}
		};
		viewModel.getWifiResult().observe(getViewLifecycleOwner(), wifiObserver);
	}

	/**
	 * Appends a page to devices and loads the full list into the adapter. It then shows the subset
	 * whose getDeviceStatus is in statusFilters and that matches searchQuery on searchableFields.
	 * The count shows all loaded devices, not the visible subset, with a "filtered" suffix when
	 * any activity filter is on. It returns the size of the new page; for example, pages of 25 and
	 * then 10 give a count of 35 and a return value of 10.
	 */
	private int addDevices(ArrayList newDevices) {
		devices.addAll(newDevices);
		if (adapter == null) {
			adapter = new RouterListAdapter(context, noOpComparator, adapterListener);
		}
		adapter.addAll(devices);

		if (devices.size() == 0) {
			noDevicesView.setVisibility(View.VISIBLE);
		} else {
			noDevicesView.setVisibility(View.GONE);
		}

		ArrayList filteredDevices;
		ArrayList searchedDevices;
		ArrayList filter = new ArrayList();
		filter.add("getDeviceStatus");

		filteredDevices = adapter.filterByFields(devices, statusFilters, filter);
		searchedDevices = adapter.searchDevices(filteredDevices, searchQuery, searchableFields);

		adapter.updateDevices(searchedDevices);

		String devCountText = getResources().getString(R.string.n_devices_no_total, Integer.toString(devices.size()));
		if (hasActiveStatusFilter()) {
			devCountText = devCountText + getResources().getString(R.string.filtered);
		}
		countText.setText(devCountText);

		// Attaches the adapter only when the list has none, so an adapter that is already
		// attached, including the local-search one, stays in place.
		if (recyclerView.getAdapter() == null) {
			recyclerView.setAdapter(adapter);
		}

		adapter.notifyDataSetChanged();

		return newDevices.size();
	}

	/**
	 * Rebuilds statusFilters from the activity's map, adding each status set to true and adding
	 * initialized whenever pending is on. If none is on, all four statuses are used. For example,
	 * only offline on gives [offline], and pending on gives [pending, initialized]. If the host is
	 * not a usable DevicesActivity, the list stays empty after the clear.
	 */
	private void loadStatusFilters() {
		statusFilters.clear();
		String online = getString(R.string.online);
		String offline = getString(R.string.offline);
		String pending = getString(R.string.pending);
		String initialized = getString(R.string.initialized);
		//collect the statuses enabled in the activity's filter map

		if(getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DevicesActivity){
			Iterator it = (((DevicesActivity)getActivity()).statusFilters).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Boolean> pair = (Map.Entry) it.next();
				if (pair.getValue()) {
					statusFilters.add(pair.getKey());
					if(pair.getKey().equals(pending)){
						statusFilters.add(getString(R.string.initialized));
					}
				}
			}
			if (statusFilters.isEmpty()) {
				statusFilters.add(online);
				statusFilters.add(offline);
				statusFilters.add(pending);
				statusFilters.add(initialized);
			}
		}

		if(getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DevicesActivity){
			// Copies the activity's current filter into sortOrder, which each request sends.
			sortOrder = ((DevicesActivity)getActivity()).currentFilter;
		}


	}



	/**
	 * Clear the loaded devices and show the empty list with its count.
	 */
	private void resetAdapter() {
		// Empties the loaded list and attaches the main adapter unconditionally, replacing any
		// local-search adapter, so the screen shows zero devices.
		devices.clear();
		if (adapter == null) {
			adapter = new RouterListAdapter(context, noOpComparator, adapterListener);
		}
		adapter.addAll(devices);
		String devCountText = getResources().getString(R.string.n_devices_no_total, Integer.toString(devices.size()));
		if (hasActiveStatusFilter()) {
			devCountText = devCountText + getResources().getString(R.string.filtered);
		}

		countText.setText(devCountText);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Stops the spinner, empties the list and switches the activity to the given tab: 0 for router
	 * type "1", 1 otherwise.
	 */
	private void showLoadError(int devicesTabIndex) {
		swipeRefreshLayout.setRefreshing(false);
		resetAdapter();
		((DevicesActivity)getActivity()).setCurrentTab(devicesTabIndex);
	}

	/**
	 * A successful result with an outdated tag returns before pageOffset moves or the spinner
	 * stops. For example, if a search moves searchNumber from 5 to 6, a late response tagged 5 is
	 * ignored.
	 */
	private void processApResult(APApiResult result) {
		if (result != null && result.isSuccessful()) {
			//check if this tag is latest or not.
			if (result.getSearchNumber() != searchNumber) {
				//old result no need to display
				return;
			}
			totalCount = result.getTotalCount();
			addDevices(result.getDevices());
			AnalyticsUtil.getInstance(getActivity())
					.logEvent("api_event", DeviceListFragment.class.getName(), "DeviceListFragment_APApiResult_success");
		} else {
			AnalyticsUtil.getInstance(getActivity())
					.logEvent("api_event", DeviceListFragment.class.getName(), "DeviceListFragment_APApiResult_fail");
		}
		// Matches the page size of 25 used in requestDevices. With a totalCount of 60, the offset
		// goes 25 and then 50, both below 60, so the next page is fetched; after the third page it
		// reaches 75, and paging stops and the progress bar hides.
		pageOffset += 25;
		swipeRefreshLayout.setRefreshing(false);
		if (pageOffset < totalCount && autoLoadEnabled) {
			requestDevices(searchQuery);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Same flow as processApResult, for the router grid results of device type "1".
	 */
	private void processGridResult(RouterGridApiResult result) {
		if (result != null && result.isSuccessful()) {
			//check if this tag is latest or not.
			if (result.getSearchNumber() != searchNumber) {
				//old result no need to display
				return;
			}
			totalCount = result.getTotalCount();
			addDevices(result.getDevices());
			AnalyticsUtil.getInstance(getActivity())
					.logEvent("api_event", DeviceListFragment.class.getName(), "DeviceListFragment_DeviceApiResult_success");
		} else {
			AnalyticsUtil.getInstance(getActivity())
					.logEvent("api_event", DeviceListFragment.class.getName(), "DeviceListFragment_DeviceApiResult_fail");
		}
		pageOffset += 25;
		swipeRefreshLayout.setRefreshing(false);
		if (pageOffset < totalCount && autoLoadEnabled) {
			requestDevices(searchQuery);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * True if any status in the activity's map is on; false when the host is missing, finishing or
	 * not a DevicesActivity.
	 */
	private boolean hasActiveStatusFilter() {
		if(getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DevicesActivity){
			for (Map.Entry<String, Boolean> stringBooleanEntry : ((DevicesActivity) getActivity()).statusFilters.entrySet()) {
				if (stringBooleanEntry.getValue()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Stores param as text: "1" selects the router grid path, and any other value is parsed back
	 * to an integer for callAPApi. An optional status_filter turns that one status on in onCreate.
	 */
	public static DeviceListFragment newInstance(Integer param, String statusFilter, boolean isUnitTest, String UnitTestUrl) {
		DeviceListFragment fragment = new DeviceListFragment();
		Bundle args = new Bundle();
		args.putString("device_type", param.toString());
		args.putBoolean("isMocked", isUnitTest);
		args.putString("mockUrl", UnitTestUrl);
		if(statusFilter != null) {
			args.putString("status_filter", statusFilter);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds a separate adapter from the given devices and attaches it to the list, leaving the
	 * main adapter untouched.
	 */
	private RouterListAdapter createFilteredAdapter(ArrayList newDevices) {
		RouterListAdapter newAdapter = new RouterListAdapter(context, noOpComparator, adapterListener);
		newAdapter.addAll(newDevices);
		recyclerView.setAdapter(newAdapter);
		newAdapter.notifyDataSetChanged();
		return newAdapter;
	}

	/**
	 * Observes only the result stream that matches deviceType and sends failures to showLoadError.
	 * The observers are tied to the view lifecycle, so each onCreateView registers them again.
	 */
	private void observeApiResults() {
		if (deviceType.equals("1")) {
			routerGridObserver = new Observer<RouterGridApiResult>() {
				@Override
				public void onChanged(RouterGridApiResult apiResult) {
					if (apiResult != null && apiResult.isSuccessful()) {
						processGridResult(apiResult);
					} else {
						showLoadError(0);
					}
				}
			};
			viewModel.getRouterGridApiResult().observe(getViewLifecycleOwner(),
					routerGridObserver);
		} else {
			apObserver = new Observer<APApiResult>() {
				@Override
				public void onChanged(APApiResult apiResult) {
					if (apiResult != null && apiResult.isSuccessful()) {
						processApResult(apiResult);
					} else {
						showLoadError(1);
					}
				}
			};
			viewModel.getAPResult().observe(getViewLifecycleOwner(), apObserver);
		}

		observeRebootResult();
		observeRestoreResult();
		observeWifiResult();
	}

	/**
	 * Must run before resetPaging, as every caller does, because it removes the devices still held
	 * in devices; after the clear there would be nothing left to remove.
	 */
	private void showLoadingState() {
		countText.setText(R.string.loading_devices);
		if (adapter != null) {
			adapter.removeAll(devices);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets up a fresh load from page 0 with automatic paging turned on, and shows the spinner.
	 */
	private void resetPaging() {
		devices.clear();
		pageOffset = 0;
		totalCount = 0;
		autoLoadEnabled = true;
		swipeRefreshLayout.setRefreshing(Boolean.TRUE);
	}

	private void observeRebootResult() {
		Observer rebootObserver = new Observer<RebootApiResult>() {
			@Override public void onChanged(RebootApiResult apiResult) {
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setRefreshing(false);
				}
				if (apiResult != null && apiResult.isSuccessful()) {
					DialogUtil.showCustomToast(context, getString(R.string.reboot_in_progress, selectedDevice.getName()), Toast.LENGTH_LONG);
				} else {
					DialogUtil.showCustomToast(context, getString(R.string.reboot_error, selectedDevice.getName()), Toast.LENGTH_LONG);
				}
			}
		};
		viewModel.getRebootResult().observe(getViewLifecycleOwner(), rebootObserver);
	}


	public void setSearchHint() {
		if (searchView != null) {
			EditText searchEditText = searchView.findViewById(R.id.search_src_text);
			searchEditText.setHint(R.string.search);
		}
	}

	/**
	 * Fully reloads the list: it hides the keyboard, clears the list and the paging, reloads the
	 * filters and sort order from the activity, and bumps searchNumber so that older responses are
	 * dropped. It then requests with the search view's current text.
	 */
	public void refreshDevices() {
		hideKeyboard(getActivity());
		autoLoadEnabled = false;
		swipeRefreshLayout.setRefreshing(false);
		progressBar.setVisibility(View.GONE);
		showLoadingState();
		resetPaging();
		loadStatusFilters();
		autoLoadEnabled = true;
		searchNumber++;

		if (searchView != null) {
			searchQuery = searchView.getQuery().toString();
		} else {
			searchQuery = "";
		}

		if (recyclerView.getAdapter() != adapter) {
			recyclerView.setAdapter(adapter);
		}

		requestDevices(searchQuery);
	}

	/**
	 * Make a request for devices data to the API.
	 */
	protected void requestDevices(String query) {
		if (query.contains(";")) {
			DialogUtil.getInstance()
					.alertDialogWithOKButton(getActivity(), getString(R.string.search_illegal_character_title), getString(R.string.search_illegal_character_desc));
			if (searchView != null && !searchView.isIconified()) {
				searchView.setQuery("", Boolean.FALSE);
				searchView.setIconified(Boolean.TRUE);
			}
			return;
		}
		countText.setText(R.string.loading_devices);
		if (deviceType.equals("1")) {
			viewModel.callDevicesApi(25, pageOffset, query, statusFilters, searchNumber, sortOrder);
			AnalyticsUtil.getInstance(getActivity())
					.logEvent("api_event", DeviceListFragment.class.getName(), "DeviceListFragment_callDevicesApi");
		} else {
			// deviceType must be numeric text here, since Integer.valueOf parses it.
			viewModel.callAPApi(25, pageOffset, Integer.valueOf(deviceType), query, statusFilters, searchNumber, sortOrder);
			AnalyticsUtil.getInstance(getActivity())
					.logEvent("api_event", DeviceListFragment.class.getName(), "DeviceListFragment_callAPApi");
		}
	}

	/**
	 * Registers this fragment with the host under its device type.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((DevicesActivity)getActivity()).setFragment(deviceType, this);
	}

	@Override // SearchView.OnCloseListener
	public boolean onClose() {
		// With no query active and no local-search adapter there is nothing to reset, so no reload
		// happens. Returning false lets the SearchView close as usual.
		if (TextUtils.isEmpty(searchQuery) && filteredAdapter == null) {
			return false;
		}
		// Clears the query, reattaches the main adapter, drops the local-search adapter, then
		// onRefresh reloads from page 0 with no query.
		searchQuery = "";
		if (adapter != null) {
			if (recyclerView.getAdapter() != adapter) {
				recyclerView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
			String devCountText = getResources().getString(R.string.n_devices_no_total, Integer.toString(devices.size()));
			if (hasActiveStatusFilter()) {
				devCountText = devCountText + getResources().getString(R.string.filtered);
			}
			countText.setText(devCountText);
		}
		filteredAdapter = null;
		onRefresh();
		return false;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Keeps the activity, rather than the passed context, as the context used for toasts,
		// colors and adapters.
		this.context = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		AnalyticsUtil.getInstance(context)
				.logEvent("ui_event", DeviceListFragment.class.getName(), "DeviceListFragment_onCreate");
		if (getArguments() != null) {
			// The device_type argument must be present, because the equals call below dereferences
			// it.
			deviceType = getArguments().getString("device_type");
		}

		// Router lists and other types start their tags at different values, 1 and 1000000000.
		if (deviceType.equals("1")) {
			searchNumber = 1;
		} else {
			searchNumber = 1000000000;
		}

		dashboardFilters.add(AppConstants.DashboardItemType.DASHBOARD_SITE_STATUS);
		dashboardFilters.add(AppConstants.DashboardItemType.DASHBOARD_INTERFACE_STATUS);
		dashboardFilters.add(AppConstants.DashboardItemType.DASHBOARD_BAND_WIDTH);
		dashboardFilters.add(AppConstants.DashboardItemType.DASHBOARD_CPU_USAGE);
		dashboardFilters.add(AppConstants.DashboardItemType.DASHBOARD_MEMORY_USAGE);

		autoLoadEnabled = true;
		// Fades from transparent to opaque over 500 ms after a 20 ms delay, reversing and
		// repeating without end.
		blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
		blinkAnimation.setDuration(500);
		blinkAnimation.setStartOffset(20);
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		blinkAnimation.setRepeatCount(Animation.INFINITE);

		// The default is all four statuses, used unless a status_filter argument narrows them.
		statusFilters.add(getString(R.string.online));
		statusFilters.add(getString(R.string.offline));
		statusFilters.add(getString(R.string.pending));
		statusFilters.add(getString(R.string.initialized));



			// Turns off every status listed in status_array_devices in the activity's shared map.
			String[] devArray = getResources().getStringArray(R.array.status_array_devices);
			if(getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DevicesActivity){
				for(String filter : devArray) {
					((DevicesActivity)getActivity()).statusFilters.put(filter, false);
				}
			}

		//lets see if we got any extra filters coming in
		if(getArguments() != null) {
			// An incoming status_filter turns on that one status, and loadStatusFilters then
			// narrows statusFilters to it.
			String statusFilterTxt = getArguments().getString("status_filter");
			if (statusFilterTxt != null && !statusFilterTxt.isEmpty()) {
				if(getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof DevicesActivity){
					((DevicesActivity)getActivity()).statusFilters.put(statusFilterTxt, true);
				}
				loadStatusFilters();
			}
		}

		// Runs after loadStatusFilters, so "Status" replaces any sort order copied from the
		// activity during onCreate.
		sortOrder = "Status";
		// Scoped to this fragment, so the same view model survives while the fragment instance
		// does.
		viewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
		//Use the mock url if one was passed in.
		if (getArguments() != null) {
			// A non-empty mockUrl argument is passed to the view model.
			String mockUrl = getArguments().getString("mockUrl", "");
			if (!TextUtils.isEmpty(mockUrl)) {
				viewModel.setMockUrl(mockUrl);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// The root view is built once and reused on later calls, and the instance is retained. A
		// reused view is first removed from its old parent, because a view can have only one
		// parent. Every call resets paging and registers the observers again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.drawer_router_list, null);
			recyclerView = rootView.findViewById(R.id.device_recycler_view);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			dividerDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
			dividerDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));
			recyclerView.addItemDecoration(dividerDecoration);
			initViews();
			setRetainInstance(Boolean.TRUE);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		resetPaging();
		observeApiResults();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Drops both adapters; addDevices and resetAdapter create a new main adapter when it is null.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		recyclerView.setAdapter(null);
		adapter = null;
		filteredAdapter = null;
	}

	@Override public void onPause() {
		super.onPause();
	}

	/**
	 * Filters only the devices already loaded, without a request. While more pages remain, it
	 * filters into the local-search adapter, creating it once, and leaves searchQuery unchanged.
	 * Once all pages are loaded, it filters the main adapter and stores the text in searchQuery,
	 * so later addDevices calls keep it. The count shows the number of matches, and nothing
	 * happens when no devices are loaded.
	 */
	@Override public boolean onQueryTextChange(String newText) {
		if (!devices.isEmpty() && pageOffset < totalCount) {
			ArrayList newDevices = new ArrayList(devices);
			if (filteredAdapter == null) {
				filteredAdapter = createFilteredAdapter(newDevices);
			}

			//filter by new set
			ArrayList filteredDevices;
			ArrayList searchedDevices;
			ArrayList filter = new ArrayList();
			filter.add("getDeviceStatus");
			filteredDevices = filteredAdapter.filterByFields(devices, statusFilters, filter);
			searchedDevices = filteredAdapter.searchDevices(filteredDevices, newText, searchableFields);

			filteredAdapter.updateDevices(searchedDevices);
			String devCountText = getResources().getString(R.string.n_devices_no_total, Integer.toString(searchedDevices.size()));
			if (hasActiveStatusFilter()) {
				devCountText = devCountText + getResources().getString(R.string.filtered);
			}
			countText.setText(devCountText);
			progressBar.setVisibility(View.GONE);
		}
		if (adapter != null && !devices.isEmpty() && pageOffset >= totalCount) {

			ArrayList filteredDevices;
			ArrayList searchedDevices;
			ArrayList filter = new ArrayList();
			filter.add("getDeviceStatus");
			filteredDevices = adapter.filterByFields(devices, statusFilters, filter);
			searchedDevices = adapter.searchDevices(filteredDevices, newText, searchableFields);

			adapter.updateDevices(searchedDevices);
			String devCountText = getResources().getString(R.string.n_devices_no_total, Integer.toString(searchedDevices.size()));
			if (hasActiveStatusFilter()) {
				devCountText = devCountText + getResources().getString(R.string.filtered);
			}
			countText.setText(devCountText);
			progressBar.setVisibility(View.GONE);
			searchQuery = newText;
		}
		return true;
	}

	/**
	 * Runs a server search: it clears the list, resets paging, bumps the tag and requests page 0
	 * with the submitted query. Returning false lets the SearchView handle the submit as usual.
	 */
	@Override public boolean onQueryTextSubmit(String query) {
		autoLoadEnabled = false;
		swipeRefreshLayout.setRefreshing(false);
		progressBar.setVisibility(View.GONE);
		searchQuery = query;

		if (recyclerView.getAdapter() != adapter) {
			recyclerView.setAdapter(adapter);
		}

		showLoadingState();
		resetPaging();
		autoLoadEnabled = true;
		searchNumber++;
		requestDevices(searchQuery);

		AnalyticsUtil.getInstance(getActivity())
				.logEvent("ui_event", DeviceListFragment.class.getName(), "DeviceListFragment_onQueryTextSubmit");

		return false;
	}

	/**
	 * Swipe handler that reloads from page 0 with the current searchQuery and a new tag.
	 */
	@Override public void onRefresh() {
		showLoadingState();
		resetPaging();
		searchNumber++;
		requestDevices(searchQuery);
	}

	/**
	 * Reapplies the theme colors and collapses an open search view. It then always reloads the
	 * list from page 0.
	 */
	@Override public void onResume() {
		super.onResume();

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (countText != null)
			countText.setTextColor(context.getColor(R.color.cpTitle));
		if (noDevicesView != null)
			noDevicesView.setTextColor(context.getColor(R.color.cpTitle));
		if (dividerDecoration != null)
			dividerDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));
		if (swipeRefreshLayout != null)
			swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
		if (searchView != null && !searchView.isIconified()) {
			searchView.onActionViewCollapsed();
		}

		onRefresh();
	}

	/**
	 * Hides the keyboard from the focused view; when nothing has focus, it sets the window's soft
	 * input mode to hidden instead.
	 */
	public void hideKeyboard(FragmentActivity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = activity.getCurrentFocus();

		// Check if a view has focus; otherwise keep the keyboard hidden for the window
		if (v != null) {
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} else {
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	/**
	 * Resets the query and shows every loaded device again in whichever adapter matches the paging
	 * state. The count shows all loaded devices, without the "filtered" suffix.
	 */
	public void clearSearchFilter() {
		searchQuery = "";
		String devCountText = getResources().getString(R.string.n_devices_no_total, Integer.toString(devices.size()));
		if (countText != null) {
			countText.setText(devCountText);
		}
		if (!devices.isEmpty() && pageOffset < totalCount) {
			ArrayList newDevices = new ArrayList(devices);
			if (filteredAdapter == null) {
				filteredAdapter = createFilteredAdapter(newDevices);
			}
			filteredAdapter.removeAll(devices);
			filteredAdapter.addAll(devices);

			filteredAdapter.updateDevices(devices);
		}
		if (adapter != null && !devices.isEmpty() && pageOffset >= totalCount) {
			adapter.removeAll(devices);
			adapter.addAll(devices);
			adapter.updateDevices(devices);
		}
	}

	/**
	 * The activity passes in its search view; setSearchHint, refreshDevices, requestDevices and
	 * onResume use it when it is set.
	 */
	public void setSearchView(CustomSearchView searchView) {
		this.searchView = searchView;
	}
}
