/*
 * Shows one card per battery reading in a RecyclerView list. setItems copies the given readings
 * into the adapter's own list and asks for a full rebind. onCreateViewHolder inflates a card
 * binding and wraps it in a BatteryViewHolder, and onBindViewHolder fills that card from the
 * reading at its position, showing "-" for each missing value. The holder keeps the status text's
 * original colours, so a recycled card can lose a green or red tint left by an earlier reading.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BatteryData;

import java.util.ArrayList;

import app.databinding2.BatteryCardItemBinding;

class BatteryAdapter extends RecyclerView.Adapter {
    private ArrayList<BatteryData> items;

    public BatteryAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * Clears and then refills the list the adapter owns, so later changes to the caller's list do
     * not reach the adapter. notifyDataSetChanged then redraws every card.
     */
    public void setItems(ArrayList<BatteryData> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BatteryCardItemBinding itemBinding = BatteryCardItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new BatteryViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String tempText = "-";
        String timeText = "-";
        if (holder instanceof BatteryViewHolder) {
            BatteryData item = items.get(position);
            BatteryCardItemBinding binding = ((BatteryViewHolder) holder).binding;
            // Cards are numbered from 1 by position, so the first reading is labelled with the
            // battery string followed by " 1".
            binding.nameText.setText(binding.getRoot().getResources().getString(R.string.battery) + " " + (position+1));
            binding.detailText.setText(String.format(binding.getRoot().getContext().getResources().getString(R.string.serial_number_value), item.getSerial()));

            if (item.getMillivolts() != null) {
                // Voltage is shown in volts with one decimal, using the default locale's decimal
                // mark. For example, 12400 mV becomes "12.4", followed by a small "V" that
                // HtmlCompat renders.
                tempText = String.format("%.1f", (double) item.getMillivolts() / 1000);
                tempText += "<small> V </small>";
            }
            binding.labelText.setText(HtmlCompat.fromHtml(tempText, HtmlCompat.FROM_HTML_MODE_LEGACY));

            tempText = "-";
            if (item.getMilliamps() != null) {
                tempText = String.format("%.1f", (double) item.getMilliamps() / 1000);
                // Small negative currents round to a negative zero, for example -40 mA. These are
                // shown as zero without the sign.
                if (tempText.equals(String.format("%.1f", -0.0))) {
                    // The comparison formats -0.0 with the same default-locale format, so it
                    // matches that locale's own text for negative zero.
                    tempText = String.format("%.1f", 0.0);
                }
                tempText += "<small> A </small>";
            }
            binding.percentText.setText(HtmlCompat.fromHtml(tempText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            int resourceId = R.drawable.ic_battery_charging;
            String status = binding.getRoot().getResources().getString(R.string.charging);
            // Only a current below -15 mA counts as not charging. A null current, or any current
            // from -15 mA upward, keeps the charging icon and label. For example, -40 mA shows
            // "0.0 A" but reads not charging.
            if (item.getMilliamps() != null && item.getMilliamps() < -15) {
                status = binding.getRoot().getResources().getString(R.string.not_charging);
                resourceId = R.drawable.ic_not_charging;
            }
            binding.iconImage.setImageResource(resourceId);
            binding.valueText.setText(status);

            tempText = "-";
            if (item.getHealth() != null) {
                tempText = item.getHealth() + "%";
            }

            if (item.getHealth() != null) {
                // Above 62% is green. 62% and below is red. With no health value the layout's
                // default colour is used.
                resourceId = 62 < item.getHealth() ? R.color.cpGreen : R.color.cpRed;
                binding.statusText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), resourceId));
            } else {
                // Restores the colours captured when the holder was created. Without this, a
                // recycled card would keep the green or red of the reading it showed before.
                binding.statusText.setTextColor(((BatteryViewHolder) holder).defaultStatusColors);
            }
            binding.statusText.setText(tempText);

            tempText = "-";
            if (item.getTemp() != null) {
                StringBuilder builder = new StringBuilder();
                // Temperature is shown as the raw value followed by a degree sign and "c", so 35
                // becomes "35°c".
                builder.append(item.getTemp()).append("\u00B0").append("c");
                tempText = builder.toString();
            }

            binding.timeText.setText(HtmlCompat.fromHtml(tempText, HtmlCompat.FROM_HTML_MODE_LEGACY));

            // A value of 65535 is treated like a missing value and leaves "-". Other values are
            // divided by 60 and shown with one decimal, so 90 becomes "1.5".
            if (item.getTimeRemaining() != null && item.getTimeRemaining() != 65535) {
                timeText = String.format("%.1f", (float) item.getTimeRemaining() / 60);
            }

            binding.countText.setText(timeText);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class BatteryViewHolder extends RecyclerView.ViewHolder {
        public BatteryCardItemBinding binding;
        /**
         * Text colours of statusText as inflated, kept so that a per-reading tint can be undone on
         * rebind.
         */
        private final ColorStateList defaultStatusColors;

        public BatteryViewHolder(BatteryCardItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.defaultStatusColors = itemBinding.statusText.getTextColors();
        }

    }
}
