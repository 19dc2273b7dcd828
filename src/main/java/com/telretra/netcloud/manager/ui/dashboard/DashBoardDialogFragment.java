/*
 * Full-screen dialog that stacks dashboard detail panels into five containers, chosen from a list
 * of DashboardItemType values in its arguments. newInstance stores that list and an optional site
 * status, and onCreate reads the list back. onCreateView inflates the layout with pull-to-refresh
 * off. onViewCreated then walks the list, setting header text and container heights and replacing
 * each container with the matching child fragment. Only the site-status item wires an
 * activity-scoped ServiceGatewayViewModel, whose state drives a spinner of device ids, refresh
 * requests and error dialogs; dismissal sends NoOp to that model.
 */
package com.telretra.netcloud.manager.ui.dashboard;

import app.common.ConnectionState;
import app.common.ConnectionType;
import app.common.ScreenState;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.dashboard.clients.ClientConnectedFragment;
import com.telretra.netcloud.manager.ui.dashboard.clients.ClientSourceFragment;
import com.telretra.netcloud.manager.ui.dashboard.clients.ClientTrafficFragment;
import com.telretra.netcloud.manager.ui.dashboard.health.CalriLinFragment;
import com.telretra.netcloud.manager.ui.dashboard.health.EnhancedWanUptimeFragment;
import com.telretra.netcloud.manager.ui.dashboard.health.PoorCalriLinFragment;
import com.telretra.netcloud.manager.ui.dashboard.modem_usage.ModemUsageFragment;
import com.telretra.netcloud.manager.ui.dashboard.security.PolicyViolationFragment;
import com.telretra.netcloud.manager.ui.dashboard.security.SecurityListFragment;
import com.telretra.netcloud.manager.ui.dashboard.security.WebThreatsFragment;
import com.telretra.netcloud.manager.ui.servicegateway.BandwidthGraphFragment;
import com.telretra.netcloud.manager.ui.servicegateway.CpuUsageFragment;
import com.telretra.netcloud.manager.ui.servicegateway.InterfaceStatusFragment;
import com.telretra.netcloud.manager.ui.servicegateway.MemoryUsageFragment;
import com.telretra.netcloud.manager.ui.servicegateway.ServiceGatewayViewModel;
import com.telretra.netcloud.manager.ui.servicegateway.SiteStatusFragment;
import com.telretra.netcloud.manager.util.DialogUtil;

import app.databinding2.RefreshableListBinding;
import app.events.NetworkEvents;
import app.event.Event;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class DashBoardDialogFragment extends InjectableDialogFragment {

	/**
	 * Set in onCreateView; every method that touches views goes through it, so those methods must
	 * run after the view exists.
	 */
	RefreshableListBinding binding;
	/**
	 * Raw list of DashboardItemType values; when the arguments carry none it stays empty, and
	 * onViewCreated then adds no panels.
	 */
	public ArrayList featureList = new ArrayList();
	/**
	 * Assigned only in initViewModel, which runs only for DASHBOARD_SITE_STATUS; otherwise it
	 * stays null, which is why onDismiss checks it.
	 */
	private ServiceGatewayViewModel serviceGatewayViewModel;

	/**
	 * Forwarded to the enhanced WAN uptime, client traffic and modem usage fragments, whose
	 * factories accept a site filter.
	 */
	private boolean hasSiteFilter;
	private String siteFilter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The null check on the entry keeps the default empty list when newInstance was given a
		// null list.
		if (getArguments() != null && getArguments().getSerializable("featureList") != null)
			featureList = (ArrayList) getArguments().getSerializable("featureList");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		return dialog;
	}

	/**
	 * This defines your strings and spinner data
	 */
	private void showSiteDetails(@NotNull ScreenState.ShowServiceIdNames serviceIdNamesState) {
		// Captured by the spinner listener below, so the positions the spinner reports index into
		// this same list.
		final ArrayList<String> list = serviceIdNamesState.getDeviceIdsList();
		// The loading and error views are hidden and the spinner is shown even for an empty list;
		// only the block below needs entries.
		binding.loadingLayout.setVisibility(View.GONE);
		binding.spinnerLayout.setVisibility(View.VISIBLE);
		binding.detailText.setVisibility(View.VISIBLE);
		binding.errorLayout.setVisibility(View.GONE);

		// With no ids, no adapter, listener or site-status fetch is set up, and pull-to-refresh
		// stays disabled as onCreateView left it.
		if (list.size() > 0) {
			ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, list);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			binding.spinner.setAdapter(adapter);
			// Starts with the first id because a freshly adapted spinner selects position 0.
			binding.detailText.setText(String.format(getString(R.string.showing_ncx_details), list.get(0)));

			// Perform action on item selection providing NCX data
			binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					// The false flag here, against true in onRefresh, is the only difference
					// between a user's pick and a pull-to-refresh.
					serviceGatewayViewModel.dispatchEvent(new NetworkEvents.SelectServiceGatewayItem(position, false));

					binding.detailText.setText(String.format(getString(R.string.showing_ncx_details), list.get(position)));
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// Asks for site status only once the spinner holds ids and its listener is in place.
			serviceGatewayViewModel.dispatchEvent(new NetworkEvents.FetchSiteStatus(false));
			binding.refreshLayout.setEnabled(true);
			binding.refreshLayout.setRefreshing(false);
			// Refresh is enabled only here, so it is possible only after at least one id has
			// arrived.
			binding.refreshLayout.setOnRefreshListener(this::onRefresh);
		}
	}

	private void showErrorDialog() {
		// The OK callback dismisses this whole dialog, not just the alert.
		DialogUtil.getInstance().alertDialogWithOKButtonCallback(getActivity(), getString(R.string.error_500), getString(R.string.error_generic), this::dismissDialog, false);
	}

	/**
	 * Replaces the container's layout params with new full-width LinearLayout.LayoutParams, so any
	 * margins or weight from the layout file are not kept.
	 */
	private void setLayoutHeight(@NotNull FrameLayout layout, int heightInDp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		// Negative arguments are taken as the framework's size constants and passed through
		// unchanged; positive ones are dp. Example: 310 at density 2.0 becomes 620 px, while
		// WRAP_CONTENT (-2) stays -2.
		int heightInPx = heightInDp < 0 ? heightInDp : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, displayMetrics);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);

		layout.setLayoutParams(params);
		layout.requestLayout();
	}

	private void initViewModel() {
		// Scoped to the activity, so this dialog shares one instance and its state with anything
		// else in the same activity that requests this model.
		serviceGatewayViewModel = ViewModelProviders.of(requireActivity()).get(ServiceGatewayViewModel.class);
		if (getArguments() != null && getArguments().getSerializable("siteStatus") != null) {

			// The cast relies on newInstance having stored this type under "siteStatus".
			ScreenState.ServiceGatewaySiteStatus item = (ScreenState.ServiceGatewaySiteStatus) getArguments().getSerializable("siteStatus");

			// A DEVICES status with ids loads all data for the first device id only. Any other
			// status asks for network names for the whole item. DEVICES with an empty id list
			// dispatches nothing.
			if (item.getStatus() == ConnectionState.DEVICES) {
				if (!item.getDeviceIds().isEmpty()) {
					serviceGatewayViewModel.dispatchEvent(new NetworkEvents.FetchAllData((Integer) item.getDeviceIds().get(0)));
				}
			} else {
				serviceGatewayViewModel.dispatchEvent(new NetworkEvents.FetchNetworkNames(item));
			}
		}
	}

	private void setupViews() {
		binding.emptyLayout.setVisibility(View.VISIBLE);
		binding.fifthItemLayout.setVisibility(View.VISIBLE);
		binding.titleText.setText(getString(R.string.last_24_hours));

		int sideMargin = getResources().getDimensionPixelOffset(R.dimen._10dp);
		int topBottomMargin = getResources().getDimensionPixelOffset(R.dimen._20dp);

		// setPadding takes left, top, right, bottom, so the _20dp value pads the left and right
		// edges and the _10dp value the top and bottom of all five containers.
		binding.headerLayout.setPadding(topBottomMargin, sideMargin, topBottomMargin, sideMargin);
		binding.footerLayout.setPadding(topBottomMargin, sideMargin, topBottomMargin, sideMargin);
		binding.contentLayout.setPadding(topBottomMargin, sideMargin, topBottomMargin, sideMargin);
		binding.emptyLayout.setPadding(topBottomMargin, sideMargin, topBottomMargin, sideMargin);
		binding.fifthItemLayout.setPadding(topBottomMargin, sideMargin, topBottomMargin, sideMargin);

		binding.topDivider.setVisibility(View.GONE);
		binding.middleDivider.setVisibility(View.GONE);
		binding.bottomDivider.setVisibility(View.GONE);

		// initViewModel must come before observeState, which dereferences the model.
		initViewModel();
		observeState();
	}

	private void observeState() {
		// Registered against the fragment's own lifecycle, so it stays until the fragment is
		// destroyed.
		serviceGatewayViewModel.getState().observe(this, this::handleState);
	}

	private void handleState(Event event) {

		// Only Event.Value carries a ScreenState; any other Event is ignored, as is any state not
		// matched below.
		if (event instanceof Event.Value) {

			Event.Value valueEvent = (Event.Value) event;
			ScreenState state = (ScreenState) valueEvent.getData();

			// A progress state of any type other than ROUTER_LIST falls through every branch and
			// changes nothing.
			if (state instanceof ScreenState.ShowServiceIdNames) {

				// Site ID and names
				showSiteDetails((ScreenState.ShowServiceIdNames) state);

			} else if (state instanceof ScreenState.ShowProgressBar
					&& ((ScreenState.ShowProgressBar) state).getType() == ConnectionType.ROUTER_LIST) {

				// Get Site ID and names
				binding.loadingLayout.setVisibility(View.VISIBLE);

			} else if (state instanceof ScreenState.LoadingState) {

				// A LoadingState opens the same error dialog as a site status of ERROR.
				showErrorDialog();

			} else if (state instanceof ScreenState.ServiceGatewaySiteStatus && ((ScreenState.ServiceGatewaySiteStatus) state).getStatus() == ConnectionState.ERROR) {

				showErrorDialog();

			}
		}
	}

	private void onCloseClicked(View view) {
		// getDialog returns null once the dialog is gone, so the close icon then does nothing.
		if (getDialog() != null)
			getDialog().dismiss();
	}

	private void onRefresh() {
		// Clears the indicator at once instead of waiting for the reload, then reloads the
		// spinner's current position with the flag set to true.
		binding.refreshLayout.setRefreshing(false);
		serviceGatewayViewModel.dispatchEvent(new NetworkEvents.SelectServiceGatewayItem(binding.spinner.getSelectedItemPosition(), true));
	}

	private void dismissDialog() {
		dismiss();
	}

	/**
	 * featureList is always stored, even when null; siteStatus is stored only when given, so
	 * initViewModel's null check tells the two cases apart. Both go through putSerializable, so
	 * their contents must be Serializable for the bundle to be saved.
	 */
	public static DashBoardDialogFragment newInstance(ArrayList featureList, ScreenState.ServiceGatewaySiteStatus siteStatus) {
		DashBoardDialogFragment dialog = new DashBoardDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable("featureList", featureList);
		if (siteStatus != null) {
			args.putSerializable("siteStatus", siteStatus);
		}
		dialog.setArguments(args);
		return dialog;
	}


	private void replaceFragment(int container, Fragment fragment, String tag) {
		// Adds to the child back stack without a name, like the inline transactions in
		// onViewCreated. Because each is a replace, a later feature that targets the same
		// container displaces an earlier one.
		getChildFragmentManager().beginTransaction().replace(container, fragment, tag).addToBackStack(null).commit();
	}


	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_detail_dialog, container, false);
		// Stays disabled until showSiteDetails receives at least one id.
		binding.refreshLayout.setEnabled(false);
		return binding.getRoot();
	}


	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding.iconView.setOnClickListener(this::onCloseClicked);

		// Each element is cast to DashboardItemType, so any other type throws ClassCastException;
		// values not listed in the switch are skipped.
		for (Object object : featureList) {

			AppConstants.DashboardItemType dashboardItemType = (AppConstants.DashboardItemType) object;

			// Each case pairs a container id with the wrapper whose height it sets: item1 with
			// headerLayout, item2 with footerLayout, item3 with contentLayout, item4 with
			// emptyLayout and item5 with fifthItemLayout.
			switch (dashboardItemType) {

				case DASHBOARD_ENHANCED_WAN_UPTIME:
					binding.loadingLayout.setVisibility(View.GONE);
					binding.summaryText.setText(getString(R.string.health_header));
					// Fixed 310 dp header for this panel; the security list uses 300, and the
					// other item1 panels wrap content.
					setLayoutHeight(binding.headerLayout, 310);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item1, EnhancedWanUptimeFragment.newInstance(hasSiteFilter, siteFilter), "enhancedWanUptimeFragment")
						.addToBackStack(null)
						.commit();
					break;
				case DASHBOARD_SITE_STATUS:
					binding.summaryText.setText(getString(R.string.service_gateway));
					// The only case that calls setupViews, so the view model, spinner and state
					// observer exist only for lists containing DASHBOARD_SITE_STATUS. It also
					// leaves loadingLayout visible until handleState hides it.
					setupViews();
					setLayoutHeight(binding.headerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item1, SiteStatusFragment.newInstance(), "SiteStatusFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_CLIENT_TRAFFIC:
					binding.loadingLayout.setVisibility(View.GONE);
					binding.summaryText.setText(getString(R.string.traffic));
					setLayoutHeight(binding.headerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item1, ClientTrafficFragment.newInstance(hasSiteFilter, siteFilter), "clientTrafficFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_MODEM_USAGE_DETAIL:
					binding.loadingLayout.setVisibility(View.GONE);
					binding.summaryText.setText(getString(R.string.modem_usage));
					setLayoutHeight(binding.headerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					// Modem usage is the only case that also hides listLayout.
					binding.listLayout.setVisibility(View.GONE);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item1, ModemUsageFragment.newInstance(hasSiteFilter, siteFilter, null), "modemUsageFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_CELLULAR_HEALTH:
					// Cases filling item2 to item5 set only their wrapper height; summary text and
					// loading state are left to whichever item1 case the list also holds.
					setLayoutHeight(binding.footerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item2, CalriLinFragment.newInstance(), "calriLinFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_SECURITY_LIST:
					binding.loadingLayout.setVisibility(View.GONE);
					binding.summaryText.setText(getString(R.string.security_header));
					setLayoutHeight(binding.headerLayout, 300);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item1, SecurityListFragment.newInstance(), "SecurityListFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_WEB_THREATS:
					setLayoutHeight(binding.footerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item2, WebThreatsFragment.newInstance(), "WebThreatsFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_CLIENT_SOURCE:
					setLayoutHeight(binding.footerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item2, ClientSourceFragment.newInstance(), "clientSourceFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_INTERFACE_STATUS:
					setLayoutHeight(binding.footerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					replaceFragment(R.id.dashboard_detail_item2, InterfaceStatusFragment.newInstance(), "InterfaceStatusFragment");
					break;

				case DASHBOARD_POLICY_VIOLATION:
					setLayoutHeight(binding.contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item3, PolicyViolationFragment.newInstance(), "PolicyViolationFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_CLIENT_CONNECTED:
					setLayoutHeight(binding.contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item3, ClientConnectedFragment.newInstance(), "clientConnectedFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_CELLULAR_HEALTH_BY_CARRIER:
					setLayoutHeight(binding.contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item3, PoorCalriLinFragment.newInstance(), "poorCalriLinFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_BAND_WIDTH:
					setLayoutHeight(binding.contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item3, BandwidthGraphFragment.newInstance(), "BandwidthGraphFragment")
						.addToBackStack(null)
						.commit();
					break;

				case DASHBOARD_CPU_USAGE:
					setLayoutHeight(binding.emptyLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.getChildFragmentManager().beginTransaction()
						.replace(R.id.dashboard_detail_item4, CpuUsageFragment.Companion.newInstance(), "cpuUsageFragment")
						.addToBackStack(null)
						.commit();

					break;

				case DASHBOARD_MEMORY_USAGE:
					setLayoutHeight(binding.fifthItemLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
					replaceFragment(R.id.dashboard_detail_item5, MemoryUsageFragment.newInstance(), "MemoryUsageFragment");
					break;
			}
		}

	}

	@Override
	public int getTheme() {
		// Gives the dialog window the FullScreenDialog style.
		return R.style.FullScreenDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDismiss(@NotNull DialogInterface dialog) {
		super.onDismiss(dialog);
		// Null when the list had no DASHBOARD_SITE_STATUS, since only setupViews leads to the
		// model being fetched.
		if (serviceGatewayViewModel != null) {
			// Sent on every dismissal, whether from the close icon, the error dialog's OK or any
			// other route.
			serviceGatewayViewModel.dispatchEvent(NetworkEvents.NoOp.INSTANCE);
		}
	}
}
