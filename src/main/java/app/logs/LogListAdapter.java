/*
 * RecyclerView adapter for alert or activity log rows, held in a SortedList ordered by the
 * caller's Comparator; the list callback forwards each insert, remove, move and change to the
 * matching adapter notification. replaceItems brings the list in line with a new set by removing
 * rows absent from it and then adding those not yet present. filterItems picks entries whose named
 * string getters contain a search text. While hasMore is set, one trailing loading row is shown,
 * and clicks open a detail screen chosen by mode and, for alerts, by summary count.
 */
package app.logs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ActivityLogData;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.model.BaseLogData;
import com.telretra.netcloud.manager.ui.alerts.ActivityLogDetailActivity;
import com.telretra.netcloud.manager.ui.alerts.AlertDetailActivity;
import com.telretra.netcloud.manager.ui.alerts.IntrusionListActivity;
import com.telretra.netcloud.manager.util.DateUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LogListAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context context;
    /**
     * When true, clicked items are cast to AlertLogData and open alert screens; when false, they
     * are cast to ActivityLogData and open the activity log detail.
     */
    private boolean alertMode;
    /**
     * When true, every bound row's container gets the cpListBackground colour.
     */
    boolean useListBackground;
    // Off until a caller says more pages are coming, so a list that never pages (the dashboard's
    // recent alert) shows no loading row.
    private boolean hasMore = false;
    private Comparator comparator;
    /**
     * Ordering comes from the constructor's comparator through compareItems; it is only consulted
     * when items are added or looked up, which happens after the constructor has stored it.
     */
    private final SortedList items = new SortedList(BaseLogData.class, new SortedList.Callback() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareItems((BaseLogData) o1, (BaseLogData) o2);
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

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return sameContents((BaseLogData) oldItem, (BaseLogData) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object item1, Object item2) {
            return itemsTheSame((BaseLogData) item1, (BaseLogData) item2);
        }

        // Identity comparison means an equal but distinct copy counts as a different item, so
        // SortedList inserts it beside the old one instead of replacing it.
        public boolean itemsTheSame(BaseLogData item1, BaseLogData item2) {
            return (item1 == item2);
        }

        public boolean sameContents(BaseLogData item1, BaseLogData item2) {
            if (item1 == null && item2 == null) return true;
            if (item1 == null || item2 == null) return false;
            return item1.equals(item2);
        }

        public int compareItems(BaseLogData item1, BaseLogData item2) {
            return getComparator().compare(item1, item2);
        }


    });

    public LogListAdapter(Context context, Comparator comparator, boolean isAlert, boolean useListBackground) {
        this.comparator = comparator;
        this.context = context;
        this.alertMode = isAlert;
        this.useListBackground = useListBackground;
    }


    /**
     * SortedList.indexOf locates an item by compare and then by identity, so an equal copy from a
     * fresh fetch is not found and is added as a new row; each add also triggers
     * notifyDataSetChanged.
     */
    private void addMissingItems(ArrayList incomingEntries) {
        int count = incomingEntries.size();
        for (int i=0; i<count; ++i) {
            final BaseLogData item = (BaseLogData) incomingEntries.get(i);
            int itemIndex = items.indexOf(item);
            if (itemIndex == SortedList.INVALID_POSITION) {
                addItemAndNotify(item);
            }
        }
    }

    /**
     * Walks backwards so that removing index i does not shift rows still to be visited; for
     * example, with items [a,b,c] and incoming [a,c], c is kept, b is removed, then a is kept.
     * Presence here uses contains, which means equals, unlike the identity lookup when adding.
     */
    private void removeAbsentItems(ArrayList incomingEntries) {
        for (int i=items.size() - 1; i>=0; --i) {
            final BaseLogData item = (BaseLogData) items.get(i);
            if (incomingEntries.contains(item) == false) {
                removeItemAt(i);
            }
        }
    }

    /**
     * Reflectively calls the public no-argument method named by property. A null item gives null,
     * and any failure, such as a missing method or a non-String result, is printed and also gives
     * null.
     */
    private String getStringProperty(BaseLogData item, String property) {
        Method getter = null;
        String value = null;
        try {
            if (item != null) {
                getter = item.getClass().getMethod(property);
                value = (String) getter.invoke(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    private void bindLogItem(final LogItemViewHolder holder, final int position) {
        try {
            // The item is stored on the holder so that the click listener reads whatever was bound
            // last, not an item captured at an older position.
            holder.currentItem = (BaseLogData) items.get(position);
            populateItemView(holder, (BaseLogData) items.get(position));
            if (useListBackground) {
                holder.container.setBackgroundColor(context.getColor(R.color.cpListBackground));
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAlertMode()) {

                        // In alert mode every item has to be an AlertLogData for this cast to
                        // succeed.
                        final AlertLogData alertItem = (AlertLogData) holder.currentItem;
                        // Fades the tapped row from 30% to full opacity over 4000 ms.
                        Animation alpha = new AlphaAnimation(0.3f, 1.0f);
                        alpha.setDuration(4000);
                        view.startAnimation(alpha);
                        // An alert with two or more summaries opens the intrusion list; one with
                        // zero or one summary opens the detail screen directly.
                        if (alertItem.getSummary().size() > 1) {
                            Intent showAlertList = new Intent(getContext(), IntrusionListActivity.class);
                            showAlertList.putExtra("alert", alertItem);
                            showAlertList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(showAlertList);
                        } else {
                            Intent showAlert = new Intent(getContext(), AlertDetailActivity.class);
                            showAlert.putExtra("alert", alertItem);
                            showAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(showAlert);
                        }


                    } else {
                        final ActivityLogData activityItem = (ActivityLogData) holder.currentItem;
                        Animation alpha = new AlphaAnimation(0.3f, 1.0f);
                        alpha.setDuration(4000);
                        view.startAnimation(alpha);
                        Intent showAlert = new Intent(getContext(), ActivityLogDetailActivity.class);
                        showAlert.putExtra("activity_log", activityItem);
                        showAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(showAlert);

                    }
                }
            });
        } catch (IndexOutOfBoundsException e) {
            // position is no longer in the list; nothing to bind
        }
    }

    private void populateItemView(RecyclerView.ViewHolder holder, BaseLogData item) {
        if (item != null) {
            LogItemViewHolder h = (LogItemViewHolder)holder;

            h.titleView.setTextColor(context.getResources().getColor(R.color.ap_black, null));
            String title = item.getTitle();
            // Falls back to the router id; if both are empty, the title is cleared.
            if (title != null && title.isEmpty() == false) {
                h.titleView.setText(title);
            } else {
                String routerID = item.getRouterId();
                if (routerID != null && routerID.isEmpty() == false) {
                    h.titleView.setText(routerID);
                } else {
                    h.titleView.setText("");
                }
            }

            h.descriptionView.setTextColor(context.getResources().getColor(R.color.ap_black, null));
            h.descriptionView.setText(item.getDescription());
            // This later colour overrides the one set two lines above, so descriptions show in
            // item_text_dark_gray_alert.
            h.descriptionView.setTextColor(context.getResources().getColor(R.color.item_text_dark_gray_alert, null));
            h.timeStampView.setText(DateUtil.parseDate(item.getTimeStamp()));

        }
    }

    /**
     * There is nothing to bind, so the loading row shows its layout exactly as inflated.
     */
    private void bindLoadingItem(LoadingViewHolder holder, final int position) {

    }

    private Comparator getComparator() {
        return this.comparator;
    }

    private Context getContext() {
        return this.context;
    }

    private boolean isAlertMode() {
        return this.alertMode;
    }

    /**
     * Notifications come only from the SortedList callback, unlike addItemAndNotify, which also
     * refreshes the whole list.
     */
    public void addItem(BaseLogData item) {
        items.add(item);
    }

    public void addAllItems(List someItems) {
        items.addAll(someItems);
    }

    public void addItemAndNotify(BaseLogData item) {
        addItem(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When hasMore is true one extra row is reported past the items, and getItemViewType maps
        // it to the loading view.
        if (hasMore) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra row reported under hasMore reaches this branch; with 5 items and hasMore,
        // the count is 6 and position 5 is the loading row.
        if (position >= items.size()) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public void replaceItems(ArrayList incomingEntries) {
        // Removal runs first, so the backward walk only visits rows already present and never
        // rechecks rows about to be added.
        removeAbsentItems(incomingEntries);
        addMissingItems(incomingEntries);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it skip the adapter methods but still notify
     * through the callback.
     */
    public SortedList getItems() {
        return this.items;
    }

    public void removeItem(BaseLogData item) {
        this.items.remove(item);
    }

    public void removeItems(List removeItems) {
        // Batching merges the per-item removals into fewer callback notifications, which are
        // dispatched at endBatchedUpdates.
        this.items.beginBatchedUpdates();
        for (BaseLogData item : (List<BaseLogData>) removeItems) {
            this.items.remove(item);
        }
        this.items.endBatchedUpdates();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LogItemViewHolder) {
            bindLogItem((LogItemViewHolder) holder, position);
        } else if (holder instanceof  LoadingViewHolder) {
            bindLoadingItem((LoadingViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_alertitem_new, parent, false);
            return new LogItemViewHolder(view);
        } else  {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    public BaseLogData removeItemAt(int position) {
        // SortedList.get throws IndexOutOfBoundsException for a position past the end; the item is
        // then removed by value, found through compare and identity.
        BaseLogData item = (BaseLogData) this.items.get(position);
        removeItem(item);
        notifyDataSetChanged();
        return item;
    }

    /**
     * For each entry, the named getters are tried in order, and the entry is kept at the first
     * value that contains the filter text ignoring case, or at the first null value. It is dropped
     * only when every value is non-null and misses, and with an empty member list nothing is kept.
     * For example, the filter "wan" with [getTitle, getDescription] keeps an item titled "WAN
     * down", and keeps an item with a null title without checking its description.
     */
    public ArrayList filterItems(ArrayList incomingEntries, String filterString, ArrayList filterMembers) {
        ArrayList filterEntries = new ArrayList();
        String lowerCaseText = filterString.toLowerCase();

        for (BaseLogData item : (ArrayList<BaseLogData>) incomingEntries) {
            for (String property : (ArrayList<String>)filterMembers) {
                String propertyValue = getStringProperty(item, property);
                if (propertyValue != null && propertyValue.toLowerCase().contains(lowerCaseText)) {
                    filterEntries.add(item);
                    break;
                } else if (propertyValue == null) {
                    // no value for this property; keep the item
                    filterEntries.add(item);
                    break;
                }
            }
        }
        // A null in incomingEntries is kept because its getters give null; a lone null result is
        // dropped here, but nulls among several results remain.
        if(filterEntries.size() == 1 && filterEntries.get(0) == null) {
            filterEntries.remove(0);
        }
        return filterEntries;
    }

    public void setHasMore(boolean hasMore) {
        // Toggling adds or removes the trailing loading row, so the full refresh is needed to
        // reflect the changed count.
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's text views and container, each looked up once by id, along with the item
     * bound last, which the click listener reads.
     */
    public class LogItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public BaseLogData currentItem;
        TextView titleView;
        TextView descriptionView;
        TextView timeStampView;
        RelativeLayout container;

        public LogItemViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.titleView = view.findViewById(R.id.title_name);
            this.descriptionView = view.findViewById(R.id.message);
            this.timeStampView = view.findViewById(R.id.time_stamp);
            this.container = view.findViewById(R.id.relative_layout_base);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + titleView.getText() + "'";
        }
    }

    /**
     * Holder for the trailing loading row; bindLoadingItem sets nothing on it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
