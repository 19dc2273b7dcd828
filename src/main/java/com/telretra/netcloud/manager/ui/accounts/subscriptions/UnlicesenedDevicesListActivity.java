/*
 * Lists a subscription's unlicensed or non-compliant devices, chosen by the arg_subscription_type
 * intent extra, with pull-to-refresh, search and an add-license flow. Loading is a chain of view
 * model requests. A commerce result yields a commerce ID, which drives the device request. The
 * device list is rebuilt only after two responses have arrived, counted in pendingResponses: the
 * entitlements (or non-compliant) result and a status value. Adding a license requests regrade
 * data by MAC, and the resulting license count opens AddLicenseActivity. Search filters the full
 * list through the adapter, and the toolbar navigation hides while search is open.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.SubscriptionCommerceApiResult;
import com.telretra.netcloud.manager.api.SubscriptionEntitlementsApiResult;
import com.telretra.netcloud.manager.model.SubscriptionViewModel;
import com.telretra.netcloud.manager.model.UnLicensedData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.switchaccounts.SwitchAccountFragment;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding2.UnlicensedDevicesBinding;

public class UnlicesenedDevicesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Getter names passed as the third argument to the adapter's filterDevices on every search,
     * both while typing and when the list is rebuilt.
     */
    private static ArrayList excludedFilterMethods = new ArrayList();
    private UnlicensedDevicesBinding binding;
    private UnlicensedDevicesAdapter adapter;
    private DividerItemDecoration itemDecoration;
    protected SubscriptionViewModel viewModel;
    protected Observer subscriptionCommerceObserver;
    protected Observer entitlementsObserver;
    protected Observer licenseCountObserver;
    private Toolbar toolbar;
    private CustomSearchView searchView;

    private SwipeRefreshLayout refreshLayout;
    private Context context;

    private boolean isMocked;
    private String mockUrl;
    private String subscriptionTypeName;
    private UnLicensedData selectedData;
    SubscriptionEntitlementsApiResult entitlementsResult;
    private List devices = new ArrayList();
    /**
     * Unfiltered copy of the latest device list; every search filters this copy, so shortening a
     * query widens the results again.
     */
    List allDevices = new ArrayList();


    /**
     * true in unlicensed mode and false in non-compliant mode; set once in onCreate. It chooses
     * which view model result is observed, the description text, the toolbar title and the dialog
     * layout.
     */
    private boolean showUnlicensed = true;
    private AppConstants.SubscriptionAlertType subscriptionType = AppConstants.SubscriptionAlertType.SUBSCRIPTION_UNLICENSED_DEVICES;
    private boolean showSelection = false;
    /**
     * Counts arrivals of the two results the device list waits for: the entitlements or
     * non-compliant result, and a status value.
     */
    private int pendingResponses = 0;
    TextView toolbarTitle;

    static {
        excludedFilterMethods.add("getMacAddress");
        excludedFilterMethods.add("getModel");
        excludedFilterMethods.add("getSerialNumber");
    }

    /**
     * Remembers the tapped device so the license count observer can hand it to AddLicenseActivity
     * once the regrade request answers.
     */
    UnlicensedDevicesAdapter.OnAddLicenseListener regradeListener = new UnlicensedDevicesAdapter.OnAddLicenseListener() {
        @Override
        public void onAddLicense(UnLicensedData data) {
            selectedData = data;
            refreshLayout.setRefreshing(true);
            viewModel.sendLicenseGetRegradeRequest(data.getMacAddress());
        }
    };

    /**
     * Hides the up button and title while the search field is open, and restores them when it
     * closes; requires an action bar to be set.
     */
    private void setNavigationVisible(boolean visible) {
        if (visible) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);

            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The error code is not used; a failure only stops the spinner and leaves the current list on
     * screen.
     */
    private void onRequestFailed(int error) {
        refreshLayout.setRefreshing(false);
    }

    private void updateDeviceList() {
        // For example, status arrives (count 1) and then entitlements arrives (count 2), so the
        // list is rebuilt and the count is reset to 0 for the next load. A failed entitlements
        // result is still counted, since it increments before its success check.
        if (pendingResponses == 2) {
            pendingResponses = 0;
            refreshLayout.setRefreshing(false);
            devices.clear();
            // devices is replaced by the list the view model builds; allDevices is a separate
            // copy, so filtering never alters devices.
            devices = viewModel.getDevicesList(entitlementsResult.getSubscriptionEssentialData());
            allDevices = new ArrayList(devices);
            updateAdapter();

        }
    }

    private void onStatusUpdate(Boolean status) {
        pendingResponses += 1;
        // The latest status decides whether rows offer selection, but it takes effect only when
        // updateAdapter first creates the adapter.
        showSelection = status;
        updateDeviceList();
    }

    private void observeViewModel() {
        this.subscriptionCommerceObserver = new Observer<SubscriptionCommerceApiResult>() {
            public void handleCommerceResult(SubscriptionCommerceApiResult result) {
                if (result != null && result.isSuccessful()) {
                    // A successful commerce result continues the chain by requesting devices for
                    // its commerce ID; a null or failed result only stops the spinner.
                    String subscriptionCommerceID = viewModel.getSubscriptionCommerceID(result.getCommerceData());
                    loadSubscriptionDevices(subscriptionCommerceID, subscriptionType);
                } else {
                    onRequestFailed(0);
                }
            }


            @Override
            public void onChanged(SubscriptionCommerceApiResult subscriptionCommerceApiResult) {
                this.handleCommerceResult(subscriptionCommerceApiResult);
            }
        };
        this.viewModel.getSubscriptionCommerceApiResult().observe(this, subscriptionCommerceObserver);

        this.entitlementsObserver = new Observer<SubscriptionEntitlementsApiResult>() {
            public void handleEntitlementsResult(SubscriptionEntitlementsApiResult result) {
                pendingResponses += 1;
                // Only a successful result is stored; updateDeviceList reads entitlementsResult
                // once the count reaches two.
                if (result != null && result.isSuccessful()) {
                    entitlementsResult = result;
                    updateDeviceList();
                } else {
                    onRequestFailed(0);
                }
            }

            @Override
            public void onChanged(SubscriptionEntitlementsApiResult subscriptionEntitlementsApiResult) {
                this.handleEntitlementsResult(subscriptionEntitlementsApiResult);
            }
        };
        // Non-compliant mode observes a different view model result but feeds it to the same
        // handler, so both modes share the counting and rebuild logic.
        if (!showUnlicensed) {
            this.viewModel.getSubscriptionNonCompliantApiResult().observe(this, entitlementsObserver);

        } else {

            this.viewModel.getSubscriptionEntitlementsApiResult().observe(this, entitlementsObserver);
        }
        this.licenseCountObserver = new Observer<Integer>() {
            // Each new count opens AddLicenseActivity with the device chosen in regradeListener,
            // the count and the subscription type name.
            public void handleLicenseCount(Integer count) {
                refreshLayout.setRefreshing(false);

                Intent intent = new Intent(context, AddLicenseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("arg_non_compliant", selectedData);
                intent.putExtras(bundle);
                intent.putExtra("count", count);
                intent.putExtra("arg_subscription_type", subscriptionType.toString());
                startActivity(intent);
            }

            @Override
            public void onChanged(Integer subscriptionEntitlementsApiResult) {
                this.handleLicenseCount(subscriptionEntitlementsApiResult);
            }
        };
        this.viewModel.getLicenseCount().observe(this, licenseCountObserver);
        // Status is the second of the two responses counted by pendingResponses.
        viewModel.getStatus().observe(this, status -> onStatusUpdate(status));
    }

    /**
     * Shows the current list at once, then restarts the whole chain from the commerce request; the
     * list is rebuilt when both awaited responses come back.
     */
    private void requestDevices() {
        if (adapter != null) {
            adapter.setDevices(devices);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setRefreshing(true);
        this.viewModel.sendSubscriptionCommerceRequest();
    }

    private void updateAdapter() {
        // The adapter is created only once, with a copy of devices and the showSelection value
        // current at that moment.
        if (adapter == null) {
            adapter = new UnlicensedDevicesAdapter(context, new ArrayList(devices), regradeListener, subscriptionType, showSelection);
            binding.contentBinding.devicesList.setAdapter(adapter);
        }
        adapter.setDevices(devices);
        // Re-applies the current search text to the fresh list, so a refresh keeps the filter in
        // place.
        if (searchView != null) {
            List filteredDevices = adapter.filterDevices(allDevices, searchView.getQuery().toString(), excludedFilterMethods);
            adapter.setDevices(filteredDevices);
        }
        // Here the empty view follows the unfiltered list, whereas onQueryTextChange sets it from
        // the filtered one.
        if (devices.size() == 0) {
            binding.contentBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.contentBinding.emptyView.setVisibility(View.GONE);
        }
    }

    protected void loadSubscriptionDevices(String subscriptionId, AppConstants.SubscriptionAlertType subscriptionType) {
        this.viewModel.sendSubscriptionUnlicensedRequest(subscriptionId, subscriptionType, 5000);
    }

    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    public void setSearchHint() {
        if (this.searchView != null) {
            // search_src_text is the SearchView's inner text field, which carries the hint.
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press collapses an open search field; only when search is closed or
        // absent does back leave the screen.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onClose() {

        // Closing search reloads the whole list and brings back the navigation that the search
        // click listener hid.
        searchView.onActionViewCollapsed();
        int currentImeOptions = searchView.getImeOptions();
        searchView.setImeOptions(currentImeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        this.onRefresh();
        setNavigationVisible(true);

        // Returning false lets SearchView also run its default close handling, which clears the
        // query and iconifies the field.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unlicesened_devices);
        binding.contentBinding.setActions(new DeviceListActions());
        if (savedInstanceState != null) {
            this.isMocked = Boolean.valueOf(savedInstanceState.getBoolean("is_mocked"));
            this.mockUrl = savedInstanceState.getString("mock_url");
        }
        // Extras must be present; any value other than the non-compliant name falls back to
        // unlicensed mode.
        subscriptionTypeName = getIntent().getExtras().getString("arg_subscription_type");
        if (subscriptionTypeName.equals(AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT.toString())) {
            subscriptionType = AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT;
            showUnlicensed = false;
        } else {
            subscriptionType = AppConstants.SubscriptionAlertType.SUBSCRIPTION_UNLICENSED_DEVICES;
            showUnlicensed = true;

        }
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(showUnlicensed ? "Unlicensed" : "Non-Compliant");

        }
        this.viewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        if (!showUnlicensed) {
            binding.contentBinding.descriptionText.setText(getString(R.string.non_compliant_desc_sub));
        }

        refreshLayout = binding.contentBinding.swipeRefresh;
        this.refreshLayout.setDistanceToTriggerSync(400);
        this.refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.cpTeal60);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        // The spinner shows from the start because the commerce request below is sent right away.
        refreshLayout.setRefreshing(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        itemDecoration = new DividerItemDecoration(binding.contentBinding.devicesList.getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider)));
        binding.contentBinding.devicesList.addItemDecoration(itemDecoration);
        // Sent before the observers are attached; LiveData hands its latest value to an observer
        // once it is attached and active, so an early result still reaches the handlers.
        this.viewModel.sendSubscriptionCommerceRequest();
        this.viewModel.getParentTaskId();
        // Observe viewModel:
        observeViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Place an action bar item for searching.
        if (menu != null) {

            // Clearing first keeps items from doubling if the menu is built again.
            menu.clear();

            getMenuInflater().inflate(R.menu.menu_devices, menu);

            MenuItem searchItem = menu.findItem(R.id.action_search);

            if (searchItem != null) {
                // The menu's action view must be a CustomSearchView, or this cast fails.
                searchView = (CustomSearchView) MenuItemCompat.getActionView(searchItem);
                searchView.setOnQueryTextListener(this);
                searchView.setOnCloseListener(this);
                // keep the keyboard from switching to the fullscreen extract UI
                int currentImeOptions = searchView.getImeOptions();
                searchView.setImeOptions(currentImeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                searchView.setIconifiedByDefault(true);
                setSearchView(searchView);
                setSearchHint();

                // Expanding search hides the navigation; onClose shows it again.
                searchView.setOnSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setNavigationVisible(false);
                    }
                });

                searchView.setOnQueryTextListener(this);
            }
            // The inflated devices menu has a filter item, which is hidden on this screen.
            menu.findItem(R.id.action_filter).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Handle option menu item hits.
     *
     * @param item One of the items that was hit.
     * @return True if the item was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen, and the call then continues to super because the case has no
        // break.
        switch (item.getItemId()) {
            // Home or up button.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Logging an event for "query text changed" on this activity.
        AnalyticsUtil.getInstance(context).logEvent("ui_event", SwitchAccountFragment.class.getName(), "UnLicesenedDevicesListActivity_onQueryTextChanged");

        // If there are devices and there is an adapter for the recycler view, then filter the displayed list.
        if (devices.isEmpty() == false) {
            if (adapter != null) {
                // Get a filtered list and then tell the adapter to display it.
                List filteredDevices = adapter.filterDevices(allDevices, query, excludedFilterMethods);
                adapter.setDevices(filteredDevices);
                // The empty view reflects the filtered result; for example, a query that matches
                // nothing shows it even though devices exist.
                if (filteredDevices.size() == 0) {
                    binding.contentBinding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.contentBinding.emptyView.setVisibility(View.GONE);
                }
            }

        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Collapse the Action Bar search view.
        searchView.setIconified(true);
        // Puts the query text back with submit set to false, so onQueryTextSubmit is not called
        // again.
        searchView.setQuery(query, false);
        searchView.clearFocus();

        // Returning false leaves SearchView free to run its default submit action.
        return false;
    }

    @Override
    public void onRefresh() {


        requestDevices();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen restarts the load chain, including the first start, right
        // after the request already sent in onCreate.
        requestDevices();
    }

    /**
     * Handed to the content layout in onCreate through setActions, so that the layout can call
     * these methods.
     */
    public class DeviceListActions {

        public void showLicenseDialog(View view) {
            // The dialog layout follows the screen mode: the unlicensed layout when showUnlicensed
            // is true, otherwise the non-compliant one.
            View confirmView = showUnlicensed ? getLayoutInflater().inflate(R.layout.dialog_unlicesened, null) : getLayoutInflater().inflate(R.layout.dialog_non_compliant, null);
            DialogUtil.getInstance().alertDialogWithCustomLayout(context, confirmView);
        }
    }
}
