/*
 * Shows a list of BulkGroupNode entries as rows with a title and an arrow, and hands the tapped
 * entry to an OnGroupSelectListener. The list given to the constructor is held directly;
 * replaceGroups refills that same list in place and redraws every row. bindGroup styles the final
 * row as the current entry, with no arrow, and every earlier row as a selectable one.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BulkGroupNode;

import java.util.List;

public class BulkGroupAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's own list object, not a copy, so replaceGroups changes the caller's list
     * as well.
     */
    private List groups;
    private OnGroupSelectListener listener;
    private Context context;

    public BulkGroupAdapter(OnGroupSelectListener listener, List groups, Context context) {
        this.groups = groups;
        this.listener = listener;
        this.context = context;
    }

    public void replaceGroups(List newGroups)
    {
        // Clearing runs before copying, so newGroups must be a different list object from the held
        // one, or it is emptied before addAll reads it.
        this.groups.clear();
        this.groups.addAll(newGroups);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView nextArrowView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.nextArrowView = itemView.findViewById(R.id.next_arrow);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row has no current place in the data, for example
                    // while it is being removed, so the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    BulkGroupNode group = (BulkGroupNode)(groups.get(position));
                    listener.onGroupSelected(group);
                }
            });
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner, parent, false);
        return new GroupViewHolder(view);
    }

    public void bindGroup(GroupViewHolder holder, int position) {
        holder.titleView.setText(((BulkGroupNode)(this.groups.get(position))).getName());

        // Last item is the current one so render it in the title color with no arrow
        if (position == this.groups.size() - 1)
        {
            // Both branches set color and arrow visibility because holders are reused, so a row
            // last bound as selectable must be reset when it becomes the final one.
            holder.titleView.setTextColor(this.context.getColor(R.color.cpTitle));
            holder.nextArrowView.setVisibility(View.GONE);
        }
        else { // item can be selected so render it in active state
            holder.titleView.setTextColor(this.context.getColor(R.color.cpTeal));
            holder.nextArrowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindGroup((GroupViewHolder)holder, position);
    }

    public interface OnGroupSelectListener
    {
        public void onGroupSelected(BulkGroupNode group);
    }
}
