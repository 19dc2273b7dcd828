/*
 * Lists up to maxItems web threats as rows with a name, a shortened visit count and a horizontal
 * bar scaled against the first list entry. The constructor fixes the widest bar at 70% of the
 * given screen size. onBindViewHolder uses the first entry's visits as the 100% reference for both
 * the progress maximum and the bar width, so every row's bar length is relative to that entry.
 */
package com.telretra.netcloud.manager.ui.dashboard.security;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.WebThreatUiData;
import com.telretra.netcloud.manager.util.DataUtil;

import java.util.List;

class WebThreatsAdapter extends RecyclerView.Adapter {

    // List of WebThreatUiData the data to display in the View
    List items;

    private Context context;

    private int maxItems;

    private int barWidth;

    public WebThreatsAdapter(Context context, List items, int maxItems, int screenSize) {
        this.context = context;
        // Pixel width for a row whose visits equal the first item's, truncated to int: a
        // screenSize of 1080 gives 756.
        barWidth = (int) (screenSize * 0.7);
        this.items = items;
        this.maxItems = maxItems;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // Caps the row count at maxItems; a null list gives zero rows.
            return items.size() > maxItems ? maxItems : items.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the list's current size are left unbound.
        if (items.size() > position) {
            WebThreatViewHolder viewHolder = (WebThreatViewHolder) holder;
            viewHolder.visitsLabel.setText(DataUtil.roundedMetricSuffix(((WebThreatUiData) items.get(position)).getVisit().longValue()));
            viewHolder.nameLabel.setText(((WebThreatUiData) items.get(position)).getName());
            // Progress max is the first item's visits and progress is this row's, both parsed into
            // ints from the value's string form.
            viewHolder.progressBar.setMax(Integer.valueOf(((WebThreatUiData) items.get(0)).getVisit().toString()));
            viewHolder.progressBar.setProgress(Integer.valueOf(((WebThreatUiData) items.get(position)).getVisit().toString()));
            // Bar width is this row's share of the first item's visits times barWidth; for example
            // 50 visits against 200 with barWidth 756 gives 0.25 × 756 = 189 pixels.
            double ratio = (double) ((WebThreatUiData) items.get(position)).getVisit() / (double) ((WebThreatUiData) items.get(0)).getVisit();
            viewHolder.progressBar.getLayoutParams().width = (int) (ratio * barWidth);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_web_threats_item, parent, false);
        return new WebThreatViewHolder(view);

    }

    public class WebThreatViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView visitsLabel;
        TextView nameLabel;

        public WebThreatViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.threats_progress_bar);
            visitsLabel = itemView.findViewById(R.id.visits_count);
            nameLabel = itemView.findViewById(R.id.threats_name);

        }
    }

}
