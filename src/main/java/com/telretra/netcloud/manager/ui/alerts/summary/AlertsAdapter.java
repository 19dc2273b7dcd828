/*
 * Binds alert-type buckets to summary rows. The constructor fixes a name-column width once, and
 * each bind applies that width, writes the bucket's name and count, and attaches a click listener
 * that starts GroupAlertsActivity with the datum as a parcel extra. The list is kept as passed,
 * not copied.
 */
package com.telretra.netcloud.manager.ui.alerts.summary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertTypeData;

import java.util.List;

/**
 * Rows of the alerts summary (AlertsByTypeFragment): an alert type or product and its alert
 * count. Tapping a row opens GroupAlertsActivity with that bucket as "alert_type". The name
 * column takes the share of the screen width left over by the other columnCount - 1 columns.
 */
public class AlertsAdapter extends RecyclerView.Adapter<AlertsAdapter.AlertViewHolder> {
    private final Context context;
    private final List<AlertTypeData.Datum> datums;
    /**
     * Pixel width for the name column, or 0 when columnCount was not positive.
     */
    private final int nameWidth;

    public AlertsAdapter(Context context, List<AlertTypeData.Datum> datums, int columnCount, int screenWidth) {
        this.context = context;
        this.datums = datums;
        // Integer math, multiplying before dividing: with screenWidth 1080 and columnCount 3 this
        // gives 1080 * 2 / 3 = 720 px. The guard avoids a division by zero.
        this.nameWidth = columnCount > 0 ? screenWidth * (columnCount - 1) / columnCount : 0;
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_summary_item, parent, false);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
        AlertTypeData.Datum datum = datums.get(position);
        // A zero width means no usable column count was given, so the width from the layout is
        // kept.
        if (nameWidth > 0) {
            holder.nameView.setWidth(nameWidth);
        }
        holder.nameView.setText(datum.getAlertName());
        holder.countView.setText(String.valueOf(datum.getBucketValue()));
        // The lambda captures this position's datum, and a recycled holder gets a fresh listener
        // on each bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, GroupAlertsActivity.class);
            intent.putExtra("alert_type", datum);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    static class AlertViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView countView;

        AlertViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.alert_name);
            countView = itemView.findViewById(R.id.alert_count);
        }
    }
}
