/*
 * Shows at most two security summary rows in a RecyclerView, each with a shortened visit count, a
 * title and a percent-change label coloured by direction. onCreateViewHolder inflates the row
 * layout into a SecurityListViewHolder, which looks up its child views once. onBindViewHolder
 * casts the list entry at the position to SecurityListData, keeps it on the holder and hands it to
 * bind, which fills and colours the views. The constructor stores the caller's list reference, so
 * row count and contents follow whatever the caller puts in that list.
 */
package com.telretra.netcloud.manager.ui.dashboard.security;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.SecurityListData;
import com.telretra.netcloud.manager.util.DataUtil;

import java.util.List;
import java.util.Locale;

/**
 * This is the adapter for the Security list display.
 */
class SecurityListAdapter extends RecyclerView.Adapter {

    // List of SecurityListData the data to display in the View
    List items;

    /**
     * Used only by bind to resolve colour resources.
     */
    private Context context;

    public SecurityListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    private void bind(SecurityListViewHolder viewHolder, SecurityListData data) {

        // The visit count is shortened by DataUtil.roundedMetricSuffix before display; the exact
        // format is decided there.
        String displayCount = DataUtil.roundedMetricSuffix(data.getVisits());

        viewHolder.visitsCountLabel.setText(displayCount);
        // Printed with one decimal and a percent sign under the US locale, so 12.345 becomes
        // "12.3%" with a dot separator whatever the device language.
        viewHolder.changeLabel.setText(String.format(Locale.US, "%.1f%%", data.getPercentChange()));
        viewHolder.hitsDescLabel.setText(data.getTitle());

        // Set icon based on change status
        int arrowIconRes;
        int arrowColor;
        // An increase is drawn red with an up arrow and a decrease green with a down arrow; the
        // same colour then tints both the icon and the change label.
        if (data.isIncreaseInPercent()) {
            arrowColor = ContextCompat.getColor(context, R.color.cpRed80);
            arrowIconRes = R.drawable.baseline_arrow_upward_black_18dp;
        } else {
            arrowColor = ContextCompat.getColor(context, R.color.cpGreen80);
            arrowIconRes = R.drawable.baseline_arrow_downward_black_18dp;
        }

        viewHolder.arrowIcon.setImageResource(arrowIconRes);
        viewHolder.arrowIcon.setColorFilter(arrowColor);
        viewHolder.changeLabel.setTextColor(arrowColor);

        // A change of exactly zero overrides the arrow styling above: the icon is hidden but keeps
        // its space (INVISIBLE), and the label turns gray and shows the no-trend text instead of
        // "0.0%".
        if (data.getPercentChange() == 0)
        {
            viewHolder.arrowIcon.setVisibility(View.INVISIBLE);
            viewHolder.changeLabel.setVisibility(View.VISIBLE);
            viewHolder.changeLabel.setTextColor(context.getResources().getColor(R.color.cpGray60));
            viewHolder.changeLabel.setText(R.string.no_trend_data);
        }
        else
        {
            // Both views are made visible again because holders are recycled and may still carry
            // the zero-change state from an earlier row.
            viewHolder.arrowIcon.setVisibility(View.VISIBLE);
            viewHolder.changeLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // Caps the count at two, so with five items only positions 0 and 1 are bound; a null
            // list gives zero rows.
            return items.size() > 2 ? 2 : items.size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the list has shrunk below the position, the IndexOutOfBoundsException from items.get
        // is ignored and the holder keeps whatever it showed before.
        try{
            if (holder instanceof SecurityListViewHolder) {
                SecurityListViewHolder SecurityListViewHolder = (SecurityListViewHolder) holder;
                SecurityListViewHolder.data = (SecurityListData) items.get(position);
                bind(SecurityListViewHolder, (SecurityListData) items.get(position));
            }
        } catch (IndexOutOfBoundsException e)
        {
            // do nothing
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_security_list_item, parent, false);
        return new SecurityListViewHolder(view);

    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById lookups.
     */
    public class SecurityListViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        ImageView arrowIcon;
        TextView visitsCountLabel;
        TextView changeLabel;
        TextView hitsDescLabel;
        TextView lastDaysLabel;

        public SecurityListData data;

        public SecurityListViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            arrowIcon = itemView.findViewById(R.id.arrow_icon);
            visitsCountLabel = itemView.findViewById(R.id.visits_count_label);
            changeLabel = itemView.findViewById(R.id.change_in_visits_count);
            hitsDescLabel = itemView.findViewById(R.id.hits_desc_label);
            lastDaysLabel = itemView.findViewById(R.id.last_days);

        }
    }

}
