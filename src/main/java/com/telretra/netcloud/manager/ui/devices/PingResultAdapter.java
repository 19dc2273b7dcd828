/*
 * Lists ping result strings in a RecyclerView, one row per string. Rows read directly from the
 * list reference given to the constructor. Each row inflates fragment_ping and puts its string
 * into the ping_result view.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

import java.util.ArrayList;
import java.util.List;

public class PingResultAdapter extends RecyclerView.Adapter {

    private final List pingResults;

    /**
     * The listener argument is not stored.
     */
    public PingResultAdapter(ArrayList pingResults, PingFragment.PingListener listener) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear once the adapter is notified.
        this.pingResults = pingResults;
    }

    // Never assigned, so item clicks have no effect.
    private final PingFragment.PingListener listener = null;


    public class PingResultViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView resultView;
        /**
         * Holds the string last bound to this row.
         */
        public String result;

        public PingResultViewHolder(View view) {
            super(view);
            rootView = view;
            resultView = view.findViewById(R.id.ping_result);
        }

        @Override
        public String toString() {
            // Adds the shown text to the default holder description, which helps identify rows in
            // logs.
            return super.toString() + " '" + resultView.getText() + "'";
        }
    }

    public void bindPingResult(final PingResultViewHolder holder, int position) {
        // Elements must be Strings; the cast throws ClassCastException otherwise.
        holder.result = (String) pingResults.get(position);
        holder.resultView.setText((CharSequence) pingResults.get(position));

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                }
            }
        });

    }

    @Override
    public PingResultAdapter.PingResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_ping, parent, false);
        return new PingResultViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The size of the shared list, so rows appear or vanish as the caller changes it.
        return pingResults.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPingResult((PingResultAdapter.PingResultViewHolder) holder, position);
    }

}
