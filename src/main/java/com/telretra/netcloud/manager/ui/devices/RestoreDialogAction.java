/*
 * Handles the buttons of the restore-defaults confirmation dialog that MoreFragment opens. The
 * positive button shows the fragment's progress bar, asks the fragment's DeviceViewModel to
 * restore defaults on the given device and logs an analytics event. MoreFragment's restore
 * observer later hides the bar and finishes the activity, and cancelling sends nothing.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.view.View;

import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DialogActionInterface;

class RestoreDialogAction implements DialogActionInterface.DialogActionTwoButtons {
    final MoreFragment fragment;
    final RouterDevice device;

    RestoreDialogAction(MoreFragment fragment, RouterDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void positiveAction() {
        if (MoreFragment.getBinding(fragment).progressBar != null) {
            MoreFragment.getBinding(fragment).progressBar.setVisibility(View.VISIBLE);
        }
        MoreFragment.getDeviceViewModel(fragment).sendRestoreDefaultsRequest(device);
        AnalyticsUtil.getInstance(fragment.getActivity()).logEvent("api_event", DeviceDetailActivity.class.getName(), DeviceDetailActivity.class.getSimpleName() + "_restore_defaults");
    }

    @Override
    public void negativeAction() {

    }
}
