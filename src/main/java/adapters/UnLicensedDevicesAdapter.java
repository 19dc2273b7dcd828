/*
 * Shows unlicensed devices in a RecyclerView, each row with model, MAC address, serial number, an
 * expiration line and two tinted icons for the Essentials and Advanced flags. The constructor
 * keeps the given ArrayList without copying it. setItems and updateItems remove entries missing
 * from a new list back to front, then append unseen ones. filterItems searches any list by calling
 * getters named in a key list through reflection. Rows have no click handling.
 */
package adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.UnLicensedData;
import com.telretra.netcloud.manager.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class UnLicensedDevicesAdapter  extends RecyclerView.Adapter {
    List items;
    private Context context;

    public UnLicensedDevicesAdapter( Context context,ArrayList items){
        this.items = items;
        this.context = context;
    }

    /**
     * Descending indices keep removals from shifting entries not yet checked; contains relies on
     * UnLicensedData equality.
     */
    private void removeMissingItems(ArrayList newItems) {

        for (int i = items.size() - 1; i >= 0; i--) {
            final UnLicensedData item = (UnLicensedData) items.get(i);
            if (!newItems.contains(item)) {
                this.removeItemAt(i);
            }
        }
    }

    /**
     * Only entries indexOf can't find are appended, so existing rows keep their place.
     */
    private void addNewItems(ArrayList newItems) {
        int newItemsCount = newItems.size();
        for (int i = 0; i < newItemsCount; i++) {
            final UnLicensedData item = (UnLicensedData) newItems.get(i);
            if (items.indexOf(item) == -1) {
                this.insertItem(item);
            }
        }

    }

    public void addItem(UnLicensedData item) {
        items.add(item);
    }

    public void insertItem(UnLicensedData item) {
        this.addItem(item);
        this.notifyDataSetChanged();
    }

    public void updateItems(final ArrayList newItems) {
        this.removeMissingItems(newItems);
        this.addNewItems(newItems);
        this.notifyDataSetChanged();
    }

    public void setItems(final List items) {
        this.updateItems(new ArrayList(items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(UnLicensedViewHolder viewHolder, final int position) {

        viewHolder.item = (UnLicensedData) items.get(position);
        viewHolder.nameView.setText(((UnLicensedData)items.get(position)).getModel());
        viewHolder.macView.setText(((UnLicensedData)items.get(position)).getMacAddress());
        // A serial of "-" is shown as empty text; getSerialNumber must be non-null because equals
        // is called on it.
        viewHolder.serialView.setText(((UnLicensedData)items.get(position)).getSerialNumber().equals("-")?"":((UnLicensedData)items.get(position)).getSerialNumber());
        // The shown expiration is derived from the created date through DateUtil.parseExpriryDate,
        // prefixed by the expiration string resource.
        viewHolder.expirationView.setText(context.getString(R.string.expiration)+ DateUtil.parseExpriryDate(((UnLicensedData)items.get(position)).getCreatedDate()));
        Drawable icon;
        // Advanced
        int color =  context.getResources().getColor(R.color.cpGray60);
        boolean hasAdvanced = ((UnLicensedData)items.get(position)).isHasAdvanced();
        int essentialIconRes = R.drawable.baseline_check_circle_black_24dp;
        int advancedIconRes;
        // With Advanced, a green check is shown; without it, a gray cross.
        if(hasAdvanced){
            color =  context.getResources().getColor(R.color.cpGreen);
            advancedIconRes = R.drawable.baseline_check_circle_black_24dp;
        }else
            advancedIconRes = R.drawable.ic_cross;
        icon = context.getResources().getDrawable(advancedIconRes);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        viewHolder.advancedIcon.setImageDrawable(icon);


        // Essential: without the flag, the Advanced icon and color are reused
        if(((UnLicensedData)items.get(position)).isHasEssentials()){
            color =  context.getResources().getColor(R.color.cpGreen);
        }else
            essentialIconRes = advancedIconRes;
        // Traced cases: with Essentials, a green check; Advanced alone also gives a green check
        // (reused icon and colour); neither gives a gray cross.
        icon = context.getResources().getDrawable(essentialIconRes);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        viewHolder.essentialIcon.setImageDrawable(icon);
    }

    @Override
    public UnLicensedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.licesened_devices_list_item, parent, false);
        return new UnLicensedViewHolder(v);
    }

    public void removeItem(UnLicensedData item) {
        items.remove(item);
    }

    public void removeItems(List items) {
        this.items.removeAll(items);
    }

    /**
     * Removal goes by equality, so with duplicates the first equal element is removed.
     */
    public UnLicensedData removeItemAt(int position) {

        final UnLicensedData item = (UnLicensedData) items.get(position);

        this.removeItem(item);
        this.notifyDataSetChanged();
        return item;
    }

    /**
     * Each key is a getter on UnLicensedData itself, such as getModel, getMacAddress or
     * getSerialNumber, and an item is added on its first matching key. For getMacAddress, colons
     * are stripped: query "aa:bb" matches "AA:BB:CC" as "aabbcc". The stripped query carries over
     * to later keys and items.
     */
    public ArrayList filterItems(List items, String rawQuery,ArrayList list) {
        final ArrayList filteredItems = new ArrayList();
        rawQuery = rawQuery.toLowerCase();

        for (final Object _item : items) {
            final UnLicensedData item = (UnLicensedData) _item;
            for (String key : (ArrayList<String>)list) {
                String value = readAttribute(item, key);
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
     * Any reflection failure, or a non-String return, is printed and yields null, so the key never
     * matches.
     */
    private String readAttribute(UnLicensedData inputObject, String attributeName) {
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
        bindItem((UnLicensedViewHolder) viewHolder, position);
    }

    public class UnLicensedViewHolder extends RecyclerView.ViewHolder
    {

        TextView nameView;
        TextView macView;
        TextView serialView;
        TextView expirationView;

        ImageView essentialIcon;
        ImageView advancedIcon;

        UnLicensedData item;



        public UnLicensedViewHolder( View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            macView = itemView.findViewById(R.id.mac);
            expirationView = itemView.findViewById(R.id.expiration);
            serialView = itemView.findViewById(R.id.serial_number);
            essentialIcon = itemView.findViewById(R.id.essential_check);
            advancedIcon = itemView.findViewById(R.id.advanced_check);


        }
    }
}
