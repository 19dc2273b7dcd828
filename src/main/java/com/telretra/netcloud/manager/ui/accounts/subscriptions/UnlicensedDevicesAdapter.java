/*
 * Lists UnLicensedData devices with model, MAC address and date added, and an add-license button
 * that hands the row's device to an OnAddLicenseListener. updateDevices brings the held list in
 * line with a new one by removing devices the new list lacks and then appending the ones it adds,
 * redrawing after each change. filterDevices searches devices by calling named getters through
 * reflection and matching their text against a search string, ignoring case. The button's enabled
 * state and background are fixed for the whole list by canAddLicense and alertType.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.UnLicensedData;
import com.telretra.netcloud.manager.util.DateUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UnlicensedDevicesAdapter extends RecyclerView.Adapter {

    List devices;
    OnAddLicenseListener listener;
    Context context;
    /**
     * When false, every row's add button is disabled and drawn at half opacity.
     */
    boolean canAddLicense;
    /**
     * Chooses the button background: the change-license drawable for non-compliant devices, the
     * add-license drawable for any other type.
     */
    AppConstants.SubscriptionAlertType alertType;

    public UnlicensedDevicesAdapter(Context context, List devices, OnAddLicenseListener listener, AppConstants.SubscriptionAlertType alertType, boolean canAddLicense) {
        this.devices = devices;
        this.context = context;
        this.listener = listener;
        this.alertType = alertType;
        this.canAddLicense = canAddLicense;
    }

    private void addMissing(ArrayList newDevices) {
        int len = newDevices.size();

        for (int i = 0; i < len; i++)
        {
            UnLicensedData device = (UnLicensedData)(newDevices.get(i));

            // indexOf relies on UnLicensedData.equals, so a device listed twice in newDevices is
            // added once.
            int idx = this.devices.indexOf(device);
            if (idx == -1) {
                this.addDeviceAndNotify(device);
            }
        }
    }

    private void removeMissing(ArrayList newDevices) {
        // Walks from the end so that removing index i does not shift the indexes still to be
        // visited.
        for (int i = this.devices.size() - 1; i >= 0; i--)
        {
            UnLicensedData current = (UnLicensedData) this.devices.get(i);
            if (!newDevices.contains(current))
            {
                this.removeDeviceAt(i);
            }
        }
    }

    // Calls the getter with the given name and returns its result, or null on failure
    private String getFieldValue(UnLicensedData device, String fieldName)
    {
        String fieldValue = null;
        try {
            // Only public no-argument methods, inherited ones included, are found; any other name
            // throws, which the catch turns into null.
            Method method = device.getClass().getMethod(fieldName);
            fieldValue = (String)method.invoke(device);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return fieldValue;
    }

    public void addDevice(UnLicensedData device) {
        this.devices.add(device);
    }

    public void addDeviceAndNotify(UnLicensedData device) {
        this.addDevice(device);
        this.notifyDataSetChanged();
    }

    /**
     * Surviving devices keep their order and new ones are appended. Example: held [A, B], new [B,
     * C]: A is removed, giving [B], then C is appended, giving [B, C].
     */
    public void updateDevices(ArrayList newDevices) {
        this.removeMissing(newDevices);
        this.addMissing(newDevices);
        this.notifyDataSetChanged();
    }

    public void setDevices(List devices)
    {
        // Copies the input so that any List type can be passed.
        this.updateDevices(new ArrayList<UnLicensedData>(devices));
    }


    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public class UnlicensedDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView modelView;
        TextView macView;
        TextView dateView;
        Button addButton;
        UnLicensedData device;

        public UnlicensedDeviceViewHolder(View itemView) {
            super(itemView);
            this.modelView = itemView.findViewById(R.id.name);
            this.macView = itemView.findViewById(R.id.mac);
            this.dateView = itemView.findViewById(R.id.date);
            this.addButton = itemView.findViewById(R.id.add);
            this.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // device is set in bindDevice, so the listener receives whatever device this
                    // holder was last bound to.
                    listener.onAddLicense(device);
                }
            });
        }
    }

    public void bindDevice(UnlicensedDeviceViewHolder holder, int position)
    {
        holder.device = (UnLicensedData)this.devices.get(position);
        holder.modelView.setText(((UnLicensedData)this.devices.get(position)).getModel());
        // Formatting with %s turns a null MAC address into the text null rather than throwing.
        holder.macView.setText(String.format("%s", ((UnLicensedData)this.devices.get(position)).getMacAddress()));
        holder.dateView.setText(String.format("%s%s", this.context.getString(R.string.date_added), DateUtil.getDateWithOutTime(((UnLicensedData)this.devices.get(position)).getCreatedDate())));
        // Both states are set explicitly because holders are reused across rows.
        if(!canAddLicense){
            holder.addButton.setEnabled(false);
            holder.addButton.setAlpha(0.5f);
        }else{
            holder.addButton.setEnabled(true);
            holder.addButton.setAlpha(1.0f);
        }

        if(alertType.equals(AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT)){
            holder.addButton.setBackground(context.getDrawable(R.drawable.ic_change_license_3));
        }else{
            holder.addButton.setBackground(context.getDrawable(R.drawable.ic_add_license));
        }
    }

    @Override
    public UnlicensedDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unlicesened_devices_list_item, parent, false);
        return new UnlicensedDeviceViewHolder(view);
    }

    public void removeDevice(UnLicensedData device) {
        this.devices.remove(device);
    }

    public void removeDevices(List lustOfProducts) {
        this.devices.removeAll(lustOfProducts);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindDevice((UnlicensedDeviceViewHolder)holder, position);
    }

    public UnLicensedData removeDeviceAt(int position) {
        UnLicensedData obj = (UnLicensedData)this.devices.get(position);
        // remove(obj) removes the first equal element, which is the one at position unless an
        // equal device sits earlier.
        this.removeDevice(obj);
        this.notifyDataSetChanged();
        return obj;
    }

    interface OnAddLicenseListener
    {
        public void onAddLicense(UnLicensedData obj);
    }

    public ArrayList filterDevices(List listOfProducts, String searchString, ArrayList fieldNames) {
        ArrayList result = new ArrayList();
        UnLicensedData obj;

        // searchString must not be null. An empty string matches every device with at least one
        // non-null field value, and a device is added at most once.
        searchString = searchString.toLowerCase();
        for (int i = 0; i < listOfProducts.size(); i++) {
            obj = (UnLicensedData) listOfProducts.get(i);
            for (int j = 0; j < fieldNames.size(); j++) {
                String propName = (String)fieldNames.get(j);
                String propVal = this.getFieldValue(obj, propName);
                String term = searchString;

                // MAC addresses are compared without separators
                if (propName.equals("getMacAddress"))
                {
                    // Colons are stripped from both sides, so a search such as aa:bb matches a
                    // stored value AA:BB:CC through aabbcc.
                    term = searchString.replace(":", "");
                    if (propVal != null) {
                        propVal = propVal.replace(":", "");
                    }
                }

                if (propVal != null && propVal.toLowerCase().contains(term)) {
                    result.add(obj);
                    break;
                }
            }
        }

        return result;
    }
}
