package com.telretra.netcloud.manager.ui.about;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.model.ThirdPartyData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.databinding2.ThirdPartyListItemBinding;

/**
 * Holds the displayed licences. items is the list passed in, not a copy, so callers that keep it
 * see every change.
 */
class ThirdPartyLicenseAdapter extends RecyclerView.Adapter {

    private ArrayList items = new ArrayList<ThirdPartyData>();

    /**
     * Custom view holder for third party info in list.
     */
    public class ThirdPartyViewHolder extends RecyclerView.ViewHolder {
        public ThirdPartyListItemBinding binding;

        public ThirdPartyViewHolder(ThirdPartyListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Constructor
     * @param loadLicenses of type list of third party licenses
     */
    public ThirdPartyLicenseAdapter(ArrayList loadLicenses) {
        this.items = loadLicenses;
    }

    /**
     * perform a deletion and additions if necessary
     * @param values
     */
    public void updateItems(ArrayList values) {
        // Removal runs before addition, so kept items stay in their old order and new ones follow
        // in values order. Example: items [A,B,C] and values [C,D,A] give [A,C,D].
        removeMissingItems(values);
        addMissingItems(values);
        notifyDataSetChanged();
    }

    /**
     * Get the value of one of the fields defined in the searchable list
     * @param device Item whose value we wish to extract
     * @param field Getter name of the field we wish to extract
     * @return  The value of the field in String form
     */
    private String getFieldValue(ThirdPartyData device, String field) {
        String value = null;
        try {
            // getMethod finds only public methods with no arguments. Any lookup, invoke or cast
            // failure is logged and returns null, which filterLicenses counts as no match.
            Method method = device.getClass().getMethod(field);
            value = (String) method.invoke(device);
        } catch (Exception x) {
            x.printStackTrace();
        }

        return value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ThirdPartyListItemBinding binding = ThirdPartyListItemBinding.inflate(inflater, parent, false);
        return new ThirdPartyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThirdPartyViewHolder) {
            ThirdPartyData item = (ThirdPartyData) items.get(position);
            ThirdPartyListItemBinding binding = ((ThirdPartyViewHolder) holder).binding;
            binding.nameText.setText(item.getName());
            binding.itemLayout.setOnClickListener(v -> {
                openDetail(binding, item, v);
            });
        }
    }

    private static void openDetail(ThirdPartyListItemBinding binding, ThirdPartyData item,
                                   View v) {
        Context context = binding.getRoot().getContext();

        Intent detailIntent = new Intent(context, ThirdPartyLicenseDetailActivity.class);
        // The item travels as an intent extra, so ThirdPartyData must be Serializable or
        // Parcelable.
        detailIntent.putExtra("third_party_license_data", item);
        context.startActivity(detailIntent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(ThirdPartyData item) {
        items.add(item);
    }

    /**
     * remove all existing items that aren't in set
     * @param values set of unique values
     */
    private void removeMissingItems(ArrayList values) {
        // remove items if they are NOT in our list of values
        for (int i = items.size()-1; i >= 0; i--) {
            if (!values.contains(items.get(i)))
            {
                removeItemAt(i);
            }
        }
    }

    /**
     * add all items that don't already exist
     * @param values set of unique values
     */
    private void addMissingItems(ArrayList values) {
        int len = values.size();
        for (int i = 0; i < len; i++) {
            ThirdPartyData item = (ThirdPartyData) values.get(i);
            // indexOf compares with equals, and items grows inside this loop. A value listed twice
            // is therefore added only once.
            if (items.indexOf(item) == -1) {
                addItemAndNotify(item);
            }
        }
    }


    public void addItemAndNotify(ThirdPartyData item) {
        addItem(item);
        // Each add notifies on its own, and updateItems notifies once more at the end.
        notifyDataSetChanged();
    }

    public void removeItem(ThirdPartyData item) {
        items.remove(item);
    }

    public void removeItems(List values) {
        this.items.removeAll(values);
    }

    public ThirdPartyData removeItemAt(int index) {
        ThirdPartyData item = (ThirdPartyData) items.get(index);
        removeItem(item);
        notifyDataSetChanged();
        return item;
    }

    /**
     * Filter licenses whose searchable fields contain the query.
     * @param list Licenses to filter.
     * @return List of matching licenses.
     */
    public ArrayList filterLicenses(List<ThirdPartyData> list,
                                    String query,
                                  ArrayList fieldsToSearch)
    {
        ArrayList devicesOut = new ArrayList<ThirdPartyData>();
        // Matching is a case-insensitive substring test. An empty query matches every non-null
        // field value.
        query = query.toLowerCase();
        for (ThirdPartyData device : list)
        {
            for (String field : (ArrayList<String>) fieldsToSearch) {
                String fieldVal = getFieldValue(device, field);
                // For MAC fields colons are removed from both sides, so the value 00:1A:2B matches
                // the query 1a2b. The stripped query is kept for all later devices.
                if (field.equals("getMacAddress")){
                    query = query.replace(":","");
                    fieldVal = fieldVal == null ? null : fieldVal.replace(":","");
                }
                if (fieldVal != null && fieldVal.toLowerCase().contains(query)){
                    devicesOut.add(device);
                    // Stopping at the first matching field adds a device only once, even when
                    // several of its fields match.
                    break;
                }
            }
        }
        return devicesOut;
    }

}
