/*
 * Shows a subscription's devices in a list that can be searched and pulled to refresh. Two
 * LiveData streams from SubscriptionViewModel feed it: the request result and a subscription
 * status. loadStep counts their arrivals, so the list is rebuilt only after both have come in.
 * updateList pushes the devices into the adapter, gates the add button on status and emptiness,
 * and reapplies any query typed in the toolbar search view. Requests are sent from onResume and
 * from swipe or search-close refreshes, each turning the spinner on until the next pair of
 * emissions turns it off.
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

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.SubscriptionEssentialsApiResult;
import com.telretra.netcloud.manager.model.SubscriptionViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.UnLicensedDevicesAdapter;
import app.databinding2.ContentBinding;

public class LicensedDevicesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Full list from the last successful load; onLoadSucceeded replaces it by reassignment, so the
     * adapter only sees the new list through setItems.
     */
    private List devices = new ArrayList<>();
    /**
     * Copy of devices that search filtering reads from, so a typed query filters the whole loaded
     * set rather than an earlier filtered result.
     */
    private List filteredDevices = new ArrayList<>();
    private DividerItemDecoration divider;
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private ContentBinding binding;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomSearchView searchView;
    protected SubscriptionViewModel viewModel;
    protected Observer resultObserver;
    private UnLicensedDevicesAdapter adapter;
    /**
     * Getter names handed to the adapter's filter with each query; being static, every instance
     * shares the one list filled by the initializer below.
     */
    private static ArrayList deviceFieldNames = new ArrayList();
    private SubscriptionEssentialsApiResult apiResult;
    /**
     * Counts observer callbacks since the last rebuild: the result observer and the status
     * observer each add one, and the load handlers act and reset it only when it reaches 2.
     */
    private int loadStep = 0;
    private Context context;
    /**
     * Last status emitted by the view model; the add button can be enabled only while it is true.
     */
    private boolean subscriptionActive = false;

    static {
        deviceFieldNames.add("getMacAddress");
        deviceFieldNames.add("getModel");
        deviceFieldNames.add("getSerialNumber");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The summary include of this binding supplies the swipe layout, list, add button,
        // description and empty view used throughout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_licesened_devices);
        // Click handlers referenced from the bound layout.
        binding.summary.setHandlers(new LicensedDeviceItem());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            String title = this.getResources().getString(R.string.licensed);
            toolbarTitle.setText(title);
        }
        viewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        String statusMessage = this.getString(R.string.licensed_desc_sub);
        binding.summary.descriptionText.setText(statusMessage);
        swipeRefreshLayout = binding.summary.swipeRefreshLayout;
        // The spinner is turned on here because the first request goes out from onResume right
        // after creation.
        swipeRefreshLayout.setDistanceToTriggerSync(400);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.cpTeal60);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        swipeRefreshLayout.setRefreshing(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        // The divider follows the layout manager's orientation; requireNonNull fails fast if the
        // divider drawable cannot be loaded.
        divider = new DividerItemDecoration(binding.summary.recyclerView.getContext(),
                llm.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider);
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        binding.summary.recyclerView.addItemDecoration(divider);
        viewModel.getParentTaskId();
        // Observers are attached only after the view model is obtained, because observeViewModel
        // reads it directly.
        observeViewModel();
    }

    /**
     * Layout handlers: one shows a dialog built from dialog_licensed_devices, the other starts
     * BulkLicenseActivity.
     */
    public class LicensedDeviceItem {
        public void showLicensedDevicesDialog(View view) {
            View alertLayout = getLayoutInflater().inflate(R.layout.dialog_licensed_devices,null);
            DialogUtil.getInstance().alertDialogWithCustomLayout(context,alertLayout);
        }
        public void openBulkLicense(View view) {
            Intent intent = new Intent(getApplicationContext(), BulkLicenseActivity.class);
            startActivity(intent);
        }
    }

    private void observeViewModel() {
        // A null or unsuccessful result leaves apiResult at its previous value and takes the
        // failure path, which only stops the spinner once both streams have reported.
        this.resultObserver = new Observer<SubscriptionEssentialsApiResult>() {
            public void handleResult(SubscriptionEssentialsApiResult result) {
                loadStep++;
                if (result != null && result.isSuccessful()) {
                    apiResult = result;
                    onLoadSucceeded();
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onChanged(SubscriptionEssentialsApiResult result) {
                handleResult(result);
            }
        };
        this.viewModel.getSubscriptionEssentialsApiResult().observe(this, this.resultObserver);
        // Status emissions share the same counter, so neither stream alone triggers a rebuild.
        this.viewModel.getStatus().observe(this, active -> onStatusChanged(active));
    }
    /**
     * Takes the success path whenever a successful result has been stored, including one kept from
     * an earlier load. Example: result arrives first, loadStep becomes 1 and nothing happens;
     * status arrives, loadStep becomes 2, apiResult is set, so the list is rebuilt and the counter
     * reset to 0.
     */
    private void onStatusChanged(Boolean active) {
        loadStep++;
        // The Boolean is unboxed into the field, so the status stream must emit non-null values.
        subscriptionActive = active;
        if (apiResult != null) {
            onLoadSucceeded();
        } else {
            onLoadFailed();
        }
    }
    /**
     * Below 2 this waits for the other stream; at 2 it stops the spinner and resets the counter
     * without touching the shown list.
     */
    private void onLoadFailed() {
        if (this.loadStep == 2) {
            this.swipeRefreshLayout.setRefreshing(false);
            this.loadStep = 0;
        }
    }
    private void onLoadSucceeded() {
        // Both the result and the status must have arrived before the list is rebuilt
        if (this.loadStep == 2) {
            this.swipeRefreshLayout.setRefreshing(false);
            this.loadStep = 0;
            devices.clear();
            // The new list is whatever the view model derives from the result's essential data;
            // filteredDevices then gets its own copy for searching.
            devices = viewModel.getDevicesList(apiResult.getSubscriptionEssentialData());
            filteredDevices = new ArrayList<>(devices);
            updateList();
        }
    }
    /**
     * Swipe and search-close refreshes land here: the adapter is reset to the full list, the
     * spinner shown, and a request sent with 50, where onResume sends 5000.
     */
    private void requestDevices() {
        if (adapter != null) {
            adapter.setItems(devices);
            adapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(true);
        viewModel.sendSubscriptionEssentialsRequest(50);
    }
    private void updateList() {
        // The adapter is created once, on the first successful load, with a copy of the list;
        // later loads only swap its items.
        if (adapter == null) {
            adapter = new UnLicensedDevicesAdapter(context, new ArrayList<>(devices));
            binding.summary.recyclerView.setAdapter(adapter);
        }
        adapter.setItems(devices);
        // The add button is enabled only when the subscription is active and at least one device
        // exists; otherwise it is disabled and drawn at half opacity.
        if(subscriptionActive){
            if (devices.size() > 0) {
                binding.summary.addButton.setEnabled(true);
                binding.summary.addButton.setAlpha(1f);
            } else {
                binding.summary.addButton.setEnabled(false);
                binding.summary.addButton.setAlpha(.5f);
            }
        } else {
            binding.summary.addButton.setEnabled(false);
            binding.summary.addButton.setAlpha(.5f);
        }
        // Reapplies the current search text so a refresh keeps the user's filter instead of
        // showing the full list under a non-empty query.
        if (searchView != null) {
            List items = adapter.filterItems(filteredDevices,searchView.getQuery().toString(), deviceFieldNames);
            adapter.setItems(items);
        }
        // Here the empty view follows the unfiltered list, while onQueryTextChange sets it from
        // the filtered count.
        if (devices.size() == 0) {
            binding.summary.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.summary.emptyView.setVisibility(View.GONE);
        }
    }
    public void setSearchView(CustomSearchView sv) {
        this.searchView = sv;
    }
    public void setSearchHint() {
        if (this.searchView != null) {
            EditText et = this.searchView.findViewById(R.id.search_src_text);
            et.setHint(R.string.search);
        }
    }
    @Override
    public void onBackPressed() {
        // Back first collapses an open search field; only when the field is already iconified does
        // the activity go back.
        if (this.searchView != null && !this.searchView.isIconified()) {
            this.searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onClose() {
        // Restores the IME flags, reloads the full list through onRefresh, and brings back the
        // home navigation hidden when search opened; returning false keeps SearchView's default
        // close handling.
        this.searchView.onActionViewCollapsed();
        this.searchView.setImeOptions(this.searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        onRefresh();
        this.setHomeNavigation(true);
        return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is rebuilt from menu_devices on each call, and the search item's action view
        // becomes this activity's search view with query and close listeners.
        if (menu != null) {
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_devices, menu);
            final MenuItem item = menu.findItem(R.id.action_search);
            if (item != null) {
                searchView = (CustomSearchView) MenuItemCompat.getActionView(item);
                searchView.setOnQueryTextListener(this);
                searchView.setOnCloseListener(this);
                searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                searchView.setIconifiedByDefault(true);
                this.setSearchView(searchView);
                setSearchHint();
                // Opening search hides the up button and title; onClose shows them again.
                searchView.setOnSearchClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setHomeNavigation(false);
                    }
                });
                searchView.setOnQueryTextListener(this);
            }
            // The filter action is hidden on this screen; its findItem result is used without a
            // check, so the item must exist in menu_devices.
            menu.findItem(R.id.action_filter).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change to the text logs a UI analytics event before filtering.
        AnalyticsUtil.getInstance(context).logEvent("ui_event", LicensedDevicesListActivity.class.getName(),
                "LicesenedDevicesListActivity_onQueryTextChanged");
        List items;
        // Filtering needs a loaded list and an adapter, so before the first load a query changes
        // nothing; the method always returns true, marking the change as handled.
        if (!devices.isEmpty() && adapter != null) {
            items = adapter.filterItems(filteredDevices, newText, deviceFieldNames);
            adapter.setItems(items);
            if (items.size() == 0) {
                binding.summary.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.summary.emptyView.setVisibility(View.GONE);
            }
        }
        return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Iconifies the field, puts the query back without submitting it, and drops focus;
        // returning false leaves the default submit handling to SearchView.
        searchView.setIconified(true);
        searchView.setQuery(query, false);
        searchView.clearFocus();
        return false;
    }
    @Override
    public void onRefresh() {
        requestDevices();
    }
    /**
     * true shows the up button, home button and title, false hides all three; called with false
     * when search opens and with true when it closes.
     */
    private void setHomeNavigation(boolean enabled) {
        if (enabled) {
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
    @Override
    public void onResume() {
        super.onResume();
        // Specify the style of the progress ring
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        }
        // Each resume requests fresh data, and the spinner stays on until both observer streams
        // have reported.
        this.viewModel.sendSubscriptionEssentialsRequest(5000);
    }
}
