/*
 * Backs a RecyclerView of sub-accounts the user can switch to, with one row per SubAccountData
 * entry plus a trailing load-more footer. Pages arrive through updateAccounts, which copies the
 * incoming list, optionally removes rows missing from it, appends new ones and refreshes the view;
 * a footer click asks the LoadMoreListener for the next page. Each item row shows the parent
 * account name and two role labels. The row whose parent account id equals the stored "Account id"
 * preference gets a tick instead of the switch link, and tapping the link passes that row's parent
 * id and data to the SwitchAccountListener.
 */
package com.telretra.netcloud.manager.ui.switchaccounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppConstants;

import com.telretra.domain.model.getSubAccounts.response.SubAccountAttributes;
import com.telretra.domain.model.getSubAccounts.response.SubAccountData;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.FeatureBindingConfig;
import com.telretra.netcloud.manager.util.NcmUtils;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw List and raw RecyclerView.Adapter types, so entries are cast to SubAccountData at
 * each read.
 */
public class SwitchAccountAdapter extends RecyclerView.Adapter {
    /**
     * Stored from the constructor without a copy, so adds and removes here change the caller's
     * list; the last position (size) is the footer.
     */
    private List accounts;
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Footer holder; onBindViewHolder sets its whole view to GONE or VISIBLE.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final View loadMoreView;
        public LoadMoreViewHolder(View view) {
            super(view);
            this.loadMoreView = view;

            view.findViewById(R.id.loadMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    LoadMoreListener loadMoreListener;
    /**
     * Copied from updateAccounts' isCompleted and read when the footer is bound.
     */
    private boolean loadMoreHidden = false;

    /**
     * Changes the list without notifying; insertAccount and removeAccountAt add the full refresh.
     */
    public void addAccount(SubAccountData account) {
        accounts.add(account);
    }

    public void removeAccount(SubAccountData account) {
        accounts.remove(account);
    }

    public interface SwitchAccountListener {
        void onSwitch(View view, String id, SubAccountData account);
    }

    public void insertAccount(SubAccountData account) {
        addAccount(account);
        notifyDataSetChanged();
    }

    /**
     * Fetches by index but removes by value, so with duplicate equal entries the first equal one
     * is removed.
     */
    public SubAccountData removeAccountAt(int index) {
        SubAccountData account = (SubAccountData) accounts.get(index);
        removeAccount(account);
        notifyDataSetChanged();
        return account;
    }

    /**
     * The passed newAccounts list is replaced, not filled; only the returned list holds the
     * matches. Null entries are skipped, and matching is a case-insensitive substring test on the
     * parent account name.
     */
    public ArrayList<SubAccountData> filterAccounts(List accounts,String text, ArrayList<SubAccountData> newAccounts) {
        newAccounts=new ArrayList<>();
        String lowerText = text.toLowerCase();
        for (SubAccountData s: (List<SubAccountData>) accounts) {
            if (s==null)
                continue;
            SubAccountAttributes account = s.getAttributes();
            if (account.getParentAccountName().toLowerCase().contains(lowerText))
                newAccounts.add(s);
        }
        return newAccounts;
    }

    /**
     * Example: accounts [A,B] and newAccounts [B,C] give [B,C] when shouldRemove is true and
     * [A,B,C] when it is false.
     */
    public void applyAccountList(ArrayList<SubAccountData> newAccounts, boolean shouldRemove) {
        if (shouldRemove) {
            removeStaleAccounts(newAccounts);
        }
        addMissingAccounts(newAccounts);
        notifyDataSetChanged();

    }

    private void removeStaleAccounts(ArrayList<SubAccountData> newAccounts) {
        // Iterates from the end so that removals do not shift indices that are still to be
        // checked.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            SubAccountData account = (SubAccountData) accounts.get(i);
            if (!newAccounts.contains(account)) {
                removeAccountAt(i);
            }
        }
    }

    private void addMissingAccounts(ArrayList<SubAccountData> newAccounts) {
        for (int i = 0, count = newAccounts.size(); i < count; i++) {
            SubAccountData newAccount = newAccounts.get(i);
            // Membership uses SubAccountData.equals; each missing account is appended and triggers
            // its own refresh.
            if (accounts.indexOf(newAccount) == -1) {
                insertAccount(newAccount);
            }
        }
    }

    /**
     * Besides the labels, it holds the switch link and tick mark that onBindViewHolder toggles
     * against the stored account id.
     */
    public class SwitchAccountViewHolder extends RecyclerView.ViewHolder {
        public SubAccountData account;
        public final View rootView;
        public TextView nameText;
        public TextView ncmRoleText;
        public TextView roleText;

        TextView switchAccountText;
        ImageView tickMarkView;

        public SwitchAccountViewHolder(View view) {
            super(view);
            rootView = view;
            nameText = view.findViewById(R.id.swa_lb_name);
            roleText = view.findViewById(R.id.swa_lb_account_role);
            ncmRoleText = view.findViewById(R.id.swa_lb_ncm_role);
            switchAccountText=view.findViewById(R.id.switch_account);
            tickMarkView=view.findViewById(R.id.tick_mark);
            switchAccountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps on a row that has been removed or not yet laid out.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SwitchAccountListener listener = SwitchAccountAdapter.this.switchListener;
                    // Sends the row's parent account id, not its own id, together with the row
                    // object; both come from the current adapter position.
                    listener.onSwitch(view,((SubAccountData)accounts.get(getAdapterPosition())).getAttributes().getParentAccountId(),(SubAccountData) accounts.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder loadMoreHolder=null;
        RecyclerView.ViewHolder viewHolder=null;
        View view;
        // The switch has no default, so any type other than 0 or 1 would return null;
        // getItemViewType yields only these two.
        switch (viewType) {
            case 1:
                view= LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viewmore_layout, parent, false);
                loadMoreHolder = new LoadMoreViewHolder(view);
                // falls through: the item layout is inflated as well
            case 0:
                view= LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_switch_account_item, parent, false);
                viewHolder = new SwitchAccountViewHolder(view);
                break;
        }
        // For type 1 the item holder created by the fall-through is dropped and the footer holder
        // is returned.
        if (viewType==0)
        return viewHolder;
        else
            return loadMoreHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            // The stored preference is read on every item bind, so a changed selection shows after
            // the next refresh.
            String selectedAccId = PreferenceUtil.getIns().getStoredString("Account id", "");
            if (holder instanceof SwitchAccountViewHolder) {
                SwitchAccountViewHolder vh = (SwitchAccountViewHolder) holder;
                vh.account = (SubAccountData) accounts.get(position);
                SubAccountAttributes account = vh.account.getAttributes();
                vh.nameText.setText(account.getParentAccountName());
                if (FeatureBindingConfig.INSTANCE.hasCustomRolesFeature() && account.getCustomRoleName() != null) {
                    vh.ncmRoleText.setText(account.getCustomRoleName() + " " + AppConstants.CUSTOM_LABEL);
                } else {
                    vh.ncmRoleText.setText(NcmUtils.INSTANCE.getRoleName(account.getNcmRoleName()));
                }
                String role = account.getAccountsServiceRole();
                vh.roleText.setText(NcmUtils.INSTANCE.getRoleName(role));
                //show tick mark if the account is already selected
                if (selectedAccId.equals(account.getParentAccountId()))
                {
                    // INVISIBLE keeps the link's space in the layout, while the tick mark uses
                    // GONE in the other branch.
                    vh.switchAccountText.setVisibility(View.INVISIBLE);
                    vh.tickMarkView.setVisibility(View.VISIBLE);
                }
                else {
                    vh.switchAccountText.setVisibility(View.VISIBLE);
                    vh.tickMarkView.setVisibility(View.GONE);
                }

            }
        }else if (holder.getItemViewType() == 1) {
            if(holder instanceof LoadMoreViewHolder){
                LoadMoreViewHolder loadMoreViewHolder=(LoadMoreViewHolder) holder;
                // The footer hides only when loading is complete and fewer than 20 accounts are
                // listed, e.g. complete with 25 accounts keeps it visible.
                if (loadMoreHidden && accounts.size() < 20) {
                    loadMoreViewHolder.loadMoreView.setVisibility(View.GONE);
                }else{
                    loadMoreViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private SwitchAccountListener switchListener;
    /**
     * Exposed through the getter and setter; the tick mark reads the stored preference rather than
     * this field.
     */
    private String selectedAccountId = "";

    /**
     * A non-null defaultAccount seeds selectedAccountId with its parent account id; null leaves
     * the empty initial value.
     */
    public SwitchAccountAdapter(List accounts, SubAccountData defaultAccount, SwitchAccountListener listener, LoadMoreListener loadMoreListener) {
        this.accounts = accounts;
        this.switchListener = listener;
        this.loadMoreListener=loadMoreListener;
        if (defaultAccount != null) {
            this.selectedAccountId = ((SubAccountData) defaultAccount).getAttributes().getParentAccountId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 accounts, positions 0-1 are items (0) and position 2 is the footer (1).
        if (position != accounts.size())
            return 0;
        else
            return 1;
    }

    // A utility method to load more items
    public void updateAccounts(List accounts,boolean shouldRemove,boolean isCompleted) {
        applyAccountList(new ArrayList<>(accounts),shouldRemove);
        loadMoreHidden = isCompleted;
    }

    @Override public int getItemCount() {
        // The added 1 is the footer, which exists even when the list is empty.
        return accounts.size()+1;
    }

    @Override public long getItemId(int position) {
        // The id is the position, so it moves with the rows.
        return position;
    }

    public String getSelectedAccountId() {
        return selectedAccountId;
    }

    public void setSelectedAccountId(String selectedAccountId) {
        this.selectedAccountId = selectedAccountId;
    }
}
