/*
 * Shows the account's users in a pull-to-refresh list with a count line, text search, a status
 * filter dialog and a button that opens the add-user screen. Each load first asks the view model
 * for account settings. The settings observer records the enhanced-security flag and admin id,
 * then requests the first page of users for the current query and status. The users observer
 * appends each page and requests the next one until no next URL remains. allUsers holds every
 * loaded user and is what the adapters filter and search locally, while loadingMore decides which
 * adapter a typed query works on.
 */
package com.telretra.netcloud.manager.ui.accounts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accounts.ui.UserListAdapter;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.AccountSettingsApiResult;
import com.telretra.netcloud.manager.api.AccountUsersApiResult;
import com.telretra.netcloud.manager.model.AccountData;
import com.telretra.netcloud.manager.model.AccountUserData;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.ui.adduser.AddUserActivity;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UserListFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Getter names handed to the adapter's search as the fields each query term is matched
     * against; filled once by the static block below.
     */
    private static ArrayList SEARCH_FIELDS = new ArrayList();
    /**
     * Orders by first name with String.compareTo, which is case-sensitive, so "Zoe" sorts before
     * "anna".
     */
    private static final Comparator<AccountUserData> USER_COMPARATOR = new Comparator<AccountUserData>() {
        @Override
        public int compare(AccountUserData lhs, AccountUserData rhs) {
            return lhs.getFirstName().compareTo(rhs.getFirstName());
        }
    };

    ImageView filterButton;
    FloatingActionButton addUserButton;

    protected RecyclerView recyclerView;
    /**
     * pageNumber and pageOffset are only ever reset to zero here; paging itself follows the next
     * URL that each users result carries.
     */
    protected int pageNumber;
    protected UserListAdapter adapter;
    /**
     * Built from a copy of allUsers when the user types while pages are still loading; set back to
     * null once the main adapter is shown again.
     */
    protected UserListAdapter searchAdapter;
    protected int pageOffset;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout countLayout;
    private TextView countText;
    public CustomSearchView searchView;
    /**
     * True while more user pages are expected; onQueryTextChange searches the separate search
     * adapter when true and the main adapter when false.
     */
    private boolean loadingMore;

    private View rootView;
    protected AccountViewModel viewModel;

    /**
     * Every user loaded since the last reset, across all pages; prepareAdapterForReload passes it
     * to removeItems, so it must still hold the old users when that runs.
     */
    private ArrayList allUsers = new ArrayList();
    /**
     * Maps each label from the status array resource to whether its box is checked in the filter
     * dialog; insertion order keeps the dialog's order.
     */
    protected LinkedHashMap statusFilters;
    /**
     * Statuses the list is limited to; holds both enabled and disabled when no box is checked, a
     * pair that onSettingsResult sends as "all".
     */
    protected ArrayList selectedStatuses;
    private String searchQuery = "";
    private Context appContext;
    private boolean filterDialogInitialized;
    protected AlertDialog filterDialog;
    /**
     * When true, onResume skips the network load.
     */
    protected boolean isMocked;
    protected boolean enhancedSecurityEnabled;
    /**
     * Contact taken from the account settings; the user whose id equals it is flagged as the
     * system admin.
     */
    protected String adminUserId;
    private ProgressBar loadMoreProgress;

    public UserListFragment() {
        statusFilters = new LinkedHashMap();
        selectedStatuses = new ArrayList();
    }

    static {
        SEARCH_FIELDS.add("getFirstName");
        SEARCH_FIELDS.add("getLastName");
        SEARCH_FIELDS.add("getEmail");
    }

    /**
     * Looks up the search view's inner text field by its id; does nothing until setSearchView has
     * supplied a view.
     */
    public void setSearchHint() {
        if (searchView != null) {
            EditText et = searchView.findViewById(R.id.search_src_text);
            et.setHint(R.string.search);
        }
    }

    /**
     * Starts every load: the settings result arrives in onSettingsResult, which then requests the
     * users, so the admin id and security flag are stored before the first user page is handled.
     */
    protected void requestAccountSettings() {
        swipeRefresh.setRefreshing(true);
        viewModel.sendAccountSettingsRequest();
        AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", UserListFragment.class.getName(), "UserListFragment_sendAccountUsersRequest");
    }

    protected Observer<AccountUsersApiResult> usersObserver;
    protected Observer<AccountSettingsApiResult> settingsObserver;

    @Override
    public boolean onClose() {
        // Clearing the query first means the refresh below requests an unfiltered first page.
        searchQuery = "";

        // Puts the main adapter back in case typing during loading swapped in the search adapter.
        if (adapter != null && recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);

        }
        onRefresh();
        searchAdapter = null;
        // Returning false lets the search view run its default close handling.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity();

        String mockUrl = null;
        if (getArguments() != null) {
            // Arguments come from newInstance; without them isMocked stays false and no mock URL
            // is set.
            isMocked = getArguments().getBoolean("is_mocked");
            mockUrl = getArguments().getString("mock_url");
        }

        AnalyticsUtil.getInstance(appContext).logEvent("ui_event", UserListFragment.class.getName(), "UserListFragment_onCreate");
        loadingMore = true;
        // Both statuses selected means no status filter; onSettingsResult turns this pair into
        // "all".
        selectedStatuses.add(getString(R.string.enabled));
        selectedStatuses.add(getString(R.string.disabled));
        String[] statusesArray = getResources().getStringArray(R.array.user_status_array);

        // Every status starts unchecked, so hasActiveStatusFilter is false until the dialog
        // changes one.
        for (String status : statusesArray) {
            statusFilters.put(status, false);
        }

        viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        // An empty mock URL is treated the same as none.
        if (mockUrl != null && !mockUrl.isEmpty()) {
            viewModel.setMockUrl(mockUrl);
        }
    }

    /**
     * Packs the mock flag and URL into arguments, which onCreate reads back.
     */
    public static UserListFragment newInstance(Boolean isMocked, String mockUrl) {
        UserListFragment fragment = new UserListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_mocked", isMocked);
        args.putString("mock_url", mockUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset on every view creation; every filter dialog mirrors statusFilters.
        filterDialogInitialized = false;

        // rootView is kept across view recreation, so setup, paging reset and observer
        // registration run only on the first call; later calls just detach the kept view from its
        // previous parent so it can be attached again.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.drawer_router_list, container, false);
            recyclerView = rootView.findViewById(R.id.device_recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(appContext, R.drawable.list_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);
            addUserButton = rootView.findViewById(R.id.add_user_btn);
            addUserButton.setVisibility(View.VISIBLE);
            addUserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), AddUserActivity.class);
                    // Passes the admin email that onUsersResult stores when it finds the user
                    // matching adminUserId.
                    intent.putExtra(AppConstants.SUPER_ADMIN_EMAIL_KEY, viewModel.getAdminEmail());
                    startActivity(intent);
                }
            });

            bindViews();
            resetPaging();
            setRetainInstance(true);
            observeViewModel();
        } else {
            // Do not inflate the layout again.
            // The view is being re-used.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }


        return rootView;
    }

    private void observeViewModel() {

        // A null or unsuccessful result goes to onUsersError, which empties the list; a successful
        // one goes to onUsersResult.
        usersObserver = new Observer<AccountUsersApiResult>() {

            private void onUsersChanged(AccountUsersApiResult accountUsersApiResult) {
                if (accountUsersApiResult == null || !accountUsersApiResult.isSuccessful()) {
                    onUsersError(0);
                } else {
                    onUsersResult(accountUsersApiResult);
                }
            }

            @Override
            public void onChanged(@Nullable AccountUsersApiResult accountUsersApiResult) {
                onUsersChanged(accountUsersApiResult);
            }
        };
        // Bound to the fragment, which outlives its reused view, so results are delivered only
        // while it is started and keep arriving after the view is recreated.
        viewModel.getAccountUsersResult().observe(this, usersObserver);


        settingsObserver = new Observer<AccountSettingsApiResult>() {

            private void onSettingsChanged(AccountSettingsApiResult accountSettingsApiResult) {
                onSettingsResult(accountSettingsApiResult);
            }

            @Override
            public void onChanged(@Nullable AccountSettingsApiResult accountSettingsApiResult) {
                onSettingsChanged(accountSettingsApiResult);
            }
        };
        // Settings results are passed on even when null or failed, so a users request still
        // follows.
        viewModel.getAccountSettings().observe(this, settingsObserver);
    }

    private void onSettingsResult(AccountSettingsApiResult accountSettingsApiResult) {
        // On failure enhancedSecurityEnabled and adminUserId keep their previous values.
        if (accountSettingsApiResult != null && accountSettingsApiResult.isSuccessful()) {
            AccountData accountData = accountSettingsApiResult.getAccountData();
            if (accountData != null) {
                enhancedSecurityEnabled = accountData.isEnhancedSecurityEnabled();
                adminUserId = accountData.getContact();
            }
        }

        String status = "";
        // With none or both boxes checked selectedStatuses holds two entries and "all" is sent;
        // with a single box checked, that box's label is sent in lower case.
        if (selectedStatuses.size() == 2) {
            status = "all";
        } else {
            status = (String) selectedStatuses.get(0);
            status = status.toLowerCase();
        }

        // Requests the first page: 25 users from offset 0, filtered on the server by the current
        // query and status.
        viewModel.sendAccountUsersRequest(25, 0, searchQuery, status);
    }

    /**
     * The error code is not used; any failure stops the loading indicators and shows an empty list
     * with a count of zero.
     */
    private void onUsersError(int errorCode) {
        swipeRefresh.setRefreshing(false);
        loadingMore = false;
        loadMoreProgress.setVisibility(View.GONE);
        // prepareAdapterForReload runs before resetUserList because it removes the users still
        // listed in allUsers from the adapter, and resetUserList clears that list.
        prepareAdapterForReload();
        resetUserList();
    }

    private void onUsersResult(AccountUsersApiResult accountUsersApiResult) {
        ArrayList list = null;
        String nextUrl = null;
        if (accountUsersApiResult != null && accountUsersApiResult.isSuccessful()) {
            list = accountUsersApiResult.getUserList();
            for (AccountUserData user : (ArrayList<AccountUserData>) list) {
                // adminUserId is stored by onSettingsResult before it sends the first users
                // request; the matching user is flagged and their email saved for the add-user
                // screen.
                if (user.getUserId().equals(adminUserId)) {
                    user.setSysAdmin(true);
                    viewModel.setAdminEmail(user.getEmail());
                }
                String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id", "");
                // Users whose tenant id differs from the one stored in preferences are marked as
                // collaborators.
                if (!user.getTenantId().equals(tenantId)) {
                    user.setCollaborator(true);
                }

            }
            addUsers(list);
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", UserListFragment.class.getName(), "UserListFragment_AccountUsersApiResult_success");
            nextUrl = accountUsersApiResult.getNextUrl();
        } else {
            AnalyticsUtil.getInstance(getActivity()).logEvent("api_event", UserListFragment.class.getName(), "UserListFragment_AccountUsersApiResult_fail");
        }

        swipeRefresh.setRefreshing(false);
        // A non-empty next URL requests the next page at once, so pages load one after another and
        // addUsers appends each; the last page restores the main adapter and drops the search
        // adapter.
        if (nextUrl != null && !nextUrl.isEmpty()) {
            loadingMore = true;
            viewModel.sendAccountUsersRequest(nextUrl);
            loadMoreProgress.setVisibility(View.VISIBLE);
        } else {
            loadingMore = false;
            loadMoreProgress.setVisibility(View.GONE);
            if (adapter != null && recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            searchAdapter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // While pages are still loading, searching uses a separate adapter built from a copy of
        // allUsers and attached to the list, so appending later pages to the main adapter does not
        // change the displayed results.
        if (!allUsers.isEmpty() && loadingMore == true) {
            ArrayList tempList = new ArrayList(allUsers);
            if (searchAdapter == null) {
                searchAdapter = createAdapter(tempList);
            }
            int numMatches = 0;

            // Filtering always starts from the full allUsers rather than the previous results, so
            // deleting characters widens the match again; for example "ann sm" is split into the
            // terms "ann" and "sm".
            ArrayList items = searchAdapter.filterByStatus(allUsers, selectedStatuses);
            items = searchAdapter.search(items, newText.split(" "), SEARCH_FIELDS);
            searchAdapter.updateItems(items);

            numMatches = items.size();

            // Here the count is the number of matches, unlike addUsers, which shows the total
            // loaded.
            String newCountStr = getResources().getString(R.string.n_users, Integer.toString(numMatches));
            newCountStr = hasActiveStatusFilter() ? newCountStr + getResources().getString(R.string.filtered) : newCountStr;
            countText.setText(newCountStr);
            loadMoreProgress.setVisibility(View.GONE);
            searchQuery = newText;

        }
        // Once loading has ended, the main adapter is filtered in place.
        if (adapter != null && !allUsers.isEmpty() && loadingMore == false) {

            int numMatches = 0;
            ArrayList items = adapter.filterByStatus(allUsers, selectedStatuses);
            items = adapter.search(items, newText.split(" "), SEARCH_FIELDS);
            adapter.updateItems(items);
            numMatches = items.size();

            String newCountStr = getResources().getString(R.string.n_users, Integer.toString(numMatches));
            newCountStr = hasActiveStatusFilter() ? newCountStr + getResources().getString(R.string.filtered) : newCountStr;
            countText.setText(newCountStr);

            loadMoreProgress.setVisibility(View.GONE);
            searchQuery = newText;

        }

        // Returning true marks the text change as handled.
        return true;
    }

    /**
     * True when any box in the filter dialog is checked; the count line then gets the filtered
     * suffix.
     */
    private boolean hasActiveStatusFilter() {
        Iterator<Map.Entry<String, Boolean>> iterator = statusFilters.entrySet().iterator();
        Map.Entry<String, Boolean> entry;

        while (iterator.hasNext()) {
            entry = iterator.next();

            if (entry.getValue()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // We're submitting a search query, so a new page request will follow. Clear any current data.
        loadingMore = false;
        // The submitted query is sent to the server, so the current pages are dropped and loading
        // restarts from the first page.
        swipeRefresh.setRefreshing(false);
        loadMoreProgress.setVisibility(View.GONE);
        searchQuery = query;

        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null) {
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }

        }
        // prepareAdapterForReload runs before resetPaging so the old users are removed from the
        // adapter before allUsers is cleared.
        prepareAdapterForReload();
        resetPaging();
        // Set the state such that the new page result will be staged for appending
        loadingMore = true;

        // The query saved above goes out with the users request once the settings result arrives.
        requestAccountSettings();
        // Show the loading state in the item count view
        countText.setText(R.string.loading_users);
        AnalyticsUtil.getInstance(getActivity()).logEvent("ui_event", UserListFragment.class.getName(), "DeviceListFragment_onQueryTextSubmit");
        // Returning false lets the search view apply its default submit handling.
        return false;
    }

    @Override
    public void onRefresh() {
        // Also called from onClose; uses the same order as every other reload: remove old items,
        // clear the list, then load.
        prepareAdapterForReload();
        resetPaging();
        requestAccountSettings();
    }

    @Override
    public void onResume() {

        // Each resume discards the loaded users and starts a full reload, so the list reflects
        // changes made on other screens such as adding a user.
        prepareAdapterForReload();
        allUsers.clear();
        pageOffset = 0;
        pageNumber = 0;
        swipeRefresh.setRefreshing(true);

        allUsers.clear();
        // In mock mode nothing is requested here.
        if (!isMocked) {
            requestAccountSettings();
        }
        super.onResume();
        if (countText != null)
            countText.setTextColor(appContext.getColor(R.color.cpTitle));
        if (filterButton != null)
            filterButton.setColorFilter(getResources().getColor(R.color.fab_text_color, null));
        if (swipeRefresh != null) {
            swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        }
    }

    /**
     * Add users from the provided list into the adapter.
     * Return the number of added users.
     */
    private int addUsers(ArrayList users) {
        // Appends the new page to allUsers, passes the whole accumulated list to addItems, then
        // reapplies the status filter and the current query so the display matches any active
        // search.
        allUsers.addAll(users);

        if (adapter == null) {
            adapter = new UserListAdapter(appContext, USER_COMPARATOR);
        }
        adapter.setSelectionMode(enhancedSecurityEnabled);
        adapter.addItems(allUsers);

        ArrayList items = adapter.filterByStatus(allUsers, selectedStatuses);

        items = adapter.search(items, searchQuery.split(" "), SEARCH_FIELDS);
        adapter.updateItems(items);

        // Update the item count view with response
        String newCountStr = getResources().getString(R.string.n_users, Integer.toString(allUsers.size()));
        newCountStr = hasActiveStatusFilter() ? newCountStr + getResources().getString(R.string.filtered) : newCountStr;
        countText.setText(newCountStr);
        // Attaches the main adapter only when none is attached, so a search adapter shown during
        // loading stays in place.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

        // Returns the size of this page, not the running total.
        return users.size();
    }

    public void hideKeyboard(FragmentActivity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, keep the soft input hidden for the window instead
        if (view != null) {
            // Closes the keyboard using the window token of the view that has focus.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Rebuilds selectedStatuses from the checked dialog entries in the dialog's order; checking
     * none is treated as checking both enabled and disabled.
     */
    private void updateSelectedStatuses() {
        selectedStatuses.clear();
        String enabledString = getString(R.string.enabled);
        String disabledString = getString(R.string.disabled);

        for (Map.Entry<String, Boolean> entry : (Set<Map.Entry<String, Boolean>>) statusFilters.entrySet()) {
            if (entry.getValue()) {
                selectedStatuses.add(entry.getKey());
            }
        }

        if (selectedStatuses.isEmpty()) {
            selectedStatuses.add(enabledString);
            selectedStatuses.add(disabledString);
        }
    }

    /**
     * Runs from the dialog's Apply button and restarts loading with the new status selection;
     * searchView must have been supplied through setSearchView first.
     */
    private void reloadUsers() {
        hideKeyboard(getActivity());

        loadingMore = false;
        swipeRefresh.setRefreshing(false);
        loadMoreProgress.setVisibility(View.GONE);
        prepareAdapterForReload();
        resetPaging();
        updateSelectedStatuses();

        // Set the state such that the new page result will be staged for appending
        loadingMore = true;

        // Takes the query from the search view rather than the saved field, so text that was typed
        // but not submitted is applied too.
        searchQuery = searchView.getQuery().toString();

        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);

        }
        requestAccountSettings();
        // Show the loading state in the item count view
        countText.setText(R.string.loading_users);
    }

    /**
     * Reached only from onUsersError; leaves an empty list with a count of zero.
     */
    private void resetUserList() {
        allUsers.clear();

        if (adapter == null) {
            adapter = new UserListAdapter(appContext, USER_COMPARATOR);
        }

        // addItems gets the just-cleared list, so nothing is added; the main adapter is then
        // attached unconditionally, replacing any search adapter.
        adapter.addItems(allUsers);

        // Update the item count view with response
        String newCountStr = getResources().getString(R.string.n_users, Integer.toString(allUsers.size()));
        newCountStr = hasActiveStatusFilter() ? newCountStr + getResources().getString(R.string.filtered) : newCountStr;
        countText.setText(newCountStr);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new dialog on each call, with its checks taken from statusFilters.
     */
    public void showFilterDialog() {
        String[] users_array = getResources().getStringArray(R.array.user_status_array);
        boolean[] userStatesArray;

        // Both branches read statusFilters; the flag only records that a dialog has been shown
        // since the view was created.
        if (!filterDialogInitialized) {
            // Every dialog mirrors statusFilters.
            userStatesArray = getSelectionStates(users_array);
            filterDialogInitialized = true;
        } else {
            userStatesArray = getSelectionStates(users_array);
        }

        filterDialog = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme)
                .setTitle(getString(R.string.filter_by_status))
                .setMultiChoiceItems(users_array, userStatesArray, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {
                        // Each toggle is written straight into statusFilters; Cancel keeps these
                        // changes, but selectedStatuses is only rebuilt when Apply calls
                        // reloadUsers.
                        statusFilters.put(users_array[which], isChecked);
                    }
                })
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reloadUsers();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        filterDialog.show();
    }

    /**
     * Maps each label to its stored check state by position; labels missing from statusFilters
     * stay false.
     */
    private boolean[] getSelectionStates(String[] users_array) {
        boolean[] userStatesArray = new boolean[users_array.length];
        int i = 0;
        Boolean currentState;

        for (String user : users_array) {
            currentState = (Boolean) statusFilters.get(user);

            if (currentState != null) {
                userStatesArray[i] = currentState;
            }

            i++;
        }

        return userStatesArray;
    }

    /**
     * Needs rootView and recyclerView to be set; called once from onCreateView.
     */
    private void bindViews() {
        // Setup the refresh layout and action w/ callback
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        // The user must pull 400 pixels before a refresh starts.
        swipeRefresh.setDistanceToTriggerSync(400);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.cpTeal60);
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);

        // The spinner stays on until the first users result or error turns it off.
        swipeRefresh.setRefreshing(true); // show indeterminate progress

        countLayout = rootView.findViewById(R.id.dev_count_layout);
        countText = rootView.findViewById(R.id.acu_dev_tv_count);
        countText.setText(R.string.loading_users);

        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layout);

        loadMoreProgress = rootView.findViewById(R.id.acu_dev_pb_count);
        filterButton = rootView.findViewById(R.id.acu_dev_iv_filter);
        filterButton.setVisibility(View.VISIBLE);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });
    }

    /**
     * Builds a separate adapter over the given copy and attaches it to the list at once, replacing
     * whatever adapter was shown.
     */
    private UserListAdapter createAdapter(ArrayList users) {
        UserListAdapter ret = new UserListAdapter(appContext, USER_COMPARATOR);
        ret.addItems(users);
        recyclerView.setAdapter(ret);
        ret.notifyDataSetChanged();

        return ret;
    }

    /**
     * Shows the loading text and removes the users currently in allUsers from the main adapter;
     * callers run it before allUsers is cleared.
     */
    private void prepareAdapterForReload() {
        countText.setText(R.string.loading_users);

        if (adapter != null) {
            adapter.setSelectionMode(enhancedSecurityEnabled);
            adapter.removeItems(allUsers);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the loaded users and paging counters, marks more pages as expected and shows the
     * refresh spinner; callers send the request afterwards.
     */
    private void resetPaging() {
        allUsers.clear();
        pageOffset = 0;
        pageNumber = 0;
        loadingMore = true;
        swipeRefresh.setRefreshing(true);
    }
}
