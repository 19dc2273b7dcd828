/*
 * Lists regrade devices with product name, MAC address and a selection checkbox, and opens
 * ProductDetailsActivity when a row is tapped. A user tap on a checkbox reports that row's datum
 * to the DeviceSelectionListener. selectAll and deselectAll flip one adapter-wide flag and rebind
 * every row so that all checkboxes follow it. The adapter keeps no checked state per item, so
 * after any rebind each checkbox shows only that flag.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RegradeModel;

import java.util.List;

public class SelectableDeviceAdapter extends RecyclerView.Adapter {
    interface DeviceSelectionListener {
        void onDeselected(RegradeModel.Datum datum);

        void onSelected(RegradeModel.Datum datum);
    }

    private DeviceSelectionListener listener;
    private List items;
    /**
     * The only checked state the adapter keeps; individual checkbox taps do not change it.
     */
    private boolean allSelected = false;
    private Context context;

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        TextView productText;
        TextView macText;
        CheckBox selectedCheckBox;
        RegradeModel.Attributes attributes;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.productText = itemView.findViewById(R.id.product);
            this.macText = itemView.findViewById(R.id.mac);
            selectedCheckBox = itemView.findViewById(R.id.selected);

            selectedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // isPressed separates user taps from the setChecked calls in bindDevice, which
                    // also fire this listener on recycled holders.
                    if (compoundButton.isPressed() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (isChecked) {
                            // getAdapterPosition can be NO_POSITION during layout changes, and
                            // items.get would then throw, so such a tap is ignored.
                            listener.onSelected((RegradeModel.Datum) items.get(getAdapterPosition()));
                        } else {
                            listener.onDeselected((RegradeModel.Datum) items.get(getAdapterPosition()));
                        }
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The detail screen receives the row's attributes under the "licensed_data"
                    // extra key, and it is started with the context given to the constructor.
                    Intent nextIntent = new Intent(context, ProductDetailsActivity.class);
                    nextIntent.putExtra("licensed_data", ((RegradeModel.Datum) items.get(getAdapterPosition())).getAttributes());
                    context.startActivity(nextIntent);
                }
            });
        }
    }

    public SelectableDeviceAdapter(Context context, List items, DeviceSelectionListener listener) {
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    public void bindDevice(DeviceViewHolder holder, int position) {
        holder.productText.setText(((RegradeModel.Datum) items.get(position)).getAttributes().getName());
        // The label from the mac_address string resource is placed directly in front of the MAC,
        // with no separator added here.
        holder.macText.setText(String.format("%s%s", context.getString(R.string.mac_address), ((RegradeModel.Datum) items.get(position)).getAttributes().getMac()));
        holder.attributes = ((RegradeModel.Datum) items.get(position)).getAttributes();

        // Every row gets the same checked state; for example, after selectAll a row scrolled back
        // into view is checked again even if the user unchecked it earlier.
        if (!allSelected) {
            holder.selectedCheckBox.setChecked(false);
        } else {
            holder.selectedCheckBox.setChecked(true);
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_regrade_devices, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * Changes only what is displayed; no onSelected calls are made, so callers that track
     * selections must update their own state.
     */
    public void selectAll() {
        this.allSelected = true;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Unchecks every row on the next bind without calling onDeselected for any of them.
     */
    public void deselectAll() {
        this.allSelected = false;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindDevice((DeviceViewHolder) holder, position);
    }
}
