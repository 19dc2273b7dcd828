/*
 * RecyclerView adapter that lists networks by their share of poor-health devices. The constructor
 * sorts the given list in place, highest percentage first with ties broken by network name, and
 * keeps that same list, so the caller's list is reordered as well. getItemCount caps the rows at
 * maxItems. onBindViewHolder fills each row with its device count, capitalised name, percentage
 * text and a progress bar tinted with the poor colors.
 */
package com.telretra.netcloud.manager.ui.dashboard.health;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.PoorCalriLinUIData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;

public class PoorCalriLinAdapter extends RecyclerView.Adapter {
    private Context context;
    private int maxItems;

    List items;

    PoorCalriLinAdapter(Context ctx, List items, int maxItems) {
        this.context = ctx;
        Collections.sort(items, new Comparator<PoorCalriLinUIData>() {
            @Override
            public int compare(PoorCalriLinUIData itemLeft, PoorCalriLinUIData itemRight) {
                int leftPercentage = itemLeft.getPercentage();
                int rightPercentage = itemRight.getPercentage();
                // Subtracting left from right gives a descending order: left 40 and right 25 give
                // -15, so the 40% item comes first.
                int valueCompare = rightPercentage - leftPercentage;
                if (valueCompare != 0) {
                    return valueCompare;
                } else {
                    // Equal percentages fall back to ascending String order of the names, which is
                    // case-sensitive.
                    return itemLeft.getNetworkName().compareTo(itemRight.getNetworkName());
                }
            }
        });
        this.items = items;
        this.maxItems = maxItems;
    }

    @Override
    public int getItemCount() {
        // Example: 6 items with maxItems 4 report 4, so only the first four after sorting are
        // shown; a null list reports 0.
        int size = 0;
        if (items != null) {
            if (items.size() <= maxItems) {
                size = items.size();
            } else {
                size = maxItems;
            }
        }
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position past the end of the list binds nothing, and the recycled holder keeps what it
        // showed before.
        if (items.size() > position) {
            // Counts below 2, including 0, use the singular, e.g. "0 device", "1 device", then "3
            // devices".
            if (((PoorCalriLinUIData) items.get(position)).getNumberOfPoorHealthDevices() < 2) {
                ((ViewHolder) holder).devicesCountText.setText(String.format(Locale.US, "%d device", ((PoorCalriLinUIData) items.get(position)).getNumberOfPoorHealthDevices()));
            } else {
                ((ViewHolder) holder).devicesCountText.setText(String.format(Locale.US, "%d devices", ((PoorCalriLinUIData) items.get(position)).getNumberOfPoorHealthDevices()));
            }
            // Names are HTML-unescaped before display, e.g. "a &amp; b" becomes "a & b".
            // String.valueOf turns a null name into "null".
            String unescapeHTML = StringEscapeUtils.unescapeHtml3(String.valueOf(((PoorCalriLinUIData) items.get(position)).getNetworkName()));
            // Only the first character is upper-cased and the rest is kept, e.g. "carrier x"
            // becomes "Carrier x"; an empty name stays empty.
            String carrierName = unescapeHTML.isEmpty() ? unescapeHTML : unescapeHTML.substring(0,1).toUpperCase() + unescapeHTML.substring(1);
            ((ViewHolder) holder).strengthText.setText(carrierName);
            ((ViewHolder) holder).strengthPercentageText.setText(String.format("%s%%", (((PoorCalriLinUIData) items.get(position)).getPercentage())));
            ((ViewHolder) holder).progressBar.setProgress(((PoorCalriLinUIData) items.get(position)).getPercentage());

            ((ViewHolder) holder).progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.cpPoor)));
            ((ViewHolder) holder).progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.cpPoorLight)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cellular_health_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the four views, looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView devicesCountText;
        TextView strengthText;
        TextView strengthPercentageText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.cellular_health_progress_bar);
            devicesCountText = itemView.findViewById(R.id.devices_count);
            strengthText = itemView.findViewById(R.id.strength);
            strengthPercentageText = itemView.findViewById(R.id.strength_percentage);
        }
    }
}
