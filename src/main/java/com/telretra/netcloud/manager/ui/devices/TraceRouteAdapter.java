/*
 * Shows trace-route output lines in a RecyclerView, one TextView row per string from the list
 * given to the constructor. Each bind stores the line on the holder and sets its text. The list is
 * kept by reference, so the caller must notify the adapter after changing it.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;

import java.util.ArrayList;
import java.util.List;

public class TraceRouteAdapter extends RecyclerView.Adapter<TraceRouteAdapter.TraceResultViewHolder> {

    /**
     * Raw list in which every element must be a String, since bind casts it.
     */
    private final List items;

    public class TraceResultViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView resultText;
        /**
         * The line this holder currently shows, set again on each bind.
         */
        public String traceText;

        public TraceResultViewHolder(View view) {
            super(view);
            itemView = view;
            resultText = view.findViewById(R.id.trace_result);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + resultText.getText() + "'";
        }
    }

    public TraceRouteAdapter(ArrayList items, TraceRouteFragment.TraceRouteListener listener) {
        this.items = items;
    }

    @Override
    public TraceResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_trace, parent, false);
        return new TraceResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TraceResultViewHolder holder, int position) {
        bindTraceResult(holder, position);
    }

    public void bindTraceResult(TraceResultViewHolder holder, final int position) {
        holder.traceText = (String) items.get(position);
        holder.resultText.setText((String) items.get(position));
        // A fresh listener is set on every bind, replacing the one from the holder's earlier
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener();
            }
        });
    }

    // The listener passed to the constructor is not kept, so there is none to notify.
    private TraceRouteFragment.TraceRouteListener getListener() {
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
