/*
 * Shows account users in a RecyclerView list kept ordered by a caller-supplied comparator, and
 * opens a user's details screen on tap. All stored users live in a SortedList whose callback
 * forwards every insert, remove, move and change to the adapter's notify methods, so the mutators
 * only need to touch the list. updateItems reconciles the list with a fresh set of users by
 * removing absent ones, then adding new ones. search and filterByStatus work on lists passed in
 * and leave the shown list alone. Rows read the shared selectionMode flag while binding, so a
 * change to it shows only once rows are bound again.
 */
package accounts.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AccountUserData;
import com.telretra.netcloud.manager.ui.accounts.UserDetailsActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
    private Context context;
    private final SortedList items;
    private Comparator comparator;
    /**
     * When true, each row shows a lock or unlock icon taken from the user's locked state.
     */
    private boolean selectionMode;

    /**
     * Keeps a user only when every search term, lowercased, occurs in at least one of the named
     * fields; each field name is a no-argument getter called by reflection. Example: terms {"ann",
     * "smith"} against getFirstName and getLastName keep Ann Smith, since each term adds one match
     * and 2 equals the term count. With no terms, matched stays 0 and equals the length 0, so
     * every user is kept.
     */
    public ArrayList search(ArrayList items, String[] searchTerms, ArrayList fields) {
        ArrayList res = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            String fieldValue;
            AccountUserData user = (AccountUserData) items.get(i);
            int matched = 0;
            for (int c = 0; c < searchTerms.length; c++) {
                String term = searchTerms[c].toLowerCase();
                for (int f = 0; f < fields.size(); f++) {
                    fieldValue = readStringProperty(user, (String) fields.get(f));
                    if (fieldValue != null && fieldValue.toLowerCase().contains(term)) {
                        matched++;
                        // One matching field settles this term; counting it again for another
                        // field would push matched past the term count and fail the equality
                        // check.
                        break;
                    }
                }
            }
            if (matched == searchTerms.length) {
                res.add(user);
            }
        }
        return res;
    }

    /**
     * Returns null when the getter is missing, throws, or returns a non-String, since the cast
     * also fails inside the try; the search treats null as no match.
     */
    private String readStringProperty(AccountUserData object, String propertyName) {
        String res = null;
        try {
            Method m = object.getClass().getMethod(propertyName);
            res = (String) m.invoke(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    private void removeMissing(ArrayList users) {
        int index;
        AccountUserData user;
        // Walks from the end so removing at an index leaves the indices still to be visited
        // unchanged.
        for (index = items.size() - 1; index >= 0; index--) {
            user = (AccountUserData) items.get(index);
            // Membership here uses ArrayList.contains, so it goes by the users' equals method.
            if (users.contains(user)) continue;
            removeAt(index);
        }
    }

    private void addMissing(ArrayList newUsers) {
        int size = newUsers.size();

        for (int i = 0; i < size; i++) {
            AccountUserData user = (AccountUserData) newUsers.get(i);
            // indexOf searches the SortedList through the comparator and the callback's
            // same-object check, not through equals.
            if (items.indexOf(user) != -1) continue; // user exists
            addItemAndNotify(user);
        }
    }

    /**
     * Removing first means the add pass only checks the surviving users; the final
     * notifyDataSetChanged redraws every row after the per-item notifications sent by the
     * SortedList callback.
     */
    public void updateItems(ArrayList newUsers) {
        removeMissing(newUsers);
        addMissing(newUsers);
        notifyDataSetChanged();
    }

    public void addItem(AccountUserData item) {
        items.add(item);
    }

    /**
     * addAll inserts the whole list into the SortedList in one call, each item placed by the
     * comparator.
     */
    public void addItems(List item){items.addAll(item);}

    public void removeItem(AccountUserData item) {
        items.remove(item);
    }

    public void addItemAndNotify(AccountUserData item) {
        addItem(item);
        notifyDataSetChanged();
    }

    /**
     * Fills one row: full name, a localized enabled or disabled label in teal or gray, the MFA
     * button only for MFA users, the lock icon only in selection mode, and a role icon.
     */
    private void fillRow(@NonNull UserViewHolder holder, AccountUserData item) {
        holder.nameText.setText(item.getFirstName() + " " + item.getLastName());
        holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.cpTitle));

        String stateTxt = (item.isActive()) ? context.getResources().getString(R.string.enabled) : context.getResources().getString(R.string.disabled);
        holder.statusText.setText(stateTxt);

        if (item.isActive()) {
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.cpTeal80));
        } else {
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.cpGray40));
        }

        if (item.mfaEnabled()) {
            holder.mfaButton.setVisibility(View.VISIBLE);
        } else {
            holder.mfaButton.setVisibility(View.GONE);
        }

        if (selectionMode) {
            Drawable lock = (item.isLocked()) ?
                    ContextCompat.getDrawable(context, R.drawable.ic_lock) : ContextCompat.getDrawable(context, R.drawable.ic_unlock);

            holder.lockIcon.setImageDrawable(lock);
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }

        // The plain users icon is the default; the star for system admins wins over the
        // collaborator icon when both flags are set. mutate() gives each row its own drawable
        // state, so tinting one does not tint other drawables loaded from the same resource.
        Drawable userIcon;
        userIcon = ContextCompat.getDrawable(context, R.drawable.users_users_24px_3x).mutate();
        if (item.isSysAdmin()) userIcon = ContextCompat.getDrawable(context, R.drawable.users_star_24px_3x).mutate();
        else if (item.isCollaborator()) userIcon = ContextCompat.getDrawable(context, R.drawable.users_collab_24px_3x).mutate();

        // Only active users get the teal tint; inactive ones keep the resource's own color because
        // a fresh drawable is loaded on every bind.
        if (item.isActive()) userIcon.setColorFilter(ContextCompat.getColor(context, R.color.cpTeal80), PorterDuff.Mode.SRC_IN);
        holder.userIcon.setImageDrawable(userIcon);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindPosition((UserViewHolder) holder, position);
    }

    public void bindPosition(@NonNull final UserViewHolder holder, final int position) {
        // Storing the user on the holder lets the click listener read whichever user the holder
        // was last bound to.
        holder.user = (AccountUserData) items.get(position);
        fillRow(holder, (AccountUserData) items.get(position));

        //open the user's details on click
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row fades in from 30% to full opacity over 4000 ms as feedback.
                Animation anim = new AlphaAnimation(0.3f, 1.0f);
                anim.setDuration(4000);
                v.startAnimation(anim);
                Intent i = new Intent(context, UserDetailsActivity.class);
                // Uses the user bound to this holder, not the position captured at bind time.
                i.putExtra("account user", holder.user);
                // Lets startActivity succeed when the adapter's context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_list_item, viewGroup, false);
        return new UserViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the SortedList, so it reflects each add and remove at
        // once.
        return items.size();
    }

    /**
     * Batching makes the SortedList hold back its callbacks and report merged ranges when the
     * batch ends. Each element is cast to AccountUserData, so a list holding another type fails
     * with ClassCastException.
     */
    public void removeItems(List item) {
        items.beginBatchedUpdates();

        for (AccountUserData i : (List<AccountUserData>)item) {
            items.remove(i);
        }

        items.endBatchedUpdates();
    }

    /**
     * Reads the user at pos before removing it so it can be returned; pos must lie within the
     * current list size.
     */
    public AccountUserData removeAt(int pos) {
        AccountUserData item = (AccountUserData) items.get(pos);
        removeItem(item);
        notifyDataSetChanged();
        return item;
    }

    /**
     * Keeps users whose active flag matches a state string equal, ignoring case, to the localized
     * enabled or disabled label; any other string adds nothing. The state loop is outer, so output
     * is grouped in state order: states {disabled, enabled} put all disabled users first, and a
     * state listed twice adds its users twice.
     */
    public ArrayList filterByStatus(ArrayList itemsToFilter, ArrayList statesToFilter) {
        ArrayList ret = new ArrayList();
        for (String state : (ArrayList<String>) statesToFilter) {
            for (AccountUserData item : (ArrayList<AccountUserData>) itemsToFilter) {
                if (item.isActive() && state.equalsIgnoreCase(context.getString(R.string.enabled))) {
                    ret.add(item);
                } else if (!item.isActive() && state.equalsIgnoreCase(context.getString(R.string.disabled))) {
                    ret.add(item);
                }
            }
        }
        return ret;
    }

    /**
     * Looks up the row's views once per holder and sets the Roboto font on the name and status
     * text, so binding only has to set content.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, statusText;
        public ImageView lockIcon, userIcon;
        public final View rootView;
        public AccountUserData user;
        public Button mfaButton;

        public UserViewHolder(@NonNull View v) {
            super(v);
            rootView = v;
            nameText = v.findViewById(R.id.acu_tv_name);
            statusText = v.findViewById(R.id.acu_tv_status);
            mfaButton = v.findViewById(R.id.acu_iv_mfa);
            lockIcon = v.findViewById(R.id.acu_iv_lock);
            userIcon = v.findViewById(R.id.acu_iv_user);

            Typeface mTypeface = ResourcesCompat.getFont(v.getContext(), R.font.roboto);
            nameText.setTypeface(mTypeface);
            statusText.setTypeface(mTypeface);
        }

        @NonNull
        @Override
        public String toString() {
            // Appends the shown name to the default description, which helps when holders appear
            // in logs.
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

    /**
     * Only stores the flag; rows already on screen keep their lock icon until they are bound
     * again.
     */
    public void setSelectionMode(boolean mode){
        selectionMode = mode;
    }

    public UserListAdapter(Context context, Comparator comp) {
        comparator = comp;
        this.context = context;
        // The callback orders users by the comparator passed to the constructor. It treats two
        // entries as the same item only when they are the same object and as unchanged content
        // when equals holds, and it passes each change on as the matching adapter notification.
        items = new SortedList(AccountUserData.class, new SortedList.Callback() {

            public boolean contentsEqual(AccountUserData u1, AccountUserData u2) {
                return u1.equals(u2);
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareUsers((AccountUserData) o1, (AccountUserData) o2);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return contentsEqual((AccountUserData) oldItem, (AccountUserData) newItem);
            }

            @Override
            public boolean areItemsTheSame(Object item1, Object item2) {
                return itemsIdentical((AccountUserData) item1, (AccountUserData) item2);
            }

            public boolean itemsIdentical(AccountUserData u1, AccountUserData u2) {
                return (u1 == u2);
            }

            public int compareUsers(AccountUserData u1, AccountUserData u2) {
                return comparator.compare(u1, u2);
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
        });

    }
}
