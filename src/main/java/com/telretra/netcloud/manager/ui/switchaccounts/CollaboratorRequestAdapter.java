/*
 * Backs a RecyclerView of pending collaborator requests, with one row per SubAccountData entry
 * plus a trailing footer row that asks the LoadMoreListener for more. Callers feed each new page
 * through updateAccounts, which copies the incoming list, optionally drops rows that are absent
 * from it, appends rows not yet present and then refreshes the whole view. Each item row shows the
 * parent account name, two role labels and a date. Its Accept and Reject buttons record the tapped
 * account's id, publish it through the selectedAccount LiveData and then hand the account and its
 * position to the CollaboratorActionListener.
 */
package com.telretra.netcloud.manager.ui.switchaccounts;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppConstants;

import com.telretra.domain.model.getSubAccounts.response.SubAccountAttributes;
import com.telretra.domain.model.getSubAccounts.response.SubAccountData;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.FeatureBindingConfig;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.NcmUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw List and raw RecyclerView.Adapter types, so every read from accounts is cast to
 * SubAccountData where it is used.
 */
public class CollaboratorRequestAdapter extends RecyclerView.Adapter {
    /**
     * Positions 0 to size-1 are item rows and position size is the footer. The constructor and
     * setAccounts store the caller's list without copying it, so every add or remove here also
     * changes that list.
     */
    List accounts;
    /**
     * Holds the id of the last accepted or rejected account; it is set before the action listener
     * runs, so observers see it first.
     */
    private MutableLiveData<String> selectedAccount = new MutableLiveData<>();
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Footer holder; onBindViewHolder shows or hides its whole view from loadMoreHidden.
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
     * Copied from updateAccounts' isCompleted; true hides the footer on its next bind.
     */
    private boolean loadMoreHidden = false;

    /**
     * Changes the list without notifying; insertAccount and removeAccountAt pair these calls with
     * a full refresh.
     */
    public void addAccount(SubAccountData account) {
        accounts.add(account);
    }

    public void removeAccount(SubAccountData account) {
        accounts.remove(account);
    }

    public interface CollaboratorActionListener {
        void onAccept(View view, SubAccountData account, int position);
        void onReject(View view, SubAccountData account, int position);
    }

    public void insertAccount(SubAccountData account) {
        addAccount(account);
        notifyDataSetChanged();
    }

    /**
     * Looks the row up by index but removes it by value, so with duplicate equal entries
     * List.remove drops the first equal one.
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
     * parent account name, e.g. "lab" keeps "Main Lab".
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
     * [A,B,C] when it is false; existing rows keep their order and new ones are appended.
     */
    public void applyAccountList(ArrayList<SubAccountData> newAccounts, boolean shouldRemove) {
        if (shouldRemove) {
            removeStaleAccounts(newAccounts);
        }
        addMissingAccounts(newAccounts);
        notifyDataSetChanged();

    }

    private void removeStaleAccounts(ArrayList<SubAccountData> newAccounts) {
        // Walks backwards so that removing index i does not shift the indices still to be visited.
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
            // Presence is decided by SubAccountData.equals through indexOf; each insert triggers
            // its own full refresh.
            if (accounts.indexOf(newAccount) == -1) {
                insertAccount(newAccount);
            }
        }
    }

    public class CollaboratorViewHolder extends RecyclerView.ViewHolder {
        public SubAccountData account;
        public final View rootView;
        public TextView nameText;
        public TextView ncmRoleText;
        public TextView roleText;
        public TextView dateText;
        Button acceptButton, rejectButton;

        public CollaboratorViewHolder(View view) {
            super(view);
            rootView = view;
            nameText = view.findViewById(R.id.swa_lb_name);
            roleText = view.findViewById(R.id.swa_lb_account_role);
            ncmRoleText = view.findViewById(R.id.swa_lb_ncm_role);
            acceptButton=view.findViewById(R.id.accept);
            dateText=view.findViewById(R.id.date);
            rejectButton=view.findViewById(R.id.reject);

            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getAdapterPosition();
                    // Guards taps on a row that has been removed or is awaiting layout, where no
                    // adapter position exists.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SubAccountData account=(SubAccountData) accounts.get(getAdapterPosition());
                    selectedAccountId=account.getId();
                    Log.e("TAG", selectedAccountId+"");
                    // LiveData.setValue must run on the main thread, which holds for a click
                    // callback.
                    selectedAccount.setValue(selectedAccountId);
                    // Refreshes every row before the listener runs; the listener receives the
                    // position captured before the refresh.
                    notifyDataSetChanged();
                    actionListener.onAccept(view,account,pos);
                }
            });
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SubAccountData account=(SubAccountData) accounts.get(getAdapterPosition());
                    selectedAccountId=account.getId();
                    selectedAccount.setValue(selectedAccountId);
                    notifyDataSetChanged();
                    actionListener.onReject(view,account,pos);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder loadMoreHolder=null;
        RecyclerView.ViewHolder viewHolder=null;
        View view;
        // The switch has no default, so a type other than 0 or 1 returns null; getItemViewType
        // only produces 0 and 1.
        switch (viewType) {
            case 1:
                view= LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viewmore_layout, parent, false);
                loadMoreHolder = new LoadMoreViewHolder(view);
                // falls through: the item layout is inflated as well
            case 0:
                view= LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_request_collaborator_item, parent, false);
                viewHolder = new CollaboratorViewHolder(view);
                break;
        }
        // For type 1 the item holder built by the fall-through is discarded and the footer holder
        // is returned.
        if (viewType==0)
            return viewHolder;
        else
            return loadMoreHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            if (holder instanceof CollaboratorViewHolder) {
                CollaboratorViewHolder vh = (CollaboratorViewHolder) holder;
                vh.account = (SubAccountData) accounts.get(position);
                SubAccountAttributes account = vh.account.getAttributes();
                vh.nameText.setText(account.getParentAccountName());
                // The custom role name plus AppConstants.CUSTOM_LABEL is shown only when the
                // feature flag is on and the name is non-null; otherwise the NCM role name is
                // mapped through NcmUtils.
                if (FeatureBindingConfig.INSTANCE.hasCustomRolesFeature() && account.getCustomRoleName() != null) {
                    vh.ncmRoleText.setText(account.getCustomRoleName() + " " + AppConstants.CUSTOM_LABEL);
                } else {
                    vh.ncmRoleText.setText(NcmUtils.INSTANCE.getRoleName(account.getNcmRoleName()));
                }
                String role = account.getAccountsServiceRole();
                vh.roleText.setText(NcmUtils.INSTANCE.getRoleName(role));
                // The date label is formatted by DateUtil.parseDate from the account's state
                // value.
                vh.dateText.setText(DateUtil.parseDate(account.getState()));
            }
        }else if (holder.getItemViewType() == 1) {
            if(holder instanceof LoadMoreViewHolder){
                LoadMoreViewHolder loadMoreViewHolder=(LoadMoreViewHolder) holder;
                if (loadMoreHidden) {
                    loadMoreViewHolder.loadMoreView.setVisibility(View.GONE);
                }else{
                    loadMoreViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private CollaboratorActionListener actionListener;
    private String selectedAccountId = "";

    public CollaboratorRequestAdapter(List accounts, CollaboratorActionListener listener, LoadMoreListener loadMoreListener) {
        this.accounts = accounts;
        this.actionListener = listener;
        this.loadMoreListener=loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 accounts, positions 0-2 return 0 (item) and position 3 returns 1
        // (footer).
        if (position != accounts.size())
            return 0;
        else
            return 1;
    }

    // A utility method to load more items
    public void updateAccounts(List accounts,boolean shouldRemove,boolean isCompleted) {
        // The flag is set before applyAccountList so that its closing notifyDataSetChanged rebinds
        // the footer with the new value.
        loadMoreHidden = isCompleted;
        applyAccountList(new ArrayList<>(accounts),shouldRemove);
    }

    @Override public int getItemCount() {
        // The extra 1 is the footer row, so an empty list still shows the footer.
        return accounts.size()+1;
    }

    @Override public long getItemId(int position) {
        // The id equals the position, so it changes whenever rows shift.
        return position;
    }

    /**
     * Swaps in a new list by reference and refreshes every row.
     */
    void setAccounts(List accountList) {
        accounts = accountList;
        notifyDataSetChanged();
    }

    public MutableLiveData<String> getSelectedAccount() {
        return selectedAccount;
    }
}
