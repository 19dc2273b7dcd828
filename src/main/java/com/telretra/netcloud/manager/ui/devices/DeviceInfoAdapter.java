/*
 * Shows a private copy of a DeviceInfo list as rows, each with a colored title and two label/value
 * pairs. The device type decides which fields are shown. A type equal to "ROUTER" in any case
 * shows carrier and method. Any other type shows the type itself and the OS type. Each value is
 * parsed as HTML, and empty or null values show "N/A".
 */
package com.telretra.netcloud.manager.ui.devices;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceInfo;

import java.util.ArrayList;

public class DeviceInfoAdapter extends RecyclerView.Adapter {

    private ArrayList devices;

    /**
     * Copies the elements into a new list, so later adds or removes on the caller's list do not
     * change what this adapter shows.
     */
    DeviceInfoAdapter(ArrayList devices) {
        this.devices = new ArrayList();
        this.devices.addAll(devices);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one becomes "N/A" and the value
     * cell is never left blank.
     */
    private String orNotAvailable(String value) {
        return TextUtils.isEmpty(value) ? "N/A" : value;
    }

    public void bindDeviceInfo(final DeviceInfoViewHolder holder, final int position) {

        // The cast requires every element to be a DeviceInfo; anything else throws
        // ClassCastException at bind time.
        DeviceInfo item = (DeviceInfo) devices.get(position);

        holder.titleView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), item.getmStatusColor()));
        holder.titleView.setText(item.getmTitle());

        // The type check is case-insensitive. For example, "router" and "Router" both get the
        // "Carrier :" and "Method :" labels, while "ncp" gets "NCP      :" and "OS Type :".
        String label1 = "ROUTER".equalsIgnoreCase(item.getmDeviceType()) ? "Carrier :" : "NCP      :";
        holder.label1View.setText(label1);

        // For non-router devices, the first value shown is the device type string itself.
        String value1 = "ROUTER".equalsIgnoreCase(item.getmDeviceType()) ? item.getmCarrier() : item.getmDeviceType();
        // The value is parsed as legacy-mode HTML, so any markup in it is rendered rather than
        // shown as literal text.
        holder.label1ValueView.setText(Html.fromHtml(orNotAvailable(value1), Html.FROM_HTML_MODE_LEGACY));

        String label2 = "ROUTER".equalsIgnoreCase(item.getmDeviceType()) ? "Method :" : "OS Type :";
        holder.label2View.setText(label2);

        String value2 = "ROUTER".equalsIgnoreCase(item.getmDeviceType()) ? item.getmMethod() : item.getmOsType();
        holder.label2ValueView.setText(Html.fromHtml(orNotAvailable(value2), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public DeviceInfoAdapter.DeviceInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.geo_devices_item_view, parent, false);
        return new DeviceInfoAdapter.DeviceInfoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DeviceInfoViewHolder instances.
        bindDeviceInfo((DeviceInfoAdapter.DeviceInfoViewHolder) holder, position);
    }

    public class DeviceInfoViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView label1View;
        TextView label1ValueView;
        TextView label2View;
        TextView label2ValueView;

        public DeviceInfoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            label1View = itemView.findViewById(R.id.label_1);
            label1ValueView = itemView.findViewById(R.id.label_1_value);
            label2View = itemView.findViewById(R.id.label_2);
            label2ValueView = itemView.findViewById(R.id.label_2_value);
        }
    }
}
