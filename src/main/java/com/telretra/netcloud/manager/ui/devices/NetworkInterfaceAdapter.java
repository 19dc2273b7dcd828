/*
 * Lists network interfaces in a RecyclerView, one row per NetworkInterfaceData. Each row shows the
 * name, the service type or home carrier, bytes in and out, a status icon tinted by status, and a
 * signal-strength icon. The two static maps turn a lower-cased summary into an icon and a colour
 * resource, with a red error icon for anything unmapped. Tapping a row fades it in and opens
 * InterfacesActivity with that row's data; tapping the signal icon shows the percentage as a
 * custom toast.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.NetworkInterfaceData;
import com.telretra.netcloud.manager.model.UsageData;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link NetworkInterfaceData}.
 */
public class NetworkInterfaceAdapter extends RecyclerView.Adapter<NetworkInterfaceAdapter.InterfaceViewHolder> {

    /**
     * Raw list kept by reference, not copied. Each element is cast to NetworkInterfaceData on
     * bind, so changes the caller makes appear once the adapter is notified.
     */
    private final List interfaces;

    /**
     * Keys are lower-case summaries, and every icon key also has a colour, so a mapped summary
     * gets both. Both maps are public, static and mutable, and are shared by all instances.
     */
    public static HashMap<String,Integer> STATUS_ICONS =  new HashMap<String,Integer>();
    public static HashMap<String,Integer> STATUS_COLORS =  new HashMap<String,Integer>();

    static {
        STATUS_ICONS.put("available", R.drawable.icons8_0_percent_48);
        STATUS_ICONS.put("standby", R.drawable.icons8_0_percent_48);
        STATUS_ICONS.put("connecting", R.drawable.icons8_filled_circle_48);
        STATUS_ICONS.put("suspended", R.drawable.icons8_filled_circle_48);
        STATUS_ICONS.put("connected", R.drawable.baseline_check_circle_black_18dp);
        STATUS_ICONS.put("unplugged", R.drawable.baseline_power_black_18dp);
        STATUS_ICONS.put("disconnected", R.drawable.baseline_error_black_18dp);
        STATUS_ICONS.put("unconfigured", R.drawable.icons8_states_48);

        STATUS_COLORS.put("connected",R.color.cpGreen);
        STATUS_COLORS.put("connecting",R.color.cpGreen);
        STATUS_COLORS.put("suspended",R.color.cpGreen);
        STATUS_COLORS.put("disconnected",R.color.cpRed);
        STATUS_COLORS.put("unplugged",R.color.cpGray60);
        STATUS_COLORS.put("unconfigured",R.color.cpGray60);
        STATUS_COLORS.put("standby",R.color.cpYellow);
        STATUS_COLORS.put("available",R.color.cpYellow);

    }
    private Context context;

    public NetworkInterfaceAdapter(List items, NetworkInterfaceFragment.InterfaceListener listener, Context context) {
        interfaces = items;
        this.context = context;
    }

    @Override
    public InterfaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_networkinterfacedata, parent, false);
        return new InterfaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InterfaceViewHolder holder, int position) {
        bindInterfaceAt(holder, position);
    }

    @Override
    public int getItemCount() {
        return interfaces.size();
    }

    private void bindInterfaceData(InterfaceViewHolder holder,
                                   NetworkInterfaceData data) {
        holder.nameView.setText(data.getName());
        // Only an lte service type, in any case, is replaced by the home carrier id; other types
        // are shown as given. getServiceType must not return null, because it is lower-cased
        // first.
        String serviceType = data.getServiceType().toLowerCase();
        if(serviceType.equalsIgnoreCase("lte")) {
            serviceType = data.getHomecarrid();
        } else {
            serviceType = data.getServiceType();
        }
        holder.serviceTypeView.setText(serviceType);
        // Both byte counts must be decimal text within long range; any other text makes parseLong
        // throw and the bind fails.
        final Long bytesIn = Long.parseLong(data.getBytesIn());
        holder.dataInView.setText(UsageData.parseUsage(bytesIn));
        final Long bytesOut = Long.parseLong(data.getBytesOut());
        holder.dataOutView.setText(UsageData.parseUsage(bytesOut));
        Integer colorID = R.color.cpGreen;
        String summary = data.getSummary() == null ? null : data.getSummary().toLowerCase();
        int color = ContextCompat.getColor(context, colorID);
        // The defaults are the error icon in red, used when the summary is not in STATUS_ICONS.
        Integer statusImageId = R.drawable.baseline_error_black_18dp;
        colorID = R.color.cpRed;
        if (summary != null && !summary.isEmpty()) {
            // Any summary starting with connected collapses to connected, so a longer connected
            // text still gets the green check.
            if (summary.startsWith("connected")) {
                summary = "connected";
            }
            if(STATUS_ICONS.containsKey(summary)) {
                statusImageId = STATUS_ICONS.get(summary);
                if(STATUS_COLORS.containsKey(summary)) {
                    colorID = STATUS_COLORS.get(summary);
                }
            }
            color = ContextCompat.getColor(context, colorID);

            Drawable statusDrawable = context.getResources().getDrawable(statusImageId);

            holder.statusIcon.setImageDrawable(statusDrawable);
            holder.statusIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the signal
            // icon below.
            holder.statusIcon.setVisibility(View.INVISIBLE);
        }

        Integer signalStrength = data.getSignalStrength();
        // A negative strength removes the signal icon from the layout, and 0 shows the
        // no-connection icon. As examples of the steps, 80 gives the 100 icon, 60 the 75 icon, 30
        // the 50 icon and 10 the 25 icon.
        if(signalStrength < 0) {
            holder.signalIcon.setVisibility(View.GONE);
        } else {
            Integer signalImageId = R.drawable.icons8_signal_100_filled_50;
            if (signalStrength >= 75) {
                signalImageId = R.drawable.icons8_signal_100_filled_50;
            } else if (signalStrength >= 50) {
                signalImageId = R.drawable.icons8_signal_75_filled_50;
            } else if (signalStrength >= 25) {
                signalImageId = R.drawable.icons8_signal_50_filled_50;
            } else if (signalStrength >= 1) {
                signalImageId = R.drawable.icons8_signal_25_filled_50;
            } else {
                signalImageId = R.drawable.icons8_no_connection_50;
            }

            Drawable signalDrawable = context.getResources().getDrawable(signalImageId);
            holder.signalIcon.setVisibility(View.VISIBLE);
            holder.signalIcon.setImageDrawable(signalDrawable);
            holder.signalIcon.setColorFilter(ContextCompat.getColor(context, R.color.cpGreen), PorterDuff.Mode.SRC_ATOP);
            holder.signalIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the raw number with a percent sign, such as 60%.
                    String signalText = signalStrength.toString() +"%";
                    DialogUtil.showCustomToast(getContext(), signalText, v);
                }
            });
        }
    }

    private Context getContext()  {
        return context;
    }
    public void bindInterfaceAt(InterfaceViewHolder holder, final int position) {
        // The data is stored on the holder, so the click handler reads whatever the holder is
        // bound to when it is tapped, not when the listener was made.
        holder.interfaceData = (NetworkInterfaceData) interfaces.get(position);
        bindInterfaceData(holder, (NetworkInterfaceData) interfaces.get(position));
        if(holder.itemView != null)    {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Fades from 30% to full opacity over 4 seconds, while the new activity is
                    // started at once.
                    Animation fadeInAnimation = new AlphaAnimation(0.3f, 1.0f);
                    fadeInAnimation.setDuration(4000);
                    v.startAnimation(fadeInAnimation);

                    Intent switchActivityIntent = new Intent(getContext(), InterfacesActivity.class);
                    switchActivityIntent.putExtra("interfaces", holder.interfaceData);
                    getContext().startActivity(switchActivityIntent);
                }
            });
        }
    }

    public class InterfaceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the base class field and holds the same view.
         */
        public final View itemView;
        public final TextView nameView;
        public final TextView serviceTypeView;
        public final TextView dataInView;
        public final TextView dataOutView;
        public  ImageView statusIcon;
        public  ImageView signalIcon;
        public  LinearLayout infoLayout;
        public NetworkInterfaceData interfaceData;

        public InterfaceViewHolder(View view) {
            super(view);
            itemView = view;
            nameView = view.findViewById(R.id.if_name);
            serviceTypeView = view.findViewById(R.id.if_service_type);
            dataInView = view.findViewById(R.id.if_data_in);
            dataOutView = view.findViewById(R.id.if_data_out);
            statusIcon = view.findViewById(R.id.status_icon);
            signalIcon = view.findViewById(R.id.signal_icon);
            infoLayout = view.findViewById(R.id.info_layout);

        }

        @Override
        public String toString() {
            // Appends the displayed service type text in quotes.
            return super.toString() + " '" + serviceTypeView.getText() + "'";
        }
    }
}
