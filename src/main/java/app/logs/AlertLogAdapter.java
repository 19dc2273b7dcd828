/*
 * RecyclerView adapter that shows each summary of one AlertLogData as a data-bound row; tapping a
 * row opens AlertDetailActivity with the whole alert and the index of the tapped summary. The
 * summary list is read from the alert once, in the constructor, and the item count, binding and
 * click handler all use that same list.
 */
package app.logs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AlertLogSummaryBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.ui.alerts.AlertDetailActivity;

import java.util.List;

public class AlertLogAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    AlertLogData alertData;
    List summaries;
    Context context;
    public AlertLogAdapter(AlertLogData alert, Context context) {
        this.alertData = alert;
        this.summaries = alert.getSummary();
        this.context = context;
    }

    public void bindSummary(AlertViewHolder holder, final int position) {
        holder.binding.setSummary((AlertLogData.Summary) summaries.get(position));
        // The holder keeps its summary so that the click handler can look up the index at click
        // time rather than relying on the bind position.
        holder.summary = ((AlertLogData.Summary) summaries.get(position));
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // indexOf uses equals, so when summaries are duplicated the first matching index
                // is sent, and -1 is sent if the summary is no longer in the list.
                int position = summaries.indexOf(holder.summary);

                Intent showAlert = new Intent(context, AlertDetailActivity.class);
                showAlert.putExtra("parcelable_alert_position_key",position);
                showAlert.putExtra("alert",alertData);
                // The context need not be an Activity, and starting an activity from a
                // non-Activity context requires NEW_TASK.
                showAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(showAlert);
            }
        });

    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once, from the first parent, and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        AlertLogSummaryBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_intrusion_list_item, parent, false);
        return new AlertViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSummary((AlertViewHolder) holder, position);
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        public AlertLogData.Summary summary;
        AlertLogSummaryBinding binding;

        public AlertViewHolder(AlertLogSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
