/*
 * Shows bulk group nodes in a RecyclerView, each row with a title, a checkbox and optional counts
 * of child groups and sub-accounts. Row taps and checkbox taps go to two separate callbacks.
 * Tapping a row that has children hands its node to the GroupClickListener. A user tap on the
 * checkbox reports selection or deselection to the GroupSelectionListener. Each bind reads the
 * checkbox state from the node's isSelected, and replaceGroups swaps the whole list in place.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BulkGroupNode;

import java.util.List;

public class SelectableBulkGroupAdapter extends RecyclerView.Adapter {
    private GroupClickListener groupListener;
    /**
     * Same list instance the caller passed in; replaceGroups clears and refills it, so the
     * caller's list changes too and must be mutable.
     */
    private List groups;
    private GroupSelectionListener selectionListener;
    private Context context;
    private int selectedPosition;

    public SelectableBulkGroupAdapter(GroupClickListener groupListener, Context context, List items, GroupSelectionListener selectionListener) {
        this.context = context;
        this.groupListener = groupListener;
        this.groups = items;
        this.selectionListener = selectionListener;
    }

    /**
     * If nodes is this same list instance, clear empties it before addAll runs, leaving the
     * adapter with no rows.
     */
    public void replaceGroups(List nodes) {
        groups.clear();
        groups.addAll(nodes);
        notifyDataSetChanged();
    }

    interface GroupSelectionListener {
        void onGroupDeselected(BulkGroupNode groupNode);

        void onGroupSelected(BulkGroupNode groupNode);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView groupsText;
        CheckBox checkBox;
        TextView titleText;
        TextView subAccountsText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.listTitle);
            checkBox = itemView.findViewById(R.id.checkbox);
            this.groupsText = itemView.findViewById(R.id.groups);
            this.subAccountsText = itemView.findViewById(R.id.sub_accounts);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click can arrive while the item is being removed or during a layout pass,
                    // when there is no position to look up.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only nodes with at least one child group or sub-account are passed on;
                    // tapping a leaf node does nothing.
                    if (((BulkGroupNode) groups.get(getAdapterPosition())).getGroups().size() > 0 || ((BulkGroupNode) groups.get(getAdapterPosition())).getSubAccounts().size() > 0) {
                        groupListener.onGroupClick(((BulkGroupNode) groups.get(getAdapterPosition())));
                    }
                }
            });
        }
    }

    public void bindGroup(GroupViewHolder holder, int position) {
        selectedPosition = position;
        holder.titleText.setText(((BulkGroupNode) groups.get(position)).getName());
        // On a recycled holder, setChecked fires the listener attached by the earlier bind, but
        // that listener ignores it because isPressed is false for programmatic changes.
        holder.checkBox.setChecked(((BulkGroupNode) groups.get(position)).isSelected());
        // Account nodes always show the count, even when it is zero; for example, an account with
        // no sub-accounts reads "0 Sub accounts". Other node types show the count only when it is
        // non-empty.
        if (((BulkGroupNode) groups.get(position)).getSubAccounts().size() > 0 || ((BulkGroupNode) groups.get(position)).getType().equals(BulkGroupNode.BulkGroupNodeType.ACCOUNT)) {
            holder.subAccountsText.setVisibility(View.VISIBLE);
            holder.subAccountsText.setText(((BulkGroupNode) groups.get(position)).getSubAccounts().size() + " Sub accounts");
        } else {
            holder.subAccountsText.setVisibility(View.GONE);
        }
        // Same rule as the sub-account row, applied to child groups: accounts always show "N
        // Groups", other nodes only when N is above zero.
        if (((BulkGroupNode) groups.get(position)).getGroups().size() > 0 || ((BulkGroupNode) groups.get(position)).getType().equals(BulkGroupNode.BulkGroupNodeType.ACCOUNT)) {
            holder.groupsText.setText(((BulkGroupNode) groups.get(position)).getGroups().size() + " Groups");
            holder.groupsText.setVisibility(View.VISIBLE);
        } else {
            holder.groupsText.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so that it captures this bind's position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only user taps reach the selection listener; the adapter never writes the node's
                // selected flag itself, so the listener is responsible for keeping that state.
                if (compoundButton.isPressed()) {

                    if (isChecked) {

                        selectionListener.onGroupSelected(((BulkGroupNode) groups.get(position)));
                    } else {
                        selectionListener.onGroupDeselected(((BulkGroupNode) groups.get(position)));
                    }
                }

            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindGroup((GroupViewHolder) holder, position);
    }

    public interface GroupClickListener {
        void onGroupClick(BulkGroupNode groupNode);
    }
}
