/*
 * Shows one subscription summary in a header and, below it, the matching subscription licenses,
 * narrowed by an expiration window, by status and by text matched against SKU display names.
 * onCreate requests the SKU list; the SKU observer stores it and calls searchSubscriptions, which
 * turns the date label into a day count, collects the SKU identifiers whose name contains the
 * query and asks the view model for licenses. The license observer stops the spinner and pushes
 * the results through refreshAdapter. The filter dialog edits pending copies of the status map and
 * date range, which are committed only on Apply before applyFilters reruns the search. Swipe
 * refresh and closing the search view also rerun it with the stored query.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.SkuApiResult;
import com.telretra.netcloud.manager.api.SubscriptionLicenseGetResult;
import com.telretra.netcloud.manager.model.AlertItem;
import com.telretra.netcloud.manager.model.SelectableItem;
import com.telretra.netcloud.manager.model.SkuModel;
import com.telretra.netcloud.manager.model.SubscriptionSummary;
import com.telretra.netcloud.manager.model.SubscriptionViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.CustomSearchView;

import adapters.SubscriptionLicenseAdapter;

import app.databinding2.SubscriptionSummaryIncludeBinding;

import filter.FilterSelection;
import filter.PortFilterAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * @desc This class handles the list of subscription summary displayed to the user.
 */
public class SubscriptionSummaryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener, FilterSelection.OnItemSelectedListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SubscriptionSummaryIncludeBinding binding;
    /**
     * Parcelable read from the launching intent's "data" extra and bound to the header layout.
     */
    private SubscriptionSummary summary;
    protected SubscriptionViewModel viewModel;
    protected Observer licenseObserver;
    protected Observer skuObserver;
    private Context context;
    private DividerItemDecoration divider;
    private SubscriptionLicenseAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private CustomSearchView searchView;
    // Status filter dialog
    protected AlertDialog filterDialog;
    private RecyclerView filterRecycler;
    private PortFilterAdapter filterAdapter;
    /**
     * Committed expiration label that searchSubscriptions reads; pendingDateRange holds the
     * dialog's choice until Apply copies it here.
     */
    protected String dateRange;
    protected String pendingDateRange;
    /**
     * Set to 1 by buildFilterItems and passed unchanged to PortFilterAdapter.
     */
    private int filterMode;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * List currently shown, replaced by the view model's conversion of each license result.
     */
    private List subscriptions = new ArrayList<>();
    private List filteredSubscriptions = new ArrayList<>();
    /**
     * Holds SkuModel entries from the SKU result; searchSubscriptions casts it back to that type.
     */
    private ArrayList skus = new ArrayList<>();

    /**
     * Status names sent with each license request, rebuilt from statusChecked by
     * collectStatusFilters.
     */
    protected ArrayList statusFilters = new ArrayList<>();
    /**
     * Maps each status name to whether it is checked; the LinkedHashMap keeps the resource array's
     * order.
     */
    protected LinkedHashMap statusChecked = new LinkedHashMap();
    protected LinkedHashMap pendingStatusChecked = new LinkedHashMap();
    /**
     * Latest search text, updated on every keystroke and reused by refresh and by applyFilters.
     */
    private String searchQuery = "";

    private static ArrayList searchableFields = new ArrayList();

    static {
        searchableFields.add("getName");
        searchableFields.add("getStatus");
    }

    /**
     * @desc Animate read more / read less.
     */
    private void animateMaxLines(TextView tv, int maxLines){
        // When the view already shows the target line count it animates to its full line count
        // instead, so the same call toggles; for example, a target of 6 on a view at 1 line
        // animates 1 to 6.
        final ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", tv.getMaxLines() == maxLines ? tv.getLineCount() : maxLines);
        animation.setDuration(200).start();
    }

    /**
     * @desc Shows or hides the home button and the toolbar title.
     */
    private void setHomeUpVisible(boolean enabled){
        // Needs a support action bar; onCreate installs the toolbar as one before the search view
        // or onClose can call this.
        if(enabled){
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            if(toolbarTitle != null) {
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        }else{
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            this.getSupportActionBar().setHomeButtonEnabled(false);
            if(toolbarTitle != null) {
                toolbarTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @desc Function to search for subscriptions dynamically based on search term.
     */
    private void searchSubscriptions(String query){
        // Matching is done on getName, but getSkuName is what gets collected and sent to the API.
        ArrayList<String> skuNames = new ArrayList<>();
        int daysValue = 0;
        // The labels must match the dialog labels from buildFilterItems exactly; "Next 30 Days"
        // gives 30, "All" gives -1 and any other label gives 0.
        if(dateRange.equals("Next 7 Days")){
            daysValue = 7;
        }else if(dateRange.equals("Next 30 Days")){
            daysValue = 30;
        }else if(dateRange.equals("Next 60 Days")){
            daysValue = 60;
        }else if(dateRange.equals("Next 90 Days")){
            daysValue = 90;
        }else if(dateRange.equals("Next 180 Days")){
            daysValue = 180;
        }else if(dateRange.equals("All")){
            daysValue = -1;
        }else{
            daysValue = 0;
        }

        // Case-insensitive substring match; SKUs with a null name are skipped, and an empty query
        // matches every named SKU because contains("") is true.
        for(SkuModel skuModel:(ArrayList<SkuModel>) skus){
            if(skuModel.getName() != null && skuModel.getName().toLowerCase().contains(query.toLowerCase())){
                skuNames.add(skuModel.getSkuName());
            }
        }

        // With no matching SKU (or no SKUs loaded yet) no request is made; the list is cleared
        // locally so the empty view appears.
        if(skuNames.size() > 0) {
            swipeRefresh.setRefreshing(true);
            viewModel.sendSubscriptionLicenseGetRequest(statusFilters, daysValue, skuNames);
        }else{
            swipeRefresh.setRefreshing(false);
            subscriptions.clear();
            refreshAdapter();
        }
    }

    /**
     * @desc This function is called after all subscription licenses are loaded from API.
     */
    private void onLicensesLoaded(SubscriptionLicenseGetResult result){
        // The contents of the current list are emptied and the field is then pointed at the newly
        // converted list.
        subscriptions.clear();
        subscriptions = viewModel.getSubscriptionList(result.getSubscriptionData());
        filteredSubscriptions = new ArrayList<>(subscriptions);
        refreshAdapter();
    }

    /**
     * @desc Function to reload subscriptions.
     */
    private void reloadSubscriptions(){
        // Stale rows are removed before the spinner starts so the old results are not shown during
        // the reload.
        if(adapter!=null){
            adapter.removeItems(subscriptions);
            adapter.notifyDataSetChanged();
        }
        swipeRefresh.setRefreshing(true);
        searchSubscriptions(searchQuery);
    }

    /**
     * @desc Function to update Adapter with latest subscription data.
     */
    private void refreshAdapter(){
        // The adapter is created and attached lazily on the first result; later calls only hand it
        // the new items.
        if(adapter == null) {
            adapter = new SubscriptionLicenseAdapter(context, new ArrayList<>(subscriptions));
            binding.subscriptionSummaryItem.subscriptionList.setAdapter(adapter);
        }
        adapter.setItems(subscriptions);
        if(subscriptions.size() == 0){
            binding.subscriptionSummaryItem.emptyView.setVisibility(View.VISIBLE);
        }else{
            binding.subscriptionSummaryItem.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * @desc Function to add all checked items in list.
     */
    private void collectStatusFilters() {
        // Rebuilt from scratch so unchecked statuses drop out; only entries whose value is true
        // are kept.
        statusFilters.clear();

        for (Map.Entry entry : (Set<Map.Entry>) statusChecked.entrySet()) {
            if((Boolean) entry.getValue() == true){
                statusFilters.add(entry.getKey());
            }
        }
        // An empty selection falls back to all three statuses, so a request is never sent with no
        // status.
        if(statusFilters.isEmpty()){
            // Add default values if none selected.
            statusFilters.add("Active");
            statusFilters.add("Pending Active");
            statusFilters.add("Expired");
        }
    }

    public void applyFilters() {
        // Order matters: stop the spinner, rebuild the status list, capture the query, restore the
        // adapter, then search; searchSubscriptions turns the spinner back on only if a request
        // goes out.
        hideKeyboard();
        // Make sure spinner is hidden.
        swipeRefresh.setRefreshing(false);
        collectStatusFilters();

        if (this.searchView != null) {
            this.searchQuery = this.searchView.getQuery().toString();
        } else {
            this.searchQuery = "";
        }

        // Put the subscription adapter back on the list if another one is set.
        RecyclerView.Adapter adapter = binding.subscriptionSummaryItem.subscriptionList.getAdapter();
        // Before the first result this.adapter is still null, so nothing is replaced unless
        // another adapter was attached.
        if (adapter != this.adapter) {
            binding.subscriptionSummaryItem.subscriptionList.setAdapter(this.adapter);
        }

        searchSubscriptions(searchQuery);
    }

    /**
     * @desc Function to build up dialog list items.
     */
    public List buildFilterItems() {
        // The two entries whose third argument is true, "Expiration" and "Filter by status", sit
        // above their groups; the date labels are the same strings searchSubscriptions compares
        // against.
        filterMode = 1;
        List dataList = new ArrayList();

        dataList.add(new AlertItem("Expiration", false, true));
        dataList.add(new AlertItem("Next 7 Days", false, false));
        dataList.add(new AlertItem("Next 30 Days", false, false));
        dataList.add(new AlertItem("Next 60 Days", false, false));
        dataList.add(new AlertItem("Next 90 Days", false, false));
        dataList.add(new AlertItem("Next 180 Days", false, false));
        dataList.add(new AlertItem("All", false, false));

        dataList.add(new AlertItem("Filter by status", false, true));
        dataList.add(new AlertItem("Active", true, false));
        dataList.add(new AlertItem("Pending Active", true, false));
        dataList.add(new AlertItem("Expired", true, false));

        return dataList;
    }

    public void setSearchView(CustomSearchView searchView){
        this.searchView = searchView;
    }

    /**
     * @desc Function to display filter dialog
     */
    public void showFilterDialog() {
        // Cancel has no listener, so pending edits are simply dropped and the next opening starts
        // again from the committed values.
        View view = getLayoutInflater().inflate(R.layout.custom_filter_dialog, null);

        // Add options for cancel / apply.
        AlertDialog.Builder filterDialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setPositiveButton(getResources().getString(R.string.apply), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Use the pending values.
                        statusChecked = pendingStatusChecked;
                        dateRange = pendingDateRange;
                        // Apply the selected filters to the data.
                        applyFilters();
                    }
                });

        filterDialogBuilder.setView(view);
        //set up the RecyclerView.
        filterRecycler = view.findViewById(R.id.alert_recycler_view);

        layoutManager = new LinearLayoutManager(this);
        filterRecycler.setLayoutManager(layoutManager);

        List filterList = buildFilterItems();
        // Start the pending values from the current filters.
        pendingStatusChecked = new LinkedHashMap(statusChecked);
        pendingDateRange = dateRange;
        // Add the adapter to the RecyclerView.
        filterAdapter = new PortFilterAdapter(this, filterList, statusChecked, dateRange, filterMode, 7);
        filterRecycler.setAdapter(filterAdapter);

        filterDialog = filterDialogBuilder.create();
        filterDialog.show();
    }

    @Override
    public void onItemSelected(SelectableItem item, int position) {
        // Each selection reads both the status map and the chosen date label back from the adapter
        // into the pending fields; nothing is applied until Apply.
        pendingStatusChecked = filterAdapter.getStatusFilters();
        pendingDateRange = filterAdapter.getSortOption();
    }

    public void updateSearchHint(){
        if(this.searchView != null){
            // The hint is set on the search view's inner text field, found by its platform id.
            EditText searchEditText = this.searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded search view; only a second press, or one with search
        // collapsed, leaves the activity.
        if (searchView == null || searchView.isIconified()) {
            super.onBackPressed();
        } else {
            searchView.setIconified(true);
        }
    }

    @Override
    public boolean onClose() {
        // Clearing the query before onRefresh makes the reload match every named SKU.
        this.searchQuery = "";
        this.searchView.onActionViewCollapsed();
        // Set the keyboard action to search.
        this.searchView.setImeOptions(this.searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        this.onRefresh();
        setHomeUpVisible(true);
        // Returning false lets the SearchView carry out its own close handling.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up data binding
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_summary);
        this.toolbar = findViewById(R.id.toolbar);
        context = this;
        setSupportActionBar(toolbar);
        // Requires the launching intent to have extras holding a "data" parcelable; otherwise this
        // line throws.
        this.summary = getIntent().getExtras().getParcelable("data");
        // Seeds the status list so a search started before any filter is applied still has
        // statuses to send.
        statusFilters.add("Active");
        statusFilters.add("Pending Active");
        statusFilters.add("Expired");

        // Set up the view model
        this.viewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        binding.subscriptionSummaryItem.setSummary(summary);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
            // The built-in title is hidden and a separate TextView in the toolbar shows the tab
            // name instead.
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.toolbarTitle = findViewById(R.id.toolbar_title);
            String mTitle = getString(R.string.subscriptions_tab);
            toolbarTitle.setText(mTitle);
        }

        // Set up swipe to refresh
        this.swipeRefresh = binding.subscriptionSummaryItem.swipeRefreshLayout;
        this.swipeRefresh.setDistanceToTriggerSync(400);
        this.swipeRefresh.setOnRefreshListener(this);
        this.swipeRefresh.setColorSchemeResources(R.color.cpTeal60);
        this.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);

        // Show the refresh indicator while loading.
        this.swipeRefresh.setRefreshing(true);

        // This local manager only supplies the orientation for the divider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this.divider = new DividerItemDecoration(binding.subscriptionSummaryItem.subscriptionList.getContext(),
                layoutManager.getOrientation());
        // Fails fast if the divider drawable cannot be loaded.
        this.divider.setDrawable(Objects.requireNonNull(
                ContextCompat.getDrawable(this, R.drawable.list_divider)));
        binding.subscriptionSummaryItem.subscriptionList.addItemDecoration(this.divider);

        binding.subscriptionSummaryItem.arrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the details section and swaps the arrow icon to match.
                if(binding.subscriptionSummaryItem.detailsLayout.getVisibility() == View.VISIBLE){
                    binding.subscriptionSummaryItem.detailsLayout.setVisibility(View.GONE);
                    binding.subscriptionSummaryItem.arrowButton.setBackgroundResource(R.drawable.ic_arrowdown);
                }else{
                    binding.subscriptionSummaryItem.detailsLayout.setVisibility(View.VISIBLE);
                    binding.subscriptionSummaryItem.arrowButton.setBackgroundResource(R.drawable.ic_arrowup);
                }
            }
        });

        binding.subscriptionSummaryItem.readMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String readMoreBtnText = binding.subscriptionSummaryItem.readMoreText.getText().toString();
                // The current state is read from the button's own text, so that text must stay in
                // step with the string resources.
                if(readMoreBtnText.equals(getString(R.string.read_more))){
                    animateMaxLines(binding.subscriptionSummaryItem.descriptionText, 6);
                    binding.subscriptionSummaryItem.readMoreText.setText(getString(R.string.read_less));
                }else{
                    binding.subscriptionSummaryItem.readMoreText.setText(getString(R.string.read_more));
                    animateMaxLines(binding.subscriptionSummaryItem.descriptionText, 1);
                }
            }
        });

        // Request the SKU list.
        viewModel.sendSkuGetRequest();

        // Handle the getSubscriptionLicense result
        this.licenseObserver = new Observer<SubscriptionLicenseGetResult>() {
            @Override
            public void onChanged(final SubscriptionLicenseGetResult result) {
                handleResult(result);
            }
            public void handleResult(SubscriptionLicenseGetResult result) {
                // The spinner stops even on a null result, but only a non-null result replaces the
                // list.
                swipeRefresh.setRefreshing(false);
                if (result != null) {
                    onLicensesLoaded(result);
                }
            }
        };
        viewModel.getSubscriptionLicenseResult().observe(this, licenseObserver);

        // Get result of sku list and call SubscriptionLicensesGet API.
        this.skuObserver = new Observer<SkuApiResult>() {
            @Override
            public void onChanged(final SkuApiResult result) {
                handleResult(result);
            }
            public void handleResult(SkuApiResult result) {
                if (result != null) {
                    // A null result keeps the previous SKU list and still runs the search.
                    skus = result.getSkuData();
                }
                searchSubscriptions(searchQuery);
            }
        };
        viewModel.getSkuResult().observe(this, skuObserver);

        // Set up the status filter values.
        String[] status_array = getResources().getStringArray(R.array.subscription_status);
        // Initialize Map with default values(all set to true).
        for (String item : status_array) {
            statusChecked.put(item, true);
            pendingStatusChecked.put(item, true);
        }
        // searchSubscriptions calls equals on dateRange, so it must be set here before either
        // observer can start a search.
        pendingDateRange = "All";
        dateRange = "All";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //clear all menu items
        if (menu != null) {
            // The menu is cleared before inflating so recreating it does not add duplicate items.
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_devices, menu);
            MenuItem searchViewItem = menu.findItem(R.id.action_search);

            MenuItem filterView = menu.findItem(R.id.action_filter);
            Drawable drawable = filterView.getIcon();
            // Tints the filter icon; assumes the filter item and its icon exist in the inflated
            // menu.
            drawable.setColorFilter(getResources().getColor(R.color.cp_icon_filter), PorterDuff.Mode.SRC_IN);

            if (searchViewItem != null) {
                // Set up the search view.
                searchView = (CustomSearchView) MenuItemCompat.getActionView(searchViewItem);
                searchView.setOnQueryTextListener(this);
                searchView.setOnCloseListener(this);
                searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                searchView.setIconifiedByDefault(true);
                setSearchView(searchView);
                updateSearchHint();
                // Expanding the search view hides the home button and title; onClose shows them
                // again.
                searchView.setOnSearchClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        setHomeUpVisible(false);
                    }
                });

                // Set the query listener.
                searchView.setOnQueryTextListener(this);
            }

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled cases still fall through to the superclass call.
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapses the view and puts the query back without submitting it again (false), then
        // runs the search directly.
        searchView.setIconified(true);
        searchView.setQuery(query, false);
        searchView.clearFocus();
        searchSubscriptions(query);
        return false;
    }

    @Override
    public void onRefresh() {
        reloadSubscriptions();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Only stores the text; a search runs on submit, on refresh or when filters are applied.
        this.searchQuery = query;
        return true;
    }
}
