/*
 * Fills a RecyclerView with one row per signal-strength entry. Each row shows a device count, a
 * capitalised strength label, a percentage label and a progress bar coloured by strength.
 * getItemCount caps the row count at maxItems, so onBindViewHolder only sees positions below that
 * cap. onCreateViewHolder inflates the row layout, and the ViewHolder resolves its four views once
 * so every later bind reuses them.
 */
package calrilin.ui;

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
import com.telretra.netcloud.manager.model.CalriLinUIData;

import java.util.List;
import java.util.Locale;

public class CalriLinAdapter extends RecyclerView.Adapter<CalriLinAdapter.ViewHolder> {

    /**
     * Used only to resolve colour resources when tinting the progress bar.
     */
    private Context context;
    /**
     * Backing list, read in place by the count and bind methods; it may be null, and then the
     * adapter reports zero rows.
     */
    List<CalriLinUIData> items;
    /**
     * Upper bound on the rows shown; entries at or beyond this index are never bound.
     */
    private int maxItems;

    public CalriLinAdapter(Context context, List<CalriLinUIData> data, int maxItems) {
        this.context = context;
        this.items = data;
        this.maxItems = maxItems;
    }

    @Override
    public int getItemCount() {
        // With 10 entries and maxItems 3 this returns 3; with 2 entries it returns 2; a null list
        // returns 0.
        if (items != null) {
            if (items.size() > maxItems) {
                // limit the list to maxItems
                return maxItems;
            } else {
                return items.size();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding when the position is past the end of the list, leaving the row's views as
        // they were.
        if (items.size() > position) {
            // Counts below two take the singular word, so 0 shows "0 device", 1 shows "1 device"
            // and 2 shows "2 devices"; Locale.US keeps the digits Western.
            if (items.get(position).getNumberOfDevices() < 2) {
                holder.devicesCount.setText(String.format(Locale.US, "%d device", items.get(position).getNumberOfDevices()));
            } else {
                holder.devicesCount.setText(String.format(Locale.US, "%d devices", items.get(position).getNumberOfDevices()));
            }

            String s = String.valueOf(items.get(position).getSignalStrength());
            // Convert string such as "excellent" to "Excellent"
            s = s.substring(0, 1).toUpperCase() + s.substring(1);

            holder.strengthLabel.setText(s);
            // The doubled percent sign is a literal, so a percentage of 75 renders as "75%"; the
            // same value sets the bar's progress.
            holder.percentageLabel.setText(String.format("%s%%", items.get(position).getPercentage()));
            holder.progressBar.setProgress(items.get(position).getPercentage());

            // Matching ignores case, so "GOOD" and "good" both select the good colours. A value
            // outside the four levels sets no tint, and the bar keeps whatever tints it already
            // had.
            if (items.get(position).getSignalStrength().equalsIgnoreCase("excellent")) {
                holder.progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.cpExcellent)));
                holder.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.cpExcellentLight)));
            } else if (items.get(position).getSignalStrength().equalsIgnoreCase("good")) {
                holder.progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.cpGood)));
                holder.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.cpGoodLight)));
            } else if (items.get(position).getSignalStrength().equalsIgnoreCase("fair")) {
                holder.progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.cpFair)));
                holder.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.cpFairLight)));
            } else if (items.get(position).getSignalStrength().equalsIgnoreCase("poor")) {
                holder.progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.cpPoor)));
                holder.progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.cpPoorLight)));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cellular_health_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's four views, looked up once per inflated row, so rebinding a recycled row
     * needs no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView devicesCount;
        TextView strengthLabel;
        TextView percentageLabel;
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.cellular_health_progress_bar);
            devicesCount = itemView.findViewById(R.id.devices_count);
            strengthLabel = itemView.findViewById(R.id.strength);
            percentageLabel = itemView.findViewById(R.id.strength_percentage);
        }
    }
}
