/*
 * Shows a list of troubleshooting actions for the device held in the activity-scoped
 * DeviceDetailsDataViewModel and runs the one the user taps. Speed test, ping and traceroute open
 * their own activities with the router's details. Restore and reboot first ask for confirmation in
 * a two-button dialog. The positive button of that dialog, handled by RestoreDialogAction or
 * RebootDialogAction, uses the static accessors here to show the progress bar and send the
 * request. The LiveData observers registered in onCreateView then hide the bar, show a toast and
 * close the activity.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.RebootApiResult;
import com.telretra.netcloud.manager.api.RestoreDefaultsApiResult;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.model.DeviceViewModel;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.model.TroubleShootingModel;
import com.telretra.netcloud.manager.model.UserSelfSingleton;
import com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivity;
import com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivityVer2;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DataUtil;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.List;

import app.databinding2.ProgressListBinding;

public class MoreFragment extends Fragment {

    interface OnModelClickListener {
        void onModelClick(TroubleShootingModel tsModel);
    }

    private TroubleShootingAdapter troubleShootingAdapter;

    private DeviceDetailsDataViewModel detailsViewModel;
    private DeviceViewModel deviceViewModel;
    private ProgressListBinding binding;

    /**
     * Package-level accessor that lets the dialog action classes reach the progress bar; it
     * returns null once onDestroyView has run.
     */
    static ProgressListBinding getBinding(MoreFragment fragment) {
        return fragment.binding;
    }

    /**
     * Hands the dialog actions the same fragment-scoped view model this fragment observes, so
     * requests they send arrive in the observers registered here.
     */
    static DeviceViewModel getDeviceViewModel(MoreFragment fragment) {
        return fragment.deviceViewModel;
    }

    public static Fragment newInstance(String deviceType) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putString("device_type", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        // Scoped to the activity, so the device info and troubleshooting items come from the
        // instance the host activity shares; deviceViewModel below is scoped to this fragment
        // only.
        detailsViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        deviceViewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);

        // Registered against the view lifecycle before any dialog can send a request, so the
        // observers detach when the view is destroyed.
        observeRebootResult();
        observeRestoreResult();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The reference is captured once here and used by every click through the lambda below; it
        // may be null.
        RouterDevice routerDevice = detailsViewModel.getCurrentDeviceInfo();
        troubleShootingAdapter = new TroubleShootingAdapter(model -> handleTroubleShooting(routerDevice, model), detailsViewModel.getTroubleShootingItems());
        binding.recyclerView.setAdapter(troubleShootingAdapter);
        return binding.getRoot();
    }

    /**
     * Dispatches on the tapped row's id; speed test, ping and traceroute do nothing when
     * routerDevice is null, while restore and reboot still open their dialog and pass it on.
     */
    private void handleTroubleShooting(RouterDevice routerDevice, TroubleShootingModel item) {
        switch (item.getId()) {
            case R.id.speed_test:
                if(routerDevice != null) {
                    List<String> productSeries = UserSelfSingleton.getInstance().getProductSeries("SPEED_TEST_APP");
                    String fwVersionUserSelf = UserSelfSingleton.getInstance().getFirmWareVersion("SPEED_TEST_APP");
                    Intent intent;
                    // The second-version screen opens only when all four checks pass: no firmware
                    // value is configured or VersionCompare returns 2 for it, the stored
                    // INTERIM_SPEED_TEST_V2_MOBILE flag is true, the feature is enabled, and the
                    // product series contains the router UUID. With the flag never stored, its
                    // default false sends the user to SpeedTestActivity.
                    if(
                        	(fwVersionUserSelf == null || DataUtil.VersionCompare(fwVersionUserSelf, detailsViewModel.getRouterFirmWareVersion()) == 2)
                            	&& PreferenceUtil.getIns().getStoredBoolean("INTERIM_SPEED_TEST_V2_MOBILE", false)
                            	&& UserSelfSingleton.getInstance().isEnabled("SPEED_TEST_APP")
                            	&& productSeries.contains(detailsViewModel.getRouterUuid())
                    ) {
                        intent = new Intent(getActivity(), SpeedTestActivityVer2.class);
                    } else {
                        intent = new Intent(getActivity(), SpeedTestActivity.class);
                    }
                    intent.putExtra("router_id", routerDevice.getDeviceId());
                    intent.putExtra("product_name", routerDevice.getProductName());
                    intent.putExtra("router_name", routerDevice.getName());
                    intent.putExtra("firmware_version", routerDevice.getFirmwareVersion());
                    startActivity(intent);
                    AnalyticsUtil.getInstance(getContext()).logEvent("ui_event", DeviceDetailActivity.class.getName(), DeviceDetailActivity.class.getSimpleName() + "_speed_test");
                }
                break;
            case R.id.ping:
                if(routerDevice != null) {
                    Intent intent = new Intent(getActivity(), PingActivity.class);
                    // Ping receives the whole RouterDevice under the "router_name" key, whereas
                    // the speed test gets the name string under that same key.
                    intent.putExtra("router_name", routerDevice);
                    startActivity(intent);
                    AnalyticsUtil.getInstance(getContext()).logEvent("ui_event", DeviceDetailActivity.class.getName(), DeviceDetailActivity.class.getSimpleName() + "_ping");
                }
                break;
            case R.id.traceroute:
                if(routerDevice != null) {
                    Intent intent = new Intent(getActivity(), TraceRouteActivity.class);
                    intent.putExtra("router_name", routerDevice);
                    startActivity(intent);
                    AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", DeviceDetailActivity.class.getName(), DeviceDetailActivity.class.getSimpleName() + "_traceroute");
                }
                break;
            case R.id.restore:
                // Nothing is sent here; the request goes out only from
                // RestoreDialogAction.positiveAction, and its outcome arrives in
                // observeRestoreResult.
                DialogUtil.getInstance().alertDialogWithTwoButtons(getActivity(), getString(R.string.restore_title), getString(R.string.restore_message), new RestoreDialogAction(this, routerDevice));
                break;
            case R.id.reboot:
                DialogUtil.getInstance().alertDialogWithTwoButtons(getActivity(), getString(R.string.reboot_confirm), getString(R.string.reboot_message), new RebootDialogAction(this, routerDevice));
            default:
                break;
        }
    }

    private void observeRebootResult() {
        // A null result counts as a failure; either way the progress bar shown by
        // RebootDialogAction is hidden and the host activity is finished after the toast.
        Observer<RebootApiResult> rebootObserver = rebootApiResult -> {
            if (binding.progressBar != null) {
                binding.progressBar.setVisibility(View.GONE);
            }
            if (rebootApiResult != null && rebootApiResult.isSuccessful()) {
                DialogUtil.showCustomToast(getActivity(), getString(R.string.reboot_in_progress, detailsViewModel.getRouterName()), Toast.LENGTH_LONG);
            }
            else {
                DialogUtil.showCustomToast(getActivity(), getString(R.string.reboot_error, detailsViewModel.getRouterName()), Toast.LENGTH_LONG);
            }

            getActivity().finish();
        };
        deviceViewModel.getRebootResult().observe(getViewLifecycleOwner(), rebootObserver);
    }

    private void observeRestoreResult() {
        Observer<RestoreDefaultsApiResult> restoreObserver = restoreDefaultsApiResult -> {
            if (binding.progressBar != null) {
                binding.progressBar.setVisibility(View.GONE);
            }
            if (restoreDefaultsApiResult != null && restoreDefaultsApiResult.isSuccessful()) {
                DialogUtil.showCustomToast(getActivity(), getString(R.string.restore_in_progress, detailsViewModel.getRouterName()), Toast.LENGTH_LONG);
            }
            else {
                DialogUtil.showCustomToast(getActivity(), getString(R.string.restore_error, detailsViewModel.getRouterName()), Toast.LENGTH_LONG);
            }

            getActivity().finish();
        };
        deviceViewModel.getRestoreResult().observe(getViewLifecycleOwner(), restoreObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding and clears the reference so the fragment does not hold the
        // destroyed views; getBinding returns null until the next onCreateView.
        binding.unbind();
        binding = null;
    }

}
