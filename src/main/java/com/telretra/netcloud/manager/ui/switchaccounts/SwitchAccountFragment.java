/*
 * Lists switchable accounts and drives the switch through CollabViewModel. onViewCreated
 * subscribes to the account, error and switch results and starts the first load. showAccounts
 * merges each delivered page into allAccounts and pushes it to a lazily built
 * SwitchAccountAdapter. A row tap requests switch credentials, and their result restarts
 * LoginActivity. Pull-to-refresh discards the adapter, search text filters allAccounts through it,
 * and closing the search restores the full list.
 */
package com.telretra.netcloud.manager.ui.switchaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.domain.model.getSubAccounts.response.SubAccountData;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.login.LoginActivity;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.telretra.netcloud.manager.util.DialogUtil;

import app.collab.CollabViewModel;

import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 0 of AccountSwitchActivity: the accepted collaborations the user can switch to, searchable
 * by account name and loaded 20 at a time. Switching exchanges the session for one in the chosen
 * account and signs in to it again.
 */
public class SwitchAccountFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Null until the first result arrives and again after a refresh; showAccounts uses that null
     * to choose between building and merging.
     */
    SwitchAccountAdapter accountAdapter;
    View rootView;
    public CustomSearchView searchView;
    /**
     * Every account loaded so far; searches filter this list.
     */
    List allAccounts = new ArrayList();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CollabViewModel viewModel;
    private TextView noDataView;

    public static SwitchAccountFragment newInstance(boolean isMocked, String mockUrl) {
        SwitchAccountFragment fragment = new SwitchAccountFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_mocked", isMocked);
        args.putString("mock_url", mockUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when a collaboration request was accepted on the requests tab: reloads the list so
     * the new account shows.
     */
    public void loadAccountsFor(SubAccountData account) {
        // The account argument is not read; the whole list reloads with the same flags as a
        // pull-to-refresh. Because the adapter is kept, new accounts are merged into the shown
        // list. viewModel is set in onCreate, so this must not be called before it.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        viewModel.loadTenantAndCollabs(false, true);
    }

    private void initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        noDataView = rootView.findViewById(R.id.no_data);
        recyclerView = rootView.findViewById(R.id.accounts_recycler_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.cpTeal60);
        // The spinner starts on because onViewCreated triggers the first load right after;
        // showAccounts or the error observer turn it off.
        swipeRefreshLayout.setRefreshing(true);
        noDataView.setVisibility(View.GONE);
    }

    private void showAccounts(List<SubAccountData> subAccounts) {
        swipeRefreshLayout.setRefreshing(false);
        // Once the view model's pending tenant list is null or empty there is nothing left to page
        // in; this flag goes to the adapter with each update.
        boolean isCompleted = viewModel.getAccountList() == null || viewModel.getAccountList().isEmpty();
        // A null result is treated as an empty page, so the list and the empty-state view still
        // update.
        if (subAccounts == null) {
            subAccounts = new ArrayList<>();
        }
        if (accountAdapter == null) {
            // Copied so later merges do not change the delivered list. The adapter starts empty
            // and receives allAccounts through updateAccounts.
            allAccounts = new ArrayList<>(subAccounts);
            accountAdapter = new SwitchAccountAdapter(new ArrayList<>(), null,
                    (view, id, account) -> {
                        swipeRefreshLayout.setRefreshing(true);
                        viewModel.requestSwitchCredential(account.getId());
                    },
                    () -> {
                        // The next accepted collaboration tenant is fetched and its accounts are
                        // appended.
                        List<String> accountList = viewModel.getAccountList();
                        // Does nothing when no tenant is pending, so the spinner is not switched
                        // on with no load to clear it. The result arrives through
                        // getSubAccountsResult and takes the merge branch.
                        if (accountList != null && !accountList.isEmpty()) {
                            swipeRefreshLayout.setRefreshing(true);
                            viewModel.loadSubAccountsPage(accountList.get(0), viewModel.getAccountId(), true, 0, new ArrayList<>());
                        }
                    });
            recyclerView.setAdapter(accountAdapter);
            accountAdapter.updateAccounts(allAccounts, false, isCompleted);
        } else {
            // Accounts already present are skipped, so a page delivered twice adds no duplicates.
            // contains relies on SubAccountData's equals, and the check makes the merge quadratic
            // in list size.
            for (SubAccountData account : subAccounts) {
                if (!allAccounts.contains(account)) {
                    allAccounts.add(account);
                }
            }
            accountAdapter.updateAccounts(allAccounts, false, isCompleted);
        }
        // Checked against the full list, not the filtered one, so a search with no hits leaves the
        // empty-state view hidden.
        noDataView.setVisibility(allAccounts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CollabViewModel.class);
        if (getArguments() != null && getArguments().getBoolean("is_mocked")) {
            viewModel.setMockUrl(getArguments().getString("mock_url"));
        }
        if (getActivity() instanceof AccountSwitchActivity) {
            ((AccountSwitchActivity) getActivity()).setFragment(true, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_request_collaborator, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle, so they are removed with the view and
        // re-added when it is recreated, with no duplicate callbacks.
        viewModel.getSubAccountsResult().observe(getViewLifecycleOwner(), this::showAccounts);
        viewModel.getErrorResult().observe(getViewLifecycleOwner(), error -> {
            swipeRefreshLayout.setRefreshing(false);
            if (error == null || error.getErrorType() == null) {
                return;
            }
            // Only a missing connection gets a toast. Switch-credential failures and every other
            // typed error open a dialog with the status code, differing only in the message.
            if ("INTERNET_NOT_AVAILABLE".equals(error.getErrorType())) {
                ToastUtil.showToast(getActivity(), getString(R.string.internet_connection_notavailable));
            } else if ("error_switch_cred".equals(error.getErrorType())) {
                DialogUtil.getInstance().showSwitchAccountError(error.getStatusCode(), getString(R.string.error_switch_account));
            } else {
                DialogUtil.getInstance().showSwitchAccountError(error.getStatusCode(), getString(R.string.error_retreiving_accounts));
            }
        });
        // The session now belongs to the chosen account: sign in to it again from the start.
        viewModel.getCollabResult().observe(getViewLifecycleOwner(), switched -> {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("switch_account", true);
            // Clearing the task removes this screen and the rest of the back stack, so back cannot
            // return to the old account's screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        viewModel.loadTenantAndCollabs(false, false);
    }

    @Override
    public void onRefresh() {
        // Detaching and dropping the adapter makes the next showAccounts build a new one and
        // replace allAccounts with the delivered page instead of merging into the old list.
        accountAdapter = null;
        recyclerView.setAdapter(null);
        viewModel.loadTenantAndCollabs(false, true);
    }

    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    public void setSearchHint() {
        if (searchView != null) {
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
        }
    }

    /**
     * Shows every loaded account again, dropping any search filter.
     */
    public void refreshFilteredList() {
        if (accountAdapter != null) {
            accountAdapter.applyAccountList(new ArrayList<>(allAccounts), true);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (accountAdapter != null) {
            accountAdapter.applyAccountList(accountAdapter.filterAccounts(allAccounts, newText, null), true);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onClose() {
        refreshFilteredList();
        // Returning false lets the SearchView still run its default close behaviour after the full
        // list is restored.
        return false;
    }
}
