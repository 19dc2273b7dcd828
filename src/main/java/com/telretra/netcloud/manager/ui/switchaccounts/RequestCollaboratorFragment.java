/*
 * Shows pending collaborator requests in a pull-to-refresh list, lets the user accept or reject
 * each one after a confirmation dialog, and filters the list as search text changes. The fragment
 * asks CollabViewModel to load data when its view is created or refreshed, then reacts to LiveData
 * from the view model for the account list, accept and reject outcomes, and errors. Two lists are
 * kept in step: accounts backs the shown rows, while allAccounts is the unfiltered source for
 * search and refreshList. The view model must exist (onCreate) before observers are registered,
 * and the switch listener must be set before results arrive, because notifyCountChanged calls it
 * without a null check.
 */
package com.telretra.netcloud.manager.ui.switchaccounts;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.domain.model.getSubAccounts.response.SubAccountData;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.UserSelfApiResult;
import com.telretra.netcloud.manager.model.UserSelfData;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PermissionUtils;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import app.collab.AccountErrorEvent;
import app.collab.CollabViewModel;
import app.collab.RequestResult;

import util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestCollaboratorFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener{
    /**
     * Created lazily by the first non-empty account result, so accept, reject and search all do
     * nothing until a list has loaded once.
     */
    CollaboratorRequestAdapter accountAdapter;
    /**
     * Kept across view recreation so onCreateView inflates the layout and runs initViews only once
     * per fragment instance.
     */
    View rootView;
    public CustomSearchView searchView;
    private Context context;
    /**
     * Raw list of SubAccountData; replaced by a fresh copy on each new result and shrunk by one
     * element per successful accept or reject.
     */
    List accounts = new ArrayList();
    /**
     * Same contents as accounts after each load; search filtering always starts from here, so
     * clearing the query brings back every row.
     */
    List allAccounts = new ArrayList();
    /**
     * Static, so one list is shared by all instances; filled once by the static block and passed
     * to the adapter as the fields to filter on.
     */
    private static ArrayList filterKeys = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CollabViewModel viewModel;
    private TextView noDataView;
    private AccountSwitchActivity.AccountSwitchCallback switchListener;
    /**
     * Written only by the adapter's selected-account observer, and only for non-null values.
     */
    private String searchQuery = "";

    static {
        filterKeys.add("getAccount");
        filterKeys.add("getNCMRole");
    }

    public RequestCollaboratorFragment() {

    }

    /**
     * The spinner stays on until the accept observer receives the outcome and turns it off; the
     * adapter check keeps this from running before the list has loaded.
     */
    private void acceptRequest(SubAccountData account, int position) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
        if (accountAdapter != null){
            viewModel.acceptSubAccount(account, position);
        }
    }
    public static RequestCollaboratorFragment newInstance() {
        return new RequestCollaboratorFragment();
    }

    /**
     * Shows the spinner like acceptRequest, then hands the same account and row position to the
     * view model's switchToSubAccount.
     */
    private void rejectRequest(SubAccountData account, int position) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
        if (accountAdapter != null){
            viewModel.switchToSubAccount(account, position);
        }
    }

    /**
     * Runs only from onCreateView on first inflation; the spinner starts on because onViewCreated
     * immediately starts a load.
     */
    private void initViews(){
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        noDataView = rootView.findViewById(R.id.no_data);

        // The pull must travel 400 pixels before onRefresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(400);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.cpTeal60);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        swipeRefreshLayout.setRefreshing(true);


        recyclerView = rootView.findViewById(R.id.accounts_recycler_view);

        // On first inflation accounts is still empty, so the empty-state view starts visible until
        // a result hides it.
        if (accounts.size() <= 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is told every time; the activity badge and notification count are touched only
     * while that activity is alive and not finishing.
     */
    private void notifyCountChanged(int size) {
        switchListener.onTabBadgeChanged(size);
        if (getActivity() instanceof AccountSwitchActivity && !getActivity().isDestroyed() && !getActivity().isFinishing())
        {
            ((AccountSwitchActivity)getActivity()).updateTabBadge(size);
            ((AccountSwitchActivity)getActivity()).setNotificationCount(size);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-null bundle means the fragment was recreated, so it registers itself with the host
        // activity again through setFragment.
        if (savedInstanceState != null) {
            if (getActivity() instanceof AccountSwitchActivity) {
                ((AccountSwitchActivity) getActivity()).setFragment(false, this);
            }
        }

        Observer<RequestResult>
                acceptObserver =new  Observer<RequestResult>() {
            public void handleAccept(RequestResult requestResult) {
                swipeRefreshLayout.setRefreshing(false);

                if (requestResult != null) {
                    if (requestResult.isSuccessful() || requestResult.hashCode() == 202) {
                        // A position of -1 means no row to remove. The row is removed by the
                        // account that was sent, from both the shown and the full list.
                        if (!accounts.isEmpty() && requestResult.getPosition() != -1) {
                            // List.remove(Object) drops the first element equal to the returned
                            // account; with three rows and one removed, the size 2 goes to
                            // notifyCountChanged.
                            accounts.remove(requestResult.getData());
                            allAccounts.remove(requestResult.getData());
                            accountAdapter.setAccounts(accounts);
                            notifyCountChanged(accounts.size());
                            switchListener.onAccountSelected(requestResult.getData());
                        }
                    } else {
                        // Any other result shows the switch-account error dialog with its status
                        // code and the accept error text.
                        DialogUtil.getInstance().showSwitchAccountError(requestResult.getStatusCode(), getString(R.string.error_accept));
                    }
                }
            }

            @Override
            public void onChanged(@Nullable RequestResult requestResult) {
                handleAccept(requestResult);
            }
        };

        // Works like the accept observer but counts only isSuccessful as success and does not call
        // onAccountSelected.
        Observer<RequestResult> rejectObserver =new Observer<RequestResult>() {
            public void handleReject(@Nullable RequestResult pendingResult) {
                swipeRefreshLayout.setRefreshing(false);

                if (pendingResult != null) {
                    if (pendingResult.isSuccessful()) {
                        if (!accounts.isEmpty() && pendingResult.getPosition() != -1) {
                            accounts.remove(pendingResult.getData());
                            allAccounts.remove(pendingResult.getData());
                            accountAdapter.setAccounts(accounts);
                            notifyCountChanged(accounts.size());
                            Log.d("TAG----INSIDE onAcceptedCollaboratorRequest", "");
                        }
                    } else {
                        DialogUtil.getInstance().showSwitchAccountError(pendingResult.getStatusCode(), getString(R.string.error_reject));
                    }
                }
            }

            @Override
            public void onChanged(@Nullable RequestResult pendingResult) {
                handleReject(pendingResult);
            }
        };

        // Each LiveData gets at most one observer here, so running onActivityCreated again for the
        // same view model does not add a second handler.
        if (!viewModel.getPendingResult().hasObservers()) {
            viewModel.getPendingResult().observe(this, rejectObserver);
        }
        if (!viewModel.getNewAccountsResult().hasObservers()) {
            viewModel.getNewAccountsResult().observe(this, acceptObserver);
        }

        // A null or empty result only stops the spinner; the lists, badge and empty view keep
        // their previous state.
        Observer<List<SubAccountData>> accountsResultObserver = new Observer<List<SubAccountData>>() {
            public void handleAccounts(List<SubAccountData> subAccounts) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (subAccounts != null && !subAccounts.isEmpty()) {
                    // Both fields get their own copies, so later removals from one do not change
                    // the other or the view model's list.
                    accounts = new ArrayList<>(subAccounts);
                    allAccounts = new ArrayList<>(subAccounts);
                    Log.e("TAG--hello--INSIDE GetAllSubAccountResponse", "" + subAccounts);
                    List accounts = new ArrayList<>(RequestCollaboratorFragment.this.accounts);
                    if (RequestCollaboratorFragment.this.accounts.size() == 0) {
                        notifyCountChanged(0);
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        notifyCountChanged(accounts.size());
                        noDataView.setVisibility(View.GONE);
                    }
                    if (accountAdapter == null) {
                        // The adapter starts from the received list; each accept or reject tap
                        // opens a two-button dialog, and only the positive button calls
                        // acceptRequest or rejectRequest with that row's account and position.
                        accountAdapter = new CollaboratorRequestAdapter(subAccounts, new CollaboratorRequestAdapter.CollaboratorActionListener() {
                            @Override
                            public void onAccept(View view, SubAccountData user, int position) {
                                DialogUtil.getInstance().alertDialogWithTwoButtons(
                                        context,
                                        "",
                                        getResources().getString(R.string.alert_accept),
                                        new DialogActionInterface.DialogActionTwoButtons() {
                                            @Override
                                            public void positiveAction() {
                                                acceptRequest(user, position);
                                            }

                                            @Override
                                            public void negativeAction() {
                                            }
                                        });
                            }

                            @Override
                            public void onReject(View view, SubAccountData user, int position) {
                                DialogUtil.getInstance().alertDialogWithTwoButtons(
                                        context,
                                        "",
                                        getResources().getString(R.string.alert_reject),
                                        new DialogActionInterface.DialogActionTwoButtons() {
                                            @Override
                                            public void positiveAction() {
                                                rejectRequest(user, position);
                                            }

                                            @Override
                                            public void negativeAction() {
                                            }
                                        });
                            }
                        }, new CollaboratorRequestAdapter.LoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // More rows are requested only while the collaborator list has
                                // entries, passing its first entry and the current account id;
                                // otherwise the spinner is simply stopped.
                                if(viewModel.getCollabList().size() > 0) {
                                    swipeRefreshLayout.setRefreshing(true);
                                    viewModel.loadPendingSubAccounts((String) viewModel.getCollabList().get(0), viewModel.getAccountId(), false, 0);
                                }else{
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        recyclerView.setAdapter(accountAdapter);
                        // The second argument is false for this first fill and true for later
                        // fills in the else branch; the third tells the adapter whether the
                        // collaborator list is empty.
                        accountAdapter.updateAccounts(accounts, false, viewModel.getCollabList().isEmpty());
                    } else {
                        Log.e("TAG--pendingCollabList-", "" + accounts);
                        accountAdapter.updateAccounts(accounts, true, viewModel.getCollabList().isEmpty());
                    }
                    // The count is sent again after the adapter update, so the badge matches the
                    // rows just handed over.
                    notifyCountChanged(accounts.size());

                }
            }

            @Override
            public void onChanged(@Nullable List<SubAccountData> subAccounts) {
                handleAccounts(subAccounts);
            }
        };

        // Registered on every call without a hasObservers check, unlike the accept and reject
        // observers.
        viewModel.getAccountsResult().observe(this, accountsResultObserver);

        // Skipped on first creation because the adapter is only built later inside the accounts
        // observer; it runs when the same fragment instance, adapter included, reaches
        // onActivityCreated again.
        if (accountAdapter != null) {
            Observer<String> onQueryTextChangeObserver = new Observer<String>() {
                public void handleQuery(@Nullable String query) {
                    if (query != null) {
                        searchQuery = query;
                    }
                }

                @Override
                public void onChanged(@Nullable String query) {
                    handleQuery(query);
                }
            };
            accountAdapter.getSelectedAccount().observe(this, onQueryTextChangeObserver);
        }

        Observer<UserSelfApiResult> userSelfApiResultObserver = new Observer<UserSelfApiResult>() {
            public void handleUserSelf(@Nullable UserSelfApiResult apiResult) {
                if (apiResult != null) {
                    UserSelfData userSelfData = apiResult.getUserData();
                    if (userSelfData != null && apiResult.isSuccessful()) {
                        PermissionUtils.INSTANCE.setSSORolesMap(userSelfData.getAccountRolesMap());
                        PreferenceUtil.getIns().storeHashMap("sso_roles_map", userSelfData.getAccountRolesMap());
                    }
                }
            }

            @Override
            public void onChanged(@Nullable UserSelfApiResult apiResult) {
                handleUserSelf(apiResult);
            }
        };

        // Any error ends the refresh spinner before its type is checked.
        Observer<AccountErrorEvent> errorResultObserver = new Observer<AccountErrorEvent>() {
            public void handleError(@Nullable AccountErrorEvent error) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

                // A dialog or toast is shown only when both status code and type are present.
                if(error.getStatusCode() != null && error.getErrorType() != null) {
                    // Only two error types produce feedback: a dialog with the status code for
                    // retrieval errors and a toast for no connection; every other type is dropped
                    // silently.
                    if ((error.getErrorType()) == "error_retrieving_accounts"){
                        DialogUtil.getInstance().showSwitchAccountError(error.getStatusCode(), getResources().getString(R.string.error_retreiving_accounts));
                    }else if ((error.getErrorType()) == "INTERNET_NOT_AVAILABLE"){
                        ToastUtil.showToast(getActivity(),getString(R.string.internet_connection_notavailable));
                    }
                }
            }

            @Override
            public void onChanged(@Nullable AccountErrorEvent error) {
                handleError(error);
            }
        };

        viewModel.getErrorResult().observe(this, errorResultObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here and later used as the context for confirmation dialogs.
        context = getActivity();
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation but
        // not the fragment itself.
        viewModel = ViewModelProviders.of(this).get(CollabViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup savedInstanceState, Bundle savedInstance) {
        // The layout is inflated without attaching to the container, leaving that to the fragment
        // manager.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_request_collaborator, savedInstanceState, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke is logged, then the adapter filters the full list; typing "ab" and then
        // deleting back to "a" widens the result again because filtering never starts from the
        // already filtered list.
        AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", SwitchAccountFragment.class.getName(), "RequestCollaboratorFragment_onQueryTextChanged");
        if (!allAccounts.isEmpty() && accountAdapter != null) {
            ArrayList<SubAccountData> tempAccountsList = accountAdapter.filterAccounts(allAccounts, newText, filterKeys);
            accountAdapter.applyAccountList(tempAccountsList, true);
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with true as the second flag, while the first load in
        // onViewCreated passes false.
        viewModel.loadTenantAndCollabs(true,true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view triggers a load; the spinner set in initViews stays on until an account or
        // error result arrives.
        viewModel.loadTenantAndCollabs(true,false);
    }

    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * Puts the whole unfiltered list back into the adapter, dropping any search filter; nothing
     * happens before the first load.
     */
    public void refreshList() {
        if (!allAccounts.isEmpty() && accountAdapter != null) {
            accountAdapter.updateAccounts(allAccounts,false, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called by the pager when the tab becomes visible, so returning to this tab shows every
        // pending request.
        if (isVisibleToUser) {
            refreshList();
        }
    }

    /**
     * Package-private; must be called before any result is delivered, because notifyCountChanged
     * uses the listener directly.
     */
    void setSwitchListener(AccountSwitchActivity.AccountSwitchCallback switchListener) {
        this.switchListener = switchListener;
    }

    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Looks up the text field inside the search view by the AppCompat search_src_text id and sets
     * its hint; does nothing until setSearchView has been called.
     */
    public void applySearchHint() {
        if (searchView != null) {
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
        }
    }
}
