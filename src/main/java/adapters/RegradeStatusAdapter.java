/*
 * Shows a list of regrade status entries in a RecyclerView, each row with a MAC address, a name, a
 * status text and a matching status icon. The adapter keeps the list it is given in the
 * constructor rather than copying it, so every add or remove also changes the caller's list.
 * setItems and updateItems bring the list in line with a new one: entries missing from the new
 * list are removed first, then unseen entries are appended, with a redraw after each change.
 * filterItems is a separate reflection-based text search over caller-named getters. Tapping a row
 * opens the details screen for that row's attributes.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RegradeStatusModel;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.ChangeLicenseStatusDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RegradeStatusAdapter extends RecyclerView.Adapter {
    /**
     * Left package-visible so the view holder's click handler can read it through getOwner; its
     * elements are cast to RegradeStatusModel.Datum everywhere.
     */
    List items;
    private Context context;

    public RegradeStatusAdapter( Context context,List items){

        this.items = items;
        this.context = context;
    }

    /**
     * Walks from the end so that removing index i never shifts an index still to be visited.
     * Matching uses contains, so Datum equality decides. Example: items [A,B,C] and new [B] remove
     * C at i=2, keep B, then remove A at i=0.
     */
    private void removeMissingItems(ArrayList newItems) {

        for (int i = items.size() - 1; i >= 0; i--) {
            final RegradeStatusModel.Datum item = (RegradeStatusModel.Datum) items.get(i);
            if (!newItems.contains(item)) {
                this.removeItemAt(i);
            }
        }
    }

    /**
     * Appends, in new-list order, only items that indexOf cannot find; items already present keep
     * their place. Example: items [B] and new [A,B] give [B,A], not [A,B].
     */
    private void addNewItems(ArrayList newItems) {
        int newItemsCount = newItems.size();
        for (int i = 0; i < newItemsCount; i++) {
            final RegradeStatusModel.Datum item = (RegradeStatusModel.Datum) newItems.get(i);
            if (items.indexOf(item) == -1) {
                this.insertItem(item);
            }
        }

    }

    public void addItem(RegradeStatusModel.Datum item) {
        items.add(item);
    }

    public void insertItem(RegradeStatusModel.Datum item) {
        this.addItem(item);
        this.notifyDataSetChanged();
    }

    /**
     * Removal must run before addition so that indices in removeMissingItems still refer to the
     * old contents.
     */
    public void updateItems(final ArrayList newItems) {
        this.removeMissingItems(newItems);
        this.addNewItems(newItems);
        this.notifyDataSetChanged();
    }

    /**
     * Copying into a new ArrayList gives updateItems a snapshot, even if the caller passes the
     * adapter's own list.
     */
    public void setItems(final List items) {
        this.updateItems(new ArrayList(items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(RegradeViewHolder viewHolder, final int position) {

        viewHolder.item = (RegradeStatusModel.Datum) items.get(position);
        viewHolder.macView.setText(((RegradeStatusModel.Datum)items.get(position)).getAttributes().getMac());
        viewHolder.nameView.setText(((RegradeStatusModel.Datum)items.get(position)).getAttributes().getName());

        // equals is called on the status, so it must be non-null. A value other than the four
        // handled leaves the icon as the recycled view last had it.
        String status = viewHolder.item.getAttributes().getRegradeStatus();
        viewHolder.statusView.setText(status);

        if(status.equals("COMPLETED"))
            viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_completed_copy_4));
        else if(status.equals("FAILED"))
            viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_failed));
        else if(status.equals("RUNNING"))
            viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_running));
        else if(status.equals("PENDING"))
            viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.ic_pending));

    }

    @Override
    public RegradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_license_status, parent, false);
        return new RegradeViewHolder(v);
    }

    public void removeItem(RegradeStatusModel.Datum item) {
        items.remove(item);
    }

    public void removeItems(List items) {
        this.items.removeAll(items);
    }

    /**
     * Removes by equality rather than by index, so with duplicates the first equal element goes,
     * and the element at position is returned.
     */
    public RegradeStatusModel.Datum removeItemAt(int position) {

        final RegradeStatusModel.Datum item = (RegradeStatusModel.Datum) items.get(position);

        this.removeItem(item);
        this.notifyDataSetChanged();
        return item;
    }

    /**
     * Searches the given list, not the adapter's. Each key names a no-argument getter on the
     * item's Attributes; an item is added once, on its first matching key. For "getMacAddress",
     * colons are stripped from both sides: query "AA:BB" becomes "aabb" and matches "aa:bb:cc"
     * read as "aabbcc". The stripped query stays in effect for later keys and items. rawQuery must
     * be non-null.
     */
    public ArrayList filterItems(List items, String rawQuery,ArrayList list) {
        final ArrayList filteredItems = new ArrayList();
        rawQuery = rawQuery.toLowerCase();

        for (final Object _item : items) {
            final RegradeStatusModel.Datum item = (RegradeStatusModel.Datum) _item;
            for (String key : (ArrayList<String>)list) {
                String value = readAttribute(item.getAttributes(), key);
                if(key.equals("getMacAddress")){
                    rawQuery = (rawQuery.replace(":", ""));
                    if (value != null)
                        value = (value.replace(":", ""));
                }
                if (value != null && value.toLowerCase().contains(rawQuery)) {
                    filteredItems.add(item);
                    break;
                }
            }
        }
        return filteredItems;
    }

    /**
     * Any failure (no such public method, a non-String result, or an exception thrown by the
     * getter) is printed and yields null, so that key simply does not match.
     */
    private String readAttribute(RegradeStatusModel.Attributes inputObject, String attributeName) {
        String value = null;

        try {
            //this will call the get function of item
            value = (String) inputObject.getClass().getMethod(attributeName).invoke(inputObject);

        } catch (final Exception e) {
            e.printStackTrace();

        }

        return value;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RegradeViewHolder) viewHolder, position);
    }

    /**
     * An inner class, so it can reach the adapter's context and list.
     */
    public class RegradeViewHolder extends RecyclerView.ViewHolder
    {
        ImageView statusIcon;

        TextView nameView;
        TextView macView;

        RegradeStatusModel.Datum item;

        TextView statusView;
        private RegradeStatusAdapter getOwner() {
            return RegradeStatusAdapter.this;

        }public RegradeViewHolder( View itemView) {

            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            macView = itemView.findViewById(R.id.mac);
            statusView = itemView.findViewById(R.id.status_text);
            statusIcon = itemView.findViewById(R.id.status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row has no current adapter position, so there is no
                    // item to open.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, ChangeLicenseStatusDetailsActivity.class);

                    // Reads the item from the adapter's list at the current position rather than
                    // from the item field, and sends only its attributes under "licensed_data".
                    intent.putExtra("licensed_data",  ((RegradeStatusModel.Datum)getOwner().items.get(getAdapterPosition())).getAttributes());
                    context.startActivity(intent);

                }
            });

        }
    }
}
