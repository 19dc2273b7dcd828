/*
 * Feeds a RecyclerView of summary cards in which each item is a list of NetDevices and each card
 * shows at most three of them as header, body and footer rows. setGroups replaces the backing list
 * and redraws every card. On each bind the holder first hides all rows. bindDevice then fills one
 * row per device with a title, a subtitle and a status icon, or the empty message is shown when
 * the group is null or empty. The card's minimum height follows that choice.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.NetDevices;
import com.telretra.netcloud.manager.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding2.CardSummaryBinding;

/**
 * {@link RecyclerView.Adapter} that shows up to three devices per card.
 */

public class DeviceListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are each cast to ArrayList<NetDevices> on bind; a null element is
     * allowed and produces the empty card.
     */
    ArrayList groups = new ArrayList();

    /**
     * Copies the given elements into the adapter's own list rather than keeping the caller's list.
     * It then redraws every card, since changes are not tracked per item.
     */
    public void setGroups(ArrayList list) {
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches give type 0, because the inherited method returns 0 for every position,
        // and onCreateViewHolder builds the same holder whatever the type.
        if (position == 0)
            return 0;

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Rows are hidden first because holders are reused. A card that last showed three devices
        // would otherwise keep its footer row when rebound to a group of one.
        if (holder instanceof DeviceListAdapter.DeviceGroupViewHolder) {
            ((DeviceGroupViewHolder) holder).hideAllRows();

            ArrayList<NetDevices> devices = (ArrayList<NetDevices>) groups.get(position);
            List<NetDevices> shownDevices = devices;

            if (devices != null && !devices.isEmpty()) {

                View itemView = holder.itemView;
                // Cards with devices get a 250 dp floor, converted to pixels for the current
                // screen; the empty card below uses 160 dp.
                int minHeightPx = (int) ScreenUtils.dpToPx(itemView.getContext(), 250); // in px
                itemView.setMinimumHeight(minHeightPx);

                // subList is a view of the first elements, so a group of five devices shows
                // devices 0, 1 and 2 and drops the rest.
                if (devices.size() > 3) {
                    shownDevices = devices.subList(0, 3);
                }

                // The counter picks the row: 0 is the header, 1 the body and 2 the footer,
                // matching the cases in bindDevice.
                int rowEnum = 0;
                for (NetDevices device : shownDevices) {
                    ((DeviceGroupViewHolder) holder).bindDevice(device, rowEnum);
                    rowEnum++;
                }
            } else {
                // No device data available.
                ((DeviceGroupViewHolder) holder).showEmptyRow();
                View itemView = holder.itemView;
                int minHeightPx = (int) ScreenUtils.dpToPx(itemView.getContext(), 160); // in px
                itemView.setMinimumHeight(minHeightPx);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView adds the item view itself.
        CardSummaryBinding b = CardSummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DeviceGroupViewHolder(b);
    }

    public class DeviceGroupViewHolder extends RecyclerView.ViewHolder {

        CardSummaryBinding binding;

        public DeviceGroupViewHolder(CardSummaryBinding b) {
            super(b.getRoot());
            binding = b;
        }

        // Picks the state to show from the connection state and the summary text.
        private String resolveConnectionState(String deviceConnState, String deviceSummary) {
            // Summary values take precedence over the connection state: a summary of available or
            // unplugged, in any case, is returned as is. A disconnected state becomes suspended
            // only when the summary starts with lower-case suspended, since startsWith is
            // case-sensitive. Otherwise the state passes through and null becomes unknown, so the
            // result is never null.
            if ("available".equalsIgnoreCase(deviceSummary))
                return "available";

            if ("unplugged".equalsIgnoreCase(deviceSummary))
                return "unplugged";

            if ("disconnected".equalsIgnoreCase(deviceConnState) && deviceSummary != null) {
                if (deviceSummary.startsWith("suspended")) {
                    return "suspended";
                }
            }
            return deviceConnState == null ? "unknown" : deviceConnState;
        }

        // Maps a connection state to its status icon.
        private int getStatusIcon(String deviceConnState) {
            // Matching is exact and case-sensitive, so unknown, any capitalised state and any
            // unlisted value fall through to the exclamation icon. The argument is never null here
            // because resolveConnectionState replaces null with unknown.
            switch (deviceConnState) {
                case "connected":
                    return R.drawable.ic_check_circle_fas;
                case "initialized":
                    return R.drawable.ic_initialized;
                case "suspended":
                case "connecting":
                    return R.drawable.ic_dot_circle;
                case "unplugged":
                    return R.drawable.ic_plug;
                case "available":
                case "standby_connecting":
                    return R.drawable.ic_check_circle_far_copy;
                case "standby":
                    return R.drawable.ic_check_circle_far;
                case "disconnected":
                case "disconnecting":
                default:
                    return R.drawable.ic_exclamation_circle_fas;
            }
        }

        private boolean isModemType(String type) {
            // Keeps the listed names that equal type ignoring case. A null type matches none of
            // them, since equalsIgnoreCase returns false for null, so the method then returns
            // false.
            String[] connTypes = Arrays.stream(new String[]{
                    "http",
                    "lte",
                    "mdm",
                    "modem",
                    "wimax"})
                    .filter(t -> t.equalsIgnoreCase(type))
                    .toArray(String[]::new);

            if (connTypes.length > 0)
                return true;

            return false;
        }

        public void bindDevice(NetDevices device, int pos) {

            TextView titleItem, subTitleItem;
            ImageView icon;

            // Position 0, and any position other than 1 or 2, goes to the header views. Each case
            // also makes its row visible again after hideAllRows.
            switch (pos) {
                case 1:
                    binding.bodyLayout.setVisibility(View.VISIBLE);
                    titleItem = binding.detailText2;
                    subTitleItem = binding.valueText;
                    icon = binding.iconCenter;
                    break;

                case 2:
                    binding.footerLayout.setVisibility(View.VISIBLE);
                    titleItem = binding.detailText3;
                    subTitleItem = binding.unitText;
                    icon = binding.iconRight;
                    break;

                default:
                    binding.headerLayout.setVisibility(View.VISIBLE);
                    titleItem = binding.detailText1;
                    subTitleItem = binding.subtitleText;
                    icon = binding.iconLeft;
                    break;
            }

            String secondaryText = "";
            String primaryText = "";

            // The title falls back from model to name to empty text for modem and unlisted types,
            // from SSID to name for wwan, and is the name alone for ethernet. The subtitle is the
            // service type for modems and the raw type otherwise.
            if (isModemType(device.getType())) {
                primaryText = device.getModel() != null ? device.getModel()
                        : device.getName() != null ? device.getName() : "";

                if (device.getServiceType() != null) {
                    secondaryText = device.getServiceType();
                }

            } else if ("ethernet".equalsIgnoreCase(device.getType())) {

                primaryText = device.getName() != null ? device.getName() : "";

                if (device.getType() != null) {
                    secondaryText = device.getType();
                }

            } else if ("wwan".equalsIgnoreCase(device.getType())) {

                primaryText = device.getSsid() != null ? device.getSsid()
                        : device.getName() != null ? device.getName() : "";

                if (device.getType() != null) {
                    secondaryText = device.getType();
                }

            } else {
                primaryText = device.getModel() != null ? device.getModel()
                        : device.getName() != null ? device.getName() : "";

                if (device.getType() != null) {
                    secondaryText = device.getType();
                }
            }

            String deviceConnState = resolveConnectionState(device.getConnectionState(), device.getSummary());

            titleItem.setText(primaryText);

            // A wwan subtitle, in any case, is replaced by the localised wifi_as_wan string; every
            // other subtitle is shown as built above.
            subTitleItem.setText("wwan".equalsIgnoreCase(secondaryText)
                    ? subTitleItem.getResources().getString(R.string.wifi_as_wan) : secondaryText);
            icon.setImageResource(getStatusIcon(deviceConnState));
        }

        public void hideAllRows() {
            // Also hides titleText, which showEmptyRow uses for the empty message, so a reused
            // holder does not show device rows and that message together.
            binding.headerLayout.setVisibility(View.GONE);
            binding.bodyLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        }

        public void showEmptyRow() {
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

}
