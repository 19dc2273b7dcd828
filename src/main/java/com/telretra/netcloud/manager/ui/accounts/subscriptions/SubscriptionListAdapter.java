/*
 * Shows a subscription summary as a mix of header rows and item rows, picking the row layout from
 * each SubscriptionListDataItem's row type. Header rows show essentials and advanced add-on
 * counts, colored by whether the row is first. Item rows show a description and a device count.
 * Tapping a row starts one of several list activities, chosen by comparing the row's description
 * with string resources. onBindViewHolder stores each row's data item in its holder, and the click
 * handlers read it from there, so they depend on the row having been bound.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.SubscriptionListDataItem;
import com.telretra.netcloud.manager.model.SubscriptionSummary;

import java.util.List;

 class SubscriptionListAdapter extends RecyclerView.Adapter {
     Context context;
     List items;
     /**
      * Passed unchanged to SubscriptionSummaryListActivity when a header row whose description is
      * not the essentials text is tapped.
      */
     SubscriptionSummary summary;

    public SubscriptionListAdapter(Context context, List items, SubscriptionSummary summary)
    {
        this.context = context;
        this.items = items;
        this.summary = summary;
    }

     public class SubscriptionItemViewHolder extends RecyclerView.ViewHolder {
         private TextView descriptionView;
         private TextView countView;
         /**
          * Assigned in onBindViewHolder and read by openUnlicensedList when the row is tapped.
          */
         private SubscriptionListDataItem item;
         private final View itemView;


        public SubscriptionItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.descriptionView = itemView.findViewById(R.id.desc);
            this.countView = itemView.findViewById(R.id.count);
            itemView.setOnClickListener(view -> this.openUnlicensedList(view));

        }
        private void openUnlicensedList(View view)
        {
            Intent listIntent = new Intent(context, UnlicesenedDevicesListActivity.class);

            // The alert type comes from matching the description with the non-compliant-devices
            // text; any other description opens the list as unlicensed devices.
            if(item.getDescription().equals(context.getString(R.string.non_compliant_devices))){
                listIntent.putExtra("arg_subscription_type", AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT.toString());
            }else {
                listIntent.putExtra("arg_subscription_type", AppConstants.SubscriptionAlertType.SUBSCRIPTION_UNLICENSED_DEVICES.toString());
            }
            context.startActivity(listIntent);
        }
        public TextView getCountView() {
            return countView;
        }

        public void setCount(String countValue) {
            // countValue must parse as an int, or parseInt throws NumberFormatException. A count
            // of zero or below shows the no-devices text instead of the number.
            if (Integer.parseInt(countValue) > 0) {
                this.countView.setText(countValue);
            } else {
                this.countView.setText(context.getString(R.string.no_devices_tick));
            }
        }


        public void setDescription(String description)
        {
            this.descriptionView.setText(description);
            this.descriptionView.setTextColor(context.getColor(R.color.cpTitle));
        }
    }

    public class SubscriptionHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView advancedAddOnCountView;
        private TextView essentialsCountView;
        private TextView essentialsLabelView;
        private TextView advancedAddOnLabelView;
        private TextView licenseLabelView;
        private SubscriptionListDataItem item;
        final View headerView;

        public SubscriptionHeaderViewHolder(View headerView) {
            super(headerView);
            this.headerView = headerView;
            this.essentialsCountView = headerView.findViewById(R.id.essentials_count);
            this.advancedAddOnCountView = headerView.findViewById(R.id.advanced_add_on_count);
            this.essentialsLabelView = headerView.findViewById(R.id.essentials_label);
            this.advancedAddOnLabelView = headerView.findViewById(R.id.advanced_add_on_label);
            this.licenseLabelView = headerView.findViewById(R.id.license_label);
            headerView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The header's essentials label holds getDescription, so a header whose
                      // description equals the essentials text opens the licensed devices list,
                      // and any other header opens the summary list.
                      if(item.getDescription().equals(context.getString(R.string.essentials))){
                          Intent listIntent = new Intent(context, LicensedDevicesListActivity.class);
                          context.startActivity(listIntent);
                      }else{
                          Intent licensedSummaryIntent = new Intent(context, SubscriptionSummaryListActivity.class);
                          licensedSummaryIntent.putExtra("data",summary);
                          context.startActivity(licensedSummaryIntent);
                      }

                  }
              });
        }

        public void setAdvancedAddOnCount(String count, int position){
            this.advancedAddOnCountView.setText(count);
            // The first row uses teal and later header rows use gray; essentials counts use teal
            // or green by the same rule.
            this.advancedAddOnCountView.setTextColor(position==0 ? context.getColor(R.color.cpTeal) : context.getColor(R.color.cpGray60));
        }
        public void setAdvancedAddOnLabel(String label){
            this.advancedAddOnLabelView.setText(label);

        }
        public void setEssentialsLabel(String label){
            this.essentialsLabelView.setText(label);
        }
        public void setEssentialsCount(String count, int position) {
            this.essentialsCountView.setText(count);
            this.essentialsCountView.setTextColor(position==0 ? context.getColor(R.color.cpTeal) : context.getColor(R.color.cpGreen));

        }

    }



    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of type SUBSCRIPTION_HEADER map to 0 and SUBSCRIPTION_ITEM to 1; any other type, or
        // a position past the end, falls back to 0, which is shown as a header.
        if (position < this.items.size()) {
            if (((SubscriptionListDataItem)(this.items.get(position))).getItemType() == AppConstants.SubscriptionRowType.SUBSCRIPTION_HEADER) {
                return 0;
            } else if (((SubscriptionListDataItem)(this.items.get(position))).getItemType() == AppConstants.SubscriptionRowType.SUBSCRIPTION_ITEM) {
                return 1;
            }

        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own view type, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 0: {
                SubscriptionListAdapter.SubscriptionHeaderViewHolder headerHolder = (SubscriptionListAdapter.SubscriptionHeaderViewHolder) holder;

                // Stored so that the header's click handler can read the description of the row it
                // is showing.
                headerHolder.item = (SubscriptionListDataItem) this.items.get(position);
                headerHolder.headerView.setBackgroundColor(context.getColor(R.color.cpListBackground));
                headerHolder.setEssentialsCount((((SubscriptionListDataItem) this.items.get(position)).getCount()), position);
                headerHolder.setAdvancedAddOnCount((((SubscriptionListDataItem) this.items.get(position)).getCountValue()), position);
                headerHolder.setAdvancedAddOnLabel(((SubscriptionListDataItem) this.items.get(position)).getDescriptionValue());
                headerHolder.setEssentialsLabel(((SubscriptionListDataItem) this.items.get(position)).getDescription());
                // The same header layout names the licensed devices section at position 0 and the
                // subscriptions section at any other position.
                headerHolder.licenseLabelView.setText(position == 0 ? context.getString(R.string.license_devices) : context.getString(R.string.subscriptions_tab));
                headerHolder.licenseLabelView.setTextColor(context.getColor(R.color.cpTitle));



                break;
            }
            case 1: {
                SubscriptionListAdapter.SubscriptionItemViewHolder itemHolder = (SubscriptionListAdapter.SubscriptionItemViewHolder) holder;
                itemHolder.item = (SubscriptionListDataItem) this.items.get(position);
                itemHolder.setDescription(((SubscriptionListDataItem) this.items.get(position)).getDescription());
                itemHolder.setCount(((SubscriptionListDataItem) this.items.get(position)).getCount());
                // Parses the count a second time to color it green when it is zero and orange
                // otherwise, so a non-numeric count fails here as in setCount.
                if(Integer.parseInt(((SubscriptionListDataItem) this.items.get(position)).getCount()) == 0){
                    itemHolder.getCountView().setTextColor(context.getColor(R.color.cpGreen));
                }else {
                    itemHolder.getCountView().setTextColor(context.getColor(R.color.cpOrange));
                }
                itemHolder.itemView.setBackgroundColor(context.getColor(R.color.cpListBackground));

                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it follows the position rather than the data when rows
        // shift.
        return position;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 0: {
                v = inflater.inflate(R.layout.licensed_devices_item, parent, false);
                holder = new SubscriptionListAdapter.SubscriptionHeaderViewHolder(v);
                break;
            }

            case 1: {
                v = inflater.inflate(R.layout.subscriptions_list_item, parent, false);
                holder = new SubscriptionListAdapter.SubscriptionItemViewHolder(v);
                break;
            }
            // Unknown view types get a header holder, the same choice getItemViewType makes for
            // unmatched rows.
            default: {
                v = inflater.inflate(R.layout.licensed_devices_item, parent, false);
                holder = new SubscriptionListAdapter.SubscriptionHeaderViewHolder(v);
            }
        }

        return holder;
    }
}
