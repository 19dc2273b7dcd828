/*
 * Shows subscription licenses in a RecyclerView, each row with a name, an expiration line and a
 * colour-tinted status label. The constructor keeps the caller's list without copying it. setItems
 * and updateItems reconcile that list against a new one: entries missing from the new list are
 * removed back to front, then unseen entries are appended in order, and the view is refreshed.
 * Tapping a row opens SubscriptionLicenseDetail with the license bound to that row.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppConstants.LicenseStatus;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.SubscriptionLicenseModel;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.SubscriptionLicenseDetail;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionLicenseAdapter  extends RecyclerView.Adapter {
    private List items;
    private Context context;

    public SubscriptionLicenseAdapter( Context context,List items){

        this.items = items;
        this.context = context;
    }

    /**
     * Goes back to front so removals don't shift indices still to be visited. Presence is checked
     * with contains, which relies on the model's equals.
     */
    private void removeMissingItems(ArrayList newItems) {

        for (int i = items.size() - 1; i >= 0; i--) {
            final SubscriptionLicenseModel item = (SubscriptionLicenseModel) items.get(i);
            if (!newItems.contains(item)) {
                this.removeItemAt(i);
            }
        }
    }

    /**
     * New items go at the end; existing ones keep their order. Example: current [B] and new [A,B]
     * give [B,A].
     */
    private void addNewItems(ArrayList newItems) {
        int newItemsCount = newItems.size();
        for (int i = 0; i < newItemsCount; i++) {
            final SubscriptionLicenseModel item = (SubscriptionLicenseModel) newItems.get(i);
            if (items.indexOf(item) == -1) {
                this.insertItem(item);
            }
        }

    }

    public void addItem(SubscriptionLicenseModel item) {
        items.add(item);
    }

    public void insertItem(SubscriptionLicenseModel item) {
        this.addItem(item);
        this.notifyDataSetChanged();
    }

    public void updateItems(final ArrayList newItems) {
        this.removeMissingItems(newItems);
        this.addNewItems(newItems);
        this.notifyDataSetChanged();
    }

    /**
     * Works on a copy, so passing the adapter's own list still reconciles against a stable
     * snapshot.
     */
    public void setItems(final List items) {
        this.updateItems(new ArrayList(items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(SubscriptionViewHolder viewHolder, final int position) {

        viewHolder.item = (SubscriptionLicenseModel) items.get(position);
        viewHolder.nameView.setText(((SubscriptionLicenseModel)items.get(position)).getName());

        // The end date is appended as returned, with no formatting.
        viewHolder.dateView.setText("Expiration Date: "+((SubscriptionLicenseModel)items.get(position)).getEndDate());
        // Each LicenseStatus constant's toString is compared with the model's status string.
        // Calling equals on the constant lets a null status fall through. ACTIVE gives "ACTIVE" on
        // green, PENDING_ACTIVE gives "Pending Active" on orange, EXPIRED gives "Expired" on red,
        // and NON_COMPLIANT gives "Non-compliant" on orange.
        String status = null;
        if(LicenseStatus.ACTIVE.toString().equals(((SubscriptionLicenseModel)items.get(position)).getStatus())) {
            viewHolder.statusView.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.cpGreen)));
            status = "ACTIVE";
        }
        else if(LicenseStatus.PENDING_ACTIVE.toString().equals(((SubscriptionLicenseModel)items.get(position)).getStatus())) {
            status = "Pending Active";
            viewHolder.statusView.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.cpOrange)));

        }else if(LicenseStatus.EXPIRED.toString().equals(((SubscriptionLicenseModel)items.get(position)).getStatus())) {
            status = "Expired";
            viewHolder.statusView.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.cpRed80)));

        }else if(LicenseStatus.NON_COMPLIANT.toString().equals(((SubscriptionLicenseModel)items.get(position)).getStatus())){
            status = "Non-compliant";
            viewHolder.statusView.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(R.color.cpOrange)));

        }
        // For an unmatched status, status is still null, so the text is cleared while the tint
        // stays as the recycled view last had it.
        viewHolder.statusView.setText(status);

    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subscrition_summary_list_item, parent, false);
        return new SubscriptionViewHolder(v);
    }

    public void removeItem(SubscriptionLicenseModel item) {
        items.remove(item);
    }

    public void removeItems(List items) {
        this.items.removeAll(items);
    }

    /**
     * Removes the first element equal to the one at position, then redraws the whole list.
     */
    public SubscriptionLicenseModel removeItemAt(int position) {

        final SubscriptionLicenseModel item = (SubscriptionLicenseModel) items.get(position);

        this.removeItem(item);
        this.notifyDataSetChanged();
        return item;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((SubscriptionViewHolder) viewHolder, position);
    }

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder
    {
        View rootView;
        TextView nameView;
        TextView dateView;
        TextView statusView;
        SubscriptionLicenseModel item;



        /**
         * Reads the item field when clicked, not when constructed, so it opens whatever bindItem
         * last stored, under the same "licensed_data" key.
         */
        public SubscriptionViewHolder( View rootView) {
            super(rootView);
            this.rootView = rootView;

            nameView = rootView.findViewById(R.id.name);
            dateView = rootView.findViewById(R.id.date);
            statusView = rootView.findViewById(R.id.status);
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubscriptionLicenseDetail.class);
                    intent.putExtra("licensed_data",   item);
                    context.startActivity(intent);

                }
            });
        }

    }
}
