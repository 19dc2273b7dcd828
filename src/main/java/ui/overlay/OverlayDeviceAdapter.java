/*
 * Shows OverlayDeviceData rows in a RecyclerView, kept in a SortedList ordered by the comparator
 * passed to the constructor. Binding fills in each row's host name, address, status and lock
 * icons, plus an externals count that opens a nested list built by a new adapter of this class.
 * expandedIds records which rows are open across rebinding. updateList reconciles the rows with a
 * fresh list, the two filters read device values through getter names given as strings, and
 * tapping a row opens OverlayDeviceDetailsActivity.
 */
package ui.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.OverlayDeviceData;
import com.telretra.netcloud.manager.ui.network.OverlayDeviceDetailsActivity;
import com.telretra.netcloud.manager.util.ScreenUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OverlayDeviceAdapter extends RecyclerView.Adapter<OverlayDeviceViewHolder> {

    /**
     * Read only inside the SortedList callback's compare, which first runs when an item is added,
     * so assigning it in the constructor after the items initializer is early enough.
     */
    private Comparator comparator;
    private Context context;
    /**
     * SortedListAdapterCallback forwards each insert, remove and move to this adapter's notify
     * methods. areItemsTheSame compares by identity, so indexOf and remove find only the very same
     * instance, while areContentsTheSame uses equals.
     */
    private final SortedList<OverlayDeviceData> items = new SortedList<OverlayDeviceData>(OverlayDeviceData.class, new SortedListAdapterCallback<OverlayDeviceData>(this){

        @Override
        public int compare(OverlayDeviceData o1, OverlayDeviceData o2) {
          return comparator.compare(o1, o2);
        }


        @Override
        public boolean areContentsTheSame(OverlayDeviceData oldItem, OverlayDeviceData newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(OverlayDeviceData item1, OverlayDeviceData item2) {
            return item1 == item2;
        }
    });

    public OverlayDeviceAdapter(Context mContext, Comparator comparator) {
        this.comparator = comparator;
        this.context = mContext;
    }

    /**
     * ACTIVE sorts first, and INACTIVE sorts before PENDING. Examples: ACTIVE vs PENDING gives -1;
     * PENDING vs ACTIVE gives 1. Equal statuses, ignoring case, give 0. Other pairs follow the status
     * names ignoring case, e.g. OFFLINE sorts after INACTIVE and before PENDING.
     */
    public static final Comparator STATUS_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            return compareStatus((OverlayDeviceData) a, (OverlayDeviceData) b);
        }

        private OverlayDeviceData o1, o2;
        private int compareStatus(OverlayDeviceData lhs, OverlayDeviceData rhs) {
            o1 = lhs;
            o2 = rhs;
            String leftStatus = lhs.getStatus();
            String rightStatus = rhs.getStatus();
            // TextUtils.isEmpty is true for null as well as "", so a device with no status
            // compares equal to every other device; for example, "" vs ACTIVE gives 0.
            if(TextUtils.isEmpty(leftStatus) || TextUtils.isEmpty(rightStatus) ){
                return 0;
            }else if(leftStatus.equalsIgnoreCase(rightStatus)){
                return 0;
            }else{
                if(leftStatus.equalsIgnoreCase("ACTIVE")){
                    return -1;
                }else if(leftStatus.equalsIgnoreCase("INACTIVE") && rightStatus.equalsIgnoreCase("PENDING")){
                    return -1 ;
                }
                else {
                    // Reached when the left side is not ACTIVE and the pair is not INACTIVE vs
                    // PENDING. For example, OFFLINE vs ACTIVE gives 1, and PENDING vs INACTIVE is
                    // positive because P follows I.
                    return rightStatus.equalsIgnoreCase("ACTIVE") ? 1 : leftStatus.compareToIgnoreCase(rightStatus);
                }

            }

        }

    };
    /**
     * Ids of devices whose externals list is open. bindDevice re-reads it on every bind, so the
     * open state follows the device rather than the recycled row; the listener adds an id only
     * when absent.
     */
    private ArrayList<String> expandedIds = new ArrayList<>();

    /**
     * Adds each element that indexOf cannot find; with identity matching, that means any element
     * that is not already the same instance in the list. Each add goes through addAndNotify, which
     * also triggers a full notifyDataSetChanged.
     */
    private void addNewItems(ArrayList<OverlayDeviceData> newItems){
        final int count = newItems.size();
        for (int i = 0; i < count; i++) {
            OverlayDeviceData newItem = newItems.get(i);
            if(items.indexOf(newItem) == -1) {
                addAndNotify(newItem);
            }
        }
    }

    /**
     * Walks from the last index down, so removing position i leaves the positions still to visit
     * unchanged. A row stays only if newItems contains an element equal to it by equals.
     */
    private void removeMissing(ArrayList<OverlayDeviceData> newItems){
        for (int i = items.size() - 1; i >= 0; i--) {
            final OverlayDeviceData item =  items.get(i);
            boolean missing = !newItems.contains(item);
            if(missing){
                removeAt(i);
            }
        }
    }

    @Override
    public OverlayDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_overlaydevicedata, parent, false);

        return new OverlayDeviceViewHolder(root);
    }

    public void addItem(OverlayDeviceData item) {
        items.add(item);
    }

    /**
     * Clearing first makes the list hold exactly the given elements, ordered by the comparator;
     * the SortedList callback reports the removals and insertions.
     */
    public void replaceAll(List<OverlayDeviceData> list) {
        items.clear();
        items.addAll(list);
    }

    public void addAndNotify(OverlayDeviceData item){
        addItem(item);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OverlayDeviceViewHolder holder, int position) {
        bindItemAt(holder, position);
    }

    /**
     * Stores the device on the holder so the click listener, created here but run later, reads
     * whichever device the recycled holder shows at click time.
     */
    public void bindItemAt(OverlayDeviceViewHolder holder, int i){
        OverlayDeviceData device = items.get(i);
        holder.device = device;
        bindDevice(holder, device, i);
        holder.deviceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            Animation animation = new AlphaAnimation((float) 0.3, 1.0f);
            animation.setDuration(4000);
            view.startAnimation(animation);
            Intent intent = new Intent(context, OverlayDeviceDetailsActivity.class);
            intent.putExtra("overlay device", holder.device);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the stored context is not an
            // Activity, such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            }
        });
    }

    /**
     * getStatus() must not be null here because, unlike STATUS_COMPARATOR, this method calls
     * equalsIgnoreCase on it directly.
     */
    private void bindDevice(final OverlayDeviceViewHolder holder, final OverlayDeviceData device, int i) {
        holder.hostNameText.setText(device.getHostName());
        holder.ipAddressText.setVisibility(TextUtils.isEmpty(device.getIPv4Address()) ? View.GONE : View.VISIBLE);
        holder.ipAddressText.setText(device.getIPv4Address());
        String status = device.getStatus();

        // The status picks the icon and tint, ignoring case. ACTIVE gets a green check and PENDING
        // a warning. The seven states listed next get a black ellipsis, and any other value,
        // including an empty string, gets a red error icon.
        if (status.equalsIgnoreCase("ACTIVE")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.baseline_check_circle_black_18dp);
            drawable.setColorFilter(context.getResources().getColor(R.color.cpGreen),  PorterDuff.Mode.SRC_IN);
            holder.statusIcon.setImageDrawable(drawable);
        } else if (status.equalsIgnoreCase("PENDING")) {
            Drawable drawable =context.getResources().getDrawable(R.drawable.baseline_warning_black_18dp);
            drawable.setColorFilter(context.getResources().getColor(R.color.colorPending), PorterDuff.Mode.SRC_IN);
            holder.statusIcon.setImageDrawable(drawable);
        } else if (status.equalsIgnoreCase("INACTIVE")
                || status.equalsIgnoreCase("OFFLINE")
                || status.equalsIgnoreCase("SETUP_FAILED")
                || status.equalsIgnoreCase("NAME_CONFLICT")
                || status.equalsIgnoreCase("UNINSTALLED")
                || status.equalsIgnoreCase("connection_failed")
                || status.equalsIgnoreCase("DECLINED")) {
            Drawable drawable =context.getResources().getDrawable(R.drawable.ellipses_filled);
            drawable.setColorFilter(context.getResources().getColor(R.color.ap_black), PorterDuff.Mode.SRC_IN);
            holder.statusIcon.setImageDrawable(drawable);
        } else {
            Drawable drawable =context.getResources().getDrawable(R.drawable.baseline_error_black_18dp);
            drawable.setColorFilter(context.getResources().getColor(R.color.cpRed), PorterDuff.Mode.SRC_IN);
            holder.statusIcon.setImageDrawable(drawable);
        }

        Drawable siaDrawable;
        if(device.isSiaActive()){
            siaDrawable =context.getResources().getDrawable(R.drawable.baseline_lock_black_18dp);
            siaDrawable.setColorFilter(context.getResources().getColor(R.color.cpGreen), PorterDuff.Mode.SRC_IN);
        }else{
            siaDrawable =context.getResources().getDrawable(R.drawable.baseline_lock_open_black_18dp);
            siaDrawable.setColorFilter(context.getResources().getColor(R.color.cpGray40), PorterDuff.Mode.SRC_IN);
        }
        holder.siaIcon.setImageDrawable(siaDrawable);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) ScreenUtils.dpToPx(holder.itemView.getContext(), 2);
        params.bottomMargin = margin;
        holder.itemView.setLayoutParams(params);
        holder.externalCountText.setClickable(true);
        // Count label: one external gives "1 External +" and three give "3 Externals +". A
        // trailing "+" marks a closed list and "-" an open one.
        String externalTextFormat = "%d External %s";
        if(device.getExternals() != null && device.getExternals().size() > 1){
            externalTextFormat = "%d Externals %s";
        }
        if (device.getExternals() != null && device.getExternals().size() > 0) {
            holder.externalCountText.setVisibility(View.VISIBLE);
            holder.separator.setVisibility(View.VISIBLE);
            String formattedString = String.format(externalTextFormat, device.getExternals().size(), "+");
            holder.externalCountText.setText(formattedString);
        } else {
            holder.externalCountText.setText("");
            holder.externalCountText.setClickable(false);
            holder.externalCountText.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
        }
        // Re-applies the open or closed state from expandedIds, because a recycled holder may
        // still show the previous device's child list and label sign.
        if(expandedIds.contains(device.getId())){
            holder.childList.setVisibility(View.VISIBLE);
            showExternals(holder, device);
            String formattedString = String.format(externalTextFormat, device.getExternals().size(), "-");
            holder.externalCountText.setText(formattedString);
        }else{
            String formattedString = String.format(externalTextFormat, device.getExternals().size(), "+");
            holder.externalCountText.setText(formattedString);
            holder.childList.setVisibility(View.GONE);
        }

        // A copy is needed because the lambda can capture only effectively final locals, and
        // externalTextFormat is reassigned above.
        String finalExternalTextFormat = externalTextFormat;
        // Toggles this device. Closing removes its id, hides the child list and shows "+". Opening
        // records the id, builds a new child adapter through showExternals and shows "-".
        holder.externalCountText.setOnClickListener((View v) -> {
            if(expandedIds.contains(device.getId())){
                expandedIds.remove(device.getId());
                String formattedString = String.format(finalExternalTextFormat, device.getExternals().size(), "+");
                holder.externalCountText.setText(formattedString);
                holder.childList.setVisibility(View.GONE);
            }else{
                expandedIds.add(device.getId());
                holder.childList.setVisibility(View.VISIBLE);
                showExternals(holder, device);
                String formattedString = String.format(finalExternalTextFormat, device.getExternals().size(), "-");
                holder.externalCountText.setText(formattedString);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OverlayDeviceData removeAt(int i) {
        final OverlayDeviceData item = items.get(i);
        removeItem(item);
        notifyDataSetChanged();
        return item;
    }



    /**
     * Treats the argument as the complete new contents: rows with no equal element in it are
     * removed first, then elements not already present as the same instance are added. Example:
     * rows A and B with argument B and C leave B and C.
     */
    public void updateList(ArrayList<OverlayDeviceData> deletedDevices) {
        removeMissing(deletedDevices);
        addNewItems(deletedDevices);
        notifyDataSetChanged();
    }


    /**
     * Each call gives the child list a new LinearLayoutManager and a new adapter of the device's
     * externals, always sorted by STATUS_COMPARATOR. Child rows are bound by the same code, so
     * nested externals can expand too.
     */
    public void showExternals(OverlayDeviceViewHolder holder, OverlayDeviceData device) {
        Context context = holder.itemView.getContext();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        holder.childList.setLayoutManager(mLinearLayoutManager);
        OverlayDeviceAdapter mAdapter = new OverlayDeviceAdapter(context, STATUS_COMPARATOR);
        mAdapter.replaceAll(device.getExternals());
        holder.childList.setAdapter(mAdapter);
    }

    public void removeItem(OverlayDeviceData item) {
        items.remove(item);
    }

    public void removeItems(List<OverlayDeviceData> list) {
        items.beginBatchedUpdates();
        for (OverlayDeviceData item : list) {
            items.remove(item);
        }
        items.endBatchedUpdates();
    }

    /**
     * Returns the matching devices in input order. A device matches when some named property has a
     * non-null value and either that value or an external's host name contains the query, ignoring
     * case. The break adds each device at most once. Example: query "EDGE" with property
     * "getHostName" matches host "edge-01".
     */
    public ArrayList<OverlayDeviceData> filterBySearch(ArrayList<OverlayDeviceData> devices,String query, ArrayList<String> properties) {
        ArrayList<OverlayDeviceData> matchedDevices = new ArrayList<OverlayDeviceData>();
        String lowerCaseQuery = query.toLowerCase();
        for (OverlayDeviceData device: devices) {
            for (String property: properties) {
                String value = getStringProperty(device, property);
                if(value != null && (value.toLowerCase().contains(lowerCaseQuery.toLowerCase()) || containsHostName(device.getExternals(), lowerCaseQuery))){
                    matchedDevices.add(device);
                    break;
                }
            }
        }

        return matchedDevices;
    }

    /**
     * Requires a non-null externals list and non-null host names; the query is lowercased again
     * here, so callers may pass it in any case.
     */
    private boolean containsHostName(ArrayList<OverlayDeviceData> externals, String query) {
        if (!externals.isEmpty()) {
            for (OverlayDeviceData deviceData: externals) {
                String hostName = deviceData.getHostName().toLowerCase();
                if(hostName.contains(query.toLowerCase())) return true;
            }
        }
        return false;
    }

    /**
     * Calls the public no-argument method named by property on device. A missing method, a failing
     * call or a non-String result is caught, its stack trace printed, and null returned, which the
     * filters treat as no match.
     */
    private String getStringProperty(OverlayDeviceData device, String property) {
        String value = null;
        try {
            Class cls = device.getClass();
            Method m = cls.getMethod(property); /** Needs to be public method. */
            Object ans = m.invoke(device);
            value = (String) ans;
        } catch(Exception e) {
            e.printStackTrace();
        };

        return value;
    }

    /**
     * Keeps devices where some property's value equals some criterion exactly, ignoring case. With
     * "getStatus", the criterion "active" matches "ACTIVE" but not "INACTIVE". The break leaves
     * only the criteria loop.
     */
    public ArrayList<OverlayDeviceData> filterByProperties(ArrayList<OverlayDeviceData> devices, ArrayList<String> criteria, ArrayList<String> properties) {
        ArrayList<OverlayDeviceData> matchedDevices = new ArrayList<>();
        for (OverlayDeviceData device: devices) {
            for (String property: properties) {
                for (String criterion: criteria) {

                    criterion = criterion.toLowerCase();
                    String value = getStringProperty(device, property);
                    if(value != null && value.toLowerCase().equals(criterion)){
                        matchedDevices.add(device);
                        break;
                    }
                }
            }
        }

        return matchedDevices;
    }
}
