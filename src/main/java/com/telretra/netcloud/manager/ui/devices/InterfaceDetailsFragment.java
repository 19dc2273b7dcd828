/*
 * Shows the details of one network interface passed in as a parcelable argument. newInstance
 * stores the data under "interface", onCreate reads it back, and onCreateView inflates a
 * data-bound layout. That layout feeds the data to its nested sections and then colours the status
 * views. With no arguments, networkData stays null, the bindings are skipped and updateStatusViews
 * returns early.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.NetworkInterfaceData;

import app.databinding2.CoordinatorBinding;

public class InterfaceDetailsFragment extends Fragment {
  /**
   * Set to the host activity in onCreate and used for colour and drawable lookups in
   * updateStatusViews.
   */
  private Context context;
  protected View rootView;

  protected CoordinatorBinding binding;
  private LayoutInflater layoutInflater;
  private ViewGroup container;
  private NetworkInterfaceData networkData;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment InterfaceDetailsFragment.
   */
  public static InterfaceDetailsFragment newInstance(NetworkInterfaceData networkData) {
    InterfaceDetailsFragment fragment = new InterfaceDetailsFragment();
    Bundle args = new Bundle();
    // The "interface" key must match the key read back in onCreate.
    args.putParcelable("interface", networkData);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Colours the connection-state text, then picks an icon and colour for the summary status using
   * the adapter's STATUS_ICONS and STATUS_COLORS maps.
   */
  private void updateStatusViews() {
    if (networkData == null) {
      return;
    }
    String status = networkData.getConnectionState();
    TextView statusView = rootView.findViewById(R.id.status);

    // The match ignores case: "connected" gives green, "disconnected" gives red, and any other
    // state gives gray.
    if (status.equalsIgnoreCase("connected")) {
      statusView.setTextColor(getResources().getColor(R.color.cpGreen));
    }else if (status.equalsIgnoreCase("disconnected")) {
      statusView.setTextColor(getResources().getColor(R.color.cpRed));
    }else {
      statusView.setTextColor(getResources().getColor(R.color.cpGray60));
    }

    ImageView onlineStatusIconView = rootView.findViewById(R.id.online_status_icon);
    TextView onlineStatusTextView = rootView.findViewById(R.id.online_status);

    String imageKey = networkData.getSummary() == null ? null : networkData.getSummary().toLowerCase();
    // This default is overwritten on every path that uses it.
    int statusColor = ContextCompat.getColor(context, R.color.cpGreen);
    int iconResource;

    // A null or empty summary hides the icon and leaves the online-status text colour unchanged.
    if (imageKey == null || imageKey.isEmpty()) {
      onlineStatusIconView.setVisibility(View.GONE);
    } else {
      // Any summary with "connected" as its prefix, such as "connected - 5g", collapses to the
      // single key "connected".
      if (imageKey.startsWith("connected")) {
        imageKey = "connected";
      }
      // A known key gets its own icon, coloured from STATUS_COLORS or red when it has no colour;
      // an unknown key gets the error icon in red.
      if (NetworkInterfaceAdapter.STATUS_ICONS.containsKey(imageKey)) {
        iconResource = NetworkInterfaceAdapter.STATUS_ICONS.get(imageKey);
        if (NetworkInterfaceAdapter.STATUS_COLORS.containsKey(imageKey)){
          statusColor = ContextCompat.getColor(getActivity(), NetworkInterfaceAdapter.STATUS_COLORS.get(imageKey));
        } else {
          statusColor = ContextCompat.getColor(getActivity(), R.color.cpRed);
        }
      } else {
        iconResource = R.drawable.baseline_error_black_18dp;
        statusColor = ContextCompat.getColor(getActivity(), R.color.cpRed);
      }
      onlineStatusIconView.setImageDrawable(context.getResources().getDrawable(iconResource));
      // SRC_ATOP tints the icon with the chosen colour, and the text gets the same colour.
      onlineStatusIconView.setColorFilter(statusColor, PorterDuff.Mode.SRC_ATOP);
      onlineStatusTextView.setTextColor(statusColor);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      networkData = getArguments().getParcelable("interface");
    }
    context = getActivity();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    this.layoutInflater = inflater;
    this.container = container;
    // attachToParent is false because the fragment manager adds the returned view to the
    // container.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_interface_details, container, false);
    rootView = binding.getRoot();
    if (networkData != null) {
        binding.appBar.setNetworkInterface(networkData);
        binding.appBar.detail.bindInterface(networkData);
        binding.appBar.header.setNetworkInterface(networkData);
        binding.appBar.footer.setNetworkInterfaceData(networkData);
        // The 5G signal data feeds both the footer and the summary sections.
        binding.appBar.footer.setSignalData(networkData.getSignal5g());
        binding.appBar.summary.bindInterface(networkData);
        binding.appBar.summary.bindSignal(networkData.getSignal5g());
        binding.appBar.stats.setInterfaceData(networkData);
    }

    // Runs after inflation because it looks up views under rootView.
    updateStatusViews();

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
  public void onResume() {
    super.onResume();
  }

}
