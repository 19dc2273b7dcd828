/*
 * Shows router devices in a RecyclerView, kept in comparator order by a SortedList. The SortedList
 * callbacks forward inserts, removals, moves and changes to the adapter. Each row shows a name,
 * group, description and status icon. Tapping a row either opens the detail screen or passes the
 * device id to RouterActionListener. An overflow button opens a popup of ping, speed test,
 * traceroute, reboot and restore actions, limited by permissions. Callers change the data through
 * add, addAll, updateDevices and the remove methods, and can filter a separate device list by
 * calling getters named as strings.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BaseDevice;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.model.UserSelfSingleton;
import com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivity;
import com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivityVer2;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DataUtil;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PermissionUtils;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RouterListAdapter extends RecyclerView.Adapter {

    /**
     * Sorted by the comparator on each insert. Lookups by indexOf and remove match by comparator
     * order and then by object identity (areItemsTheSame), not by equals.
     */
    private final SortedList<RouterDevice> devices;
    private Context context;
    private Comparator comparator;
    RouterActionListener listener;
    /**
     * Set to the menu of the most recently built popup; it is replaced on every overflow click.
     */
    protected Menu menu;

    /**
     * The compare callback reads the comparator field when it runs, and the field is set in this
     * constructor before any item can be added, so sorting sees the given comparator.
     */
    public RouterListAdapter(Context context, final Comparator comparator, RouterActionListener listener) {
        devices = new SortedList<>(RouterDevice.class, new SortedList.Callback<RouterDevice>() {
            @Override
            public int compare(RouterDevice a, RouterDevice b) {
                return RouterListAdapter.this.comparator.compare(a, b);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(RouterDevice oldItem, RouterDevice newItem) {
                // Used by SortedList to decide whether a changed item needs a change notification;
                // this relies on RouterDevice.equals.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(RouterDevice item1, RouterDevice item2) {
                // Reference identity: two equal but separate RouterDevice objects count as
                // different items, so both can sit in the list side by side.
                return item1 == item2;
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
        this.comparator = comparator;
        this.context = context;
        this.listener = listener;
    }

    public class RouterViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView groupView;
        public TextView descriptionView;
        public View rootView;
        public RouterDevice device;
        public ImageView statusIcon;
        Button expandMenuButton;
        boolean online;

        /**
         * The click listener is attached once per holder but reads the device field when clicked,
         * so it always acts on the device bound most recently.
         */
        public RouterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.name);
            groupView = itemView.findViewById(R.id.group);
            descriptionView = itemView.findViewById(R.id.description);
            statusIcon = itemView.findViewById(R.id.status_icon);
            expandMenuButton = itemView.findViewById(R.id.expand_menu);
            expandMenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "Online" or "Offline" (any case) change the flag; any other status
                    // keeps the value from an earlier click on this holder.
                    if (device.getDeviceStatus().equalsIgnoreCase("Online")){
                    online = true;
                    }
                    else if (device.getDeviceStatus().equalsIgnoreCase("Offline")){
                        online = false;
                    }
                    String deviceType = device.getDeviceType();
                    // Items are added with an order value, so the menu shows ping (1), speed test
                    // (2), traceroute (3), reboot (4), restore (5) regardless of the order of the
                    // add calls.
                    PopupMenu popup = new PopupMenu(context, expandMenuButton);

                    // Offline devices get no popup at all, even though one was created.
                    if (online) {
                        if (PermissionUtils.INSTANCE.hasPingPermission()) {
                            popup.getMenu().add(Menu.NONE, R.id.ping, 1, context.getResources().getString(R.string.ping));
                        }
                        if (PermissionUtils.INSTANCE.hasTraceroutePermission()) {
                            popup.getMenu().add(Menu.NONE, R.id.traceroute, 3, context.getResources().getString(R.string.traceroute));
                        }
                        if (PermissionUtils.INSTANCE.hasWritePermission("reboot_activity")) {
                            popup.getMenu().add(Menu.NONE, R.id.reboot, 4, context.getResources().getString(R.string.reboot));
                        }
                        if (PermissionUtils.INSTANCE.hasWritePermission("factory_defaults_activity")) {
                            popup.getMenu().add(Menu.NONE, R.id.restore, 5, context.getResources().getString(R.string.restore_defaults));
                        }
                        // The speed test is offered only for router-type devices without NCX
                        // support.
                        if (deviceType.equalsIgnoreCase(BaseDevice.DEVICE_TYPE_ROUTER.toString())) {
                            if (!device.ismSupportNcx()) {
                                if (PermissionUtils.INSTANCE.hasSpeedTestPermission()) {
                                    popup.getMenu().add(Menu.NONE, R.id.speed_test, 2, context.getResources().getString(R.string.speed_test));
                                }
                            }
                        }
                        menu = popup.getMenu();
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(final MenuItem item) {
                                // Returning true marks the click as handled; any other item id
                                // falls through to false.
                                switch (item.getItemId()) {
                                    case R.id.ping:
                                        if (device != null) {
                                            Intent pingIntent = new Intent(context, PingActivity.class);
                                            // The whole RouterDevice is passed as the extra, so it
                                            // must be a type Intent can carry.
                                            pingIntent.putExtra("router_name", device);
                                            context.startActivity(pingIntent);
                                            AnalyticsUtil.getInstance(context).logEvent("ui_event", DevicesActivity.class.getName(), "DevicesActivity_ping");
                                        }
                                        return true;

                                    case R.id.speed_test:
                                        if(device != null) {
                                            List<String> supportedVersions;
                                            supportedVersions = UserSelfSingleton.getInstance().getProductSeries("SPEED_TEST_APP");
                                            String firmwareVersion = UserSelfSingleton.getInstance().getFirmWareVersion("SPEED_TEST_APP");
                                            Intent speedTestIntent;
                                            // The older speed test screen is chosen when the
                                            // configured firmware version exists and
                                            // VersionCompare against the device firmware gives
                                            // anything other than 2, or when the stored interim
                                            // flag is false, or when the SPEED_TEST_APP feature is
                                            // disabled. A null configured version skips only the
                                            // first test. Otherwise Ver2 is used only when the
                                            // supported list contains the device UUID. Example:
                                            // flag true, feature on, version compare gives 2, UUID
                                            // not listed: the older screen is used.
                                            if (((firmwareVersion != null) && (DataUtil.VersionCompare(firmwareVersion, device.getFirmwareVersion()) != 2))
                                                    || (!PreferenceUtil.getIns().getStoredBoolean("INTERIM_SPEED_TEST_V2_MOBILE")) || !(UserSelfSingleton.getInstance().isEnabled("SPEED_TEST_APP")))
                                                speedTestIntent = new Intent(context, SpeedTestActivity.class);
                                            else if(supportedVersions.contains(device.getUuid())) {
                                                speedTestIntent = new Intent(context, SpeedTestActivityVer2.class);
                                            } else
                                               speedTestIntent = new Intent(context, SpeedTestActivity.class);
                                            speedTestIntent.putExtra("router_id", device.getDeviceId());
                                            speedTestIntent.putExtra("product_name", device.getProductName());
                                            speedTestIntent.putExtra("router_name", device.getName());
                                            speedTestIntent.putExtra("firmware_version", device.getFirmwareVersion());
                                            context.startActivity(speedTestIntent);
                                            AnalyticsUtil.getInstance(context).logEvent("ui_event", DeviceDetailActivity.class.getName(), "DeviceDetailActivity_speed_test");
                                        }
                                        return true;

                                    case R.id.reboot:
                                        // The reboot request reaches the listener only through the
                                        // confirm button; the negative button does nothing.
                                        DialogUtil.getInstance().alertDialogWithTwoButtons(context,
                                                context.getResources().getString(R.string.reboot_confirm),
                                                context.getResources().getString(R.string.reboot_message),
                                                new DialogActionInterface.DialogActionTwoButtons() {
                                                    @Override
                                                    public void positiveAction() {
                                                        AnalyticsUtil.getInstance(context).logEvent("api_event", DevicesActivity.class.getName(), "DevicesActivity_reboot");
                                                        listener.onReboot(device);
                                                    }

                                                    @Override
                                                    public void negativeAction() {

                                                    }
                                                });
                                        return true;

                                    case R.id.restore:
                                        // Same confirm-then-callback flow as reboot, calling
                                        // onRestoreDefaults instead.
                                        DialogUtil.getInstance().alertDialogWithTwoButtons(context,
                                                context.getResources().getString(R.string.restore_title),
                                                context.getResources().getString(R.string.restore_message),
                                                new DialogActionInterface.DialogActionTwoButtons() {
                                                    @Override
                                                    public void positiveAction() {
                                                        AnalyticsUtil.getInstance(context).logEvent("api_event", DevicesActivity.class.getName(), "DevicesActivity_restore_defaults");
                                                        listener.onRestoreDefaults(device);
                                                    }

                                                    @Override
                                                    public void negativeAction() {

                                                    }
                                                });
                                        return true;
                                    case R.id.traceroute:
                                        if (device != null) {
                                            Intent tracerouteIntent = new Intent(context, TraceRouteActivity.class);
                                            tracerouteIntent.putExtra("router_name", device);
                                            context.startActivity(tracerouteIntent);
                                            AnalyticsUtil.getInstance(context).logEvent("ui_event", DevicesActivity.class.getName(), "DevicesActivity_traceroute");

                                        }
                                        return true;
                                }
                                return false;

                            }
                        });
                        popup.show();
                    }
                }
            });

        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameView.getText() + "'";
        }
    }

    /**
     * A device is added only if this exact object is not already in the list, because indexOf
     * matches by identity. Each add also triggers a full notifyDataSetChanged on top of
     * SortedList's insert notice.
     */
    private void addNewDevices(ArrayList<RouterDevice> newDevices) {
        for (int i = 0, il = newDevices.size(); i < il; i++) {
            RouterDevice newDevice = newDevices.get(i);
            if (devices.indexOf(newDevice) == -1)
                addAndNotify(newDevice);
        }
    }

    /**
     * Walks from the end so that removing index i never shifts the indexes still to be visited.
     * For example, with three items, removing index 2 leaves 0 and 1 in place. The membership test
     * uses List.contains, which relies on equals.
     */
    private void removeMissingDevices(ArrayList<RouterDevice> newDevices) {
        for (int i = devices.size() - 1; i >= 0; i--) {
            RouterDevice device = devices.get(i);
            if (!newDevices.contains(device))
                removeAt(i);
        }
    }

    /**
     * Mirrors the conditions the popup uses to add items, so a count of zero means the popup would
     * be empty. For example, a router without NCX support whose user has only the speed test
     * permission counts 1. Any change to the popup's conditions must be made here too.
     */
    private int countPermissions(RouterDevice router) {
        int count = 0;
        String deviceType = router.getDeviceType();
        if (PermissionUtils.INSTANCE.hasPingPermission()) count++;
        if (PermissionUtils.INSTANCE.hasTraceroutePermission()) count++;
        if (PermissionUtils.INSTANCE.hasWritePermission("reboot_activity")) {
            count++;
        }
        if (PermissionUtils.INSTANCE.hasWritePermission("factory_defaults_activity")) {
            count++;
        }
        if (deviceType.equalsIgnoreCase(BaseDevice.DEVICE_TYPE_ROUTER.toString())) {
            if (!router.ismSupportNcx() && PermissionUtils.INSTANCE.hasSpeedTestPermission()) count++;
        }
        return count;
    }

    /**
     * Calls a public no-argument method found by name, such as "getMAC". A missing method, a
     * failure inside the getter, or a non-String result is printed and gives null, which both
     * search methods treat as no match.
     */
    private String invokeGetter(RouterDevice device, String methodName) {
        try {
            Class clazz = device.getClass();
            Method method = clazz.getMethod(methodName);
            return (String) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void openDetail(View view, RouterDevice device) {
        // Fades the tapped row from 30% to full opacity over 4000 ms while the detail screen
        // starts.
        Animation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(4000);
        view.startAnimation(anim);
        Intent openDetail = new Intent(context, DeviceDetailActivity.class);
        openDetail.putExtra("router_id", device.getDeviceId());
        openDetail.putExtra("router_name", device.getName());
        openDetail.putExtra("device_type", device.getDeviceType());
        openDetail.putExtra("state", device.getDeviceStatus());
        //add group info
        openDetail.putExtra("group_id", device.getGroupId());
        openDetail.putExtra("group_name", device.getGroupName());
        openDetail.putExtra("group_url", device.getGroupUrl());
        // NEW_TASK lets the detail screen start even when the context is not an Activity.
        openDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(openDetail);
    }

    private void bindDevice(RouterViewHolder viewHolder, RouterDevice device) {

        // Text colors are reset on every bind because row views are reused.
        viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.ap_black, null));
        viewHolder.descriptionView.setTextColor(context.getResources().getColor(R.color.item_text_light_gray_alert, null));
        viewHolder.groupView.setTextColor(context.getResources().getColor(R.color.cpTitle, null));
        viewHolder.nameView.setText(device.getName());
        String status = device.getDeviceStatus();
        // The status comparison ignores case. Online gets a green check, offline gets a red error
        // icon, and any other status gets an untinted neutral icon.
        if (status.equalsIgnoreCase("online")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.baseline_check_circle_black_18dp);
            drawable.setColorFilter(context.getResources().getColor(R.color.cpGreen), PorterDuff.Mode.SRC_IN);
            viewHolder.statusIcon.setImageDrawable(drawable);
        } else if (status.equalsIgnoreCase("offline")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.baseline_error_black_18dp);
            drawable.setColorFilter(context.getResources().getColor(R.color.cpRed), PorterDuff.Mode.SRC_IN);
            viewHolder.statusIcon.setImageDrawable(drawable);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icons8_view_more_48);
            viewHolder.statusIcon.setImageDrawable(drawable);
        }
        // An empty or null group name is shown as "N/A" after the group label.
        viewHolder.groupView.setText(context.getResources().getString(R.string.group_colon) + (TextUtils.isEmpty(device.getGroupName()) ? "N/A" : device.getGroupName()));

        String desc = device.getDescription();
        viewHolder.descriptionView.setText(desc);

    }

    /**
     * SortedList places the item by the comparator and reports the insert through onInserted.
     */
    public void add(RouterDevice router_d) {
        devices.add(router_d);
    }

    public void addAll(List list) {
        devices.addAll(list);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Sends a full notifyDataSetChanged in addition to the SortedList's own insert notice.
     */
    public void addAndNotify(RouterDevice router_d) {
        add(router_d);
        notifyDataSetChanged();
    }

    /**
     * Removals run before additions, so after this call the list holds the kept objects plus any
     * new objects not already present.
     */
    public void updateDevices(ArrayList<RouterDevice> newDevices) {
        removeMissingDevices(newDevices);
        addNewDevices(newDevices);
        notifyDataSetChanged();
    }

    /**
     * A device matches if any term appears, ignoring case, in any listed field. The labeled
     * continue adds each device at most once. For example, with terms ["ab", "x"] on getName and
     * the name "Xyz", "ab" misses and "x" hits, so the device is added once. The result is a new
     * list; the adapter is not changed.
     */
    public ArrayList filterByFields(ArrayList<RouterDevice> devices, ArrayList<String> terms, ArrayList<String> searchFields) {
        ArrayList final_devices = new ArrayList();
        outer:
        for (RouterDevice item : devices) {
            for (String field : searchFields) {
                for (String term : terms) {
                    term = term.toLowerCase();
                    String deviceValue = invokeGetter(item, field);
                    if (deviceValue != null && deviceValue.toLowerCase().contains(term)) {
                        final_devices.add(item);
                        continue outer;
                    }
                }
            }
        }
        return final_devices;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRouterViewHolder((RouterViewHolder) holder, position);
    }

    /**
     * Stores the device on the holder for the menu and row listeners to use.
     */
    public void bindRouterViewHolder(final RouterViewHolder holder, final int position) {
        holder.device = devices.get(position);
        bindDevice(holder, devices.get(position));

        // The overflow button shows only for online devices whose popup would have at least one
        // item, judged by countPermissions.
        if ((holder.device.getDeviceStatus().equalsIgnoreCase("Online") && countPermissions(holder.device) > 0))
            holder.expandMenuButton.setVisibility(View.VISIBLE);
        else
            holder.expandMenuButton.setVisibility(View.GONE);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Devices without NCX support open the detail screen; NCX-capable devices hand
                // their id to the listener instead.
                if (!holder.device.ismSupportNcx()) {
                    openDetail(v, holder.device);
                } else {
                    RouterDevice device = holder.device;
                    listener.onDeviceSelected(device.getDeviceId());
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so rows are only reused for the same position;
        // onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }

    @Override
    public RouterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.router_list_item, parent, false);
        return new RouterViewHolder(itemView);
    }

    /**
     * Callbacks the owning screen implements for row selection and the confirmed reboot and
     * restore actions.
     */
    interface RouterActionListener {
        void onDeviceSelected(String deviceId);

        void onRestoreDefaults(RouterDevice device);

        void onReboot(RouterDevice device);
    }

    public void removeDevice(RouterDevice router_d) {
        // Found by comparator position and object identity, so an equal but separate object is not
        // removed.
        devices.remove(router_d);
    }

    public void removeAll(List<RouterDevice> list) {
        // Batching merges the SortedList's notifications and sends them when endBatchedUpdates
        // runs.
        devices.beginBatchedUpdates();
        for (RouterDevice router_d : list) {
            devices.remove(router_d);
        }
        devices.endBatchedUpdates();
    }

    /**
     * Reads the item before removing it so it can be returned. The index must be within range.
     */
    public RouterDevice removeAt(int index) {
        RouterDevice item = devices.get(index);
        removeDevice(item);
        notifyDataSetChanged();
        return item;
    }

    /**
     * Matches a single term, ignoring case, against each listed field. Each device is added at
     * most once because of the break. For getMAC, colons are stripped from both the term and the
     * value. For example, "AA:BB" becomes "aabb" and "AA:BB:CC" becomes "aabbcc", which contains
     * it.
     */
    public ArrayList searchDevices(ArrayList<RouterDevice> devices, String term, ArrayList<String> searchFields) {
        ArrayList final_devices = new ArrayList();
        term = term.toLowerCase();
        for (RouterDevice item : devices) {
            for (String field : searchFields) {
                String deviceValue = invokeGetter(item, field);
                String fieldTerm = term;
                if (field.equals("getMAC")) {
                    fieldTerm = term.replace(":", "");
                    if (deviceValue != null) {
                        deviceValue = deviceValue.replace(":", "");
                    }
                }
                if (deviceValue != null) {
                    if (deviceValue.toLowerCase().contains(fieldTerm)) {
                        final_devices.add(item);
                        break;
                    }
                }
            }
        }
        return final_devices;
    }
}
