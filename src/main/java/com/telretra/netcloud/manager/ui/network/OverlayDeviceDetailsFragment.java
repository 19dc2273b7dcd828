/*
 * Fragment that shows one overlay device: a summary card bound to the device, plus a status label.
 * newInstance puts the device in the argument bundle under "device", and onCreate reads it back,
 * so the device is available again when the system recreates the fragment. onCreateView inflates
 * the data-bound layout, passes the device to the summary card, and then runs updateStatus.
 * updateStatus needs the root view set earlier in that same call.
 */
package com.telretra.netcloud.manager.ui.network;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.OverlayDeviceData;

import app.databinding2.CoordinatorContentBinding;

public class OverlayDeviceDetailsFragment extends Fragment {
    private CoordinatorContentBinding binding;
    private ViewGroup container;
    private OverlayDeviceData deviceData;
    private LayoutInflater inflater;
    private View root;
    protected TextView statusView;

    /**
     * Arguments are used instead of a constructor parameter because the framework rebuilds
     * fragments from their argument bundle with the no-argument constructor.
     */
    public static OverlayDeviceDetailsFragment newInstance(OverlayDeviceData deviceData) {
        OverlayDeviceDetailsFragment fragment = new OverlayDeviceDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("device", deviceData);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, deviceData stays null, and onCreateView then skips both the summary
        // card and the status label.
        if (getArguments() != null) {
            this.deviceData = (OverlayDeviceData) getArguments().getParcelable("device");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.binding =
            (CoordinatorContentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_overlay_device_details, container, false);
        // The root must be stored before updateStatus runs, because updateStatus finds the status
        // view through it.
        this.root = this.binding.getRoot();
        if (this.deviceData != null) {
            this.binding.appBar.summaryCard.setDeviceData(this.deviceData);
        }
        updateStatus();
        return this.root;
    }

    /**
     * Matches the device status ignoring case. For example, "Active" shows the online text in
     * green, "INACTIVE" shows offline in red, and "pending" shows pending in yellow. Any other
     * value keeps the layout's text and only turns it gray.
     */
    private void updateStatus() {
        if (this.deviceData != null) {
            String statusText = this.deviceData.getStatus();
            this.statusView = this.root.findViewById(R.id.status);
            if (statusText.equalsIgnoreCase("active")) {
                this.statusView.setText(getString(R.string.online));
                this.statusView.setTextColor(getResources().getColor(R.color.cpGreen));
            } else if (statusText.equalsIgnoreCase("inactive")) {
                this.statusView.setText(getString(R.string.offline));
                this.statusView.setTextColor(getResources().getColor(R.color.cpRed));
            } else if (statusText.equalsIgnoreCase("pending")) {
                this.statusView.setText(R.string.pending);
                this.statusView.setTextColor(getResources().getColor(R.color.cpYellow));
            } else {
                this.statusView.setTextColor(getResources().getColor(R.color.cpGray60));
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
