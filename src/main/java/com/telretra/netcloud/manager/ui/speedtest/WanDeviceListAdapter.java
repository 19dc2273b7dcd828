/*
 * Adapts a list of WAN devices to rows showing the device name, its carrier id and a connection
 * icon. getView and getDropDownView both go through getItemView, so a spinner or list shows the
 * same row in both places. It matches WanDeviceKeyAdapter except that the name is shown without
 * the key.
 */
package com.telretra.netcloud.manager.ui.speedtest;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceWanModel;

import java.util.List;

class WanDeviceListAdapter extends ArrayAdapter {

    Context context;
    /**
     * The same list handed to ArrayAdapter, kept so getCount can return its size.
     */
    List devices;

    public WanDeviceListAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.devices = objects;
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The cast requires every item to be a DeviceWanModel.
        DeviceWanModel model = (DeviceWanModel) getItem(position);
        // A new row is inflated only when there is no recycled one; the text and icon are always
        // set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_wan_device, parent, false);
        }

        // Lookup view for data population
        TextView tvName = convertView.findViewById(R.id.device_name);
        TextView tvHome = convertView.findViewById(R.id.carrierId);
        ImageView connectedStatusIV = convertView.findViewById(R.id.connected_status_image);
        // Populate the data into the template view using the data object
        tvName.setText(model.getDeviceName());
        tvHome.setText(model.getCarrierId());
        if(model.getConnectionState().equals("connected")) {
            // mutate keeps the tint on this view's copy, so a shared cached drawable is not
            // recoloured for other rows.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.baseline_check_circle_black_18dp).mutate();
            drawable.setColorFilter(context.getResources().getColor(R.color.cpGreen), PorterDuff.Mode.SRC_IN);
            connectedStatusIV.setImageDrawable(drawable);
        }else if (model.getConnectionState().equals("disconnected")){
            // "disconnected" gets a red error icon; any state other than the two named ones shows
            // the untinted green_check_32.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.baseline_error_black_18dp).mutate();
            drawable.setColorFilter(context.getResources().getColor(R.color.cpRed), PorterDuff.Mode.SRC_IN);
            connectedStatusIV.setImageDrawable(drawable);
        } else {
            connectedStatusIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.green_check_32).mutate());
        }

        // Return the completed view to render on screen
        return convertView;
    }
    @Override
    public int getCount(){
        return devices.size();
    }
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // The drop-down rows reuse the same row builder as the collapsed view.
        return getItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

}
