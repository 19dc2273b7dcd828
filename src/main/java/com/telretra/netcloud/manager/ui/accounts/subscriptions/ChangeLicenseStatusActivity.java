/*
 * Shows the regrade status of licenses for one account, starting from a RegradeStatusModel passed
 * in the launching Intent, and lets the user narrow the list by search text and by status.
 * onCreate reads the extras, fills the recycler view from the passed model, marks every status in
 * both filter maps as unchecked, and starts observing the view model's result. The filter dialog
 * edits pendingStatusFilter and copies it into appliedStatusFilter on Apply; applyFilters then
 * turns the checked keys into statusFilters and asks the view model again. Each result goes to the
 * observer, which rebuilds the adapter and reapplies the stored search text, while the search
 * callbacks filter allLicenses locally.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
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

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BulkLicenseViewModel;
import com.telretra.netcloud.manager.model.RegradeStatusModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.CustomSearchView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import adapters.RegradeStatusAdapter;
import app.databinding2.RecyclerCardBinding;

/**
 * This screen allows the user to view the status of regraded licenses.
 */
public class ChangeLicenseStatusActivity extends BaseActivity
                                        implements SearchView.OnQueryTextListener,
                                                   SearchView.OnCloseListener {

    private CustomSearchView searchView;
    protected AlertDialog filterDialog;
    /**
     * Maps each status label from license_status_array to a Boolean saying whether it is checked;
     * it sets the dialog's checked boxes and is the source of statusFilters.
     */
    protected LinkedHashMap appliedStatusFilter = new LinkedHashMap();
    /**
     * Holds checkbox changes made in the dialog until Apply. Cancel does not clear it, so a toggle
     * made before a Cancel is still copied on a later Apply.
     */
    protected LinkedHashMap pendingStatusFilter = new LinkedHashMap();
    /**
     * Status labels sent with the next view model request; updateStatusFilters fills it with all
     * four statuses when none is checked.
     */
    protected ArrayList statusFilters = new ArrayList();
    private String licenseType, accountId;
    private int eligibleDevices;

    private DividerItemDecoration dividerDecoration;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private RecyclerCardBinding binding;
    private RegradeStatusAdapter adapter;
    private RegradeStatusModel statusModel;

    private Context context;
    /**
     * licenses is the list from the latest model. allLicenses is a copy taken in onCreate, and
     * every search filters that copy.
     */
    private List licenses = new ArrayList();
    private List allLicenses = new ArrayList();
    private BulkLicenseViewModel viewModel;

    /**
     * Last text from the search callbacks, kept so the observer can apply it again to new results.
     */
    private String searchQuery = "";
    private static ArrayList searchFieldNames = new ArrayList();

    static {
        // Getter names of the model fields the search text is matched against
        searchFieldNames.add("getMac");
        searchFieldNames.add("getName");
        searchFieldNames.add("getSerialNumber");
    }



    /**
     * Hides the title while the search field is open and shows it when the field closes; the null
     * checks cover the case where onCreate had no action bar and never looked up the title view.
     */
    private void setTitleVisibility(boolean visibility) {
        if (visibility) {
            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * observe the regrade status list and use it to fill the adapter
     */
    private void observeRegradeStatus() {
        // On each result this hides the loading bar, replaces statusModel and licenses, and puts a
        // new adapter on the recycler view, so older adapter state is dropped.
        Observer<RegradeStatusModel> statusListObserver = new Observer<RegradeStatusModel>() {
            @Override
            public void onChanged(RegradeStatusModel regradeStatusModel) {
                binding.loadingBar.setVisibility(View.GONE);
                if (regradeStatusModel != null) {
                    statusModel = regradeStatusModel;
                    licenses = regradeStatusModel.getData();
                    licenses = statusModel.getData();
                    adapter = new RegradeStatusAdapter(context, regradeStatusModel.getData());

                    binding.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Shows the empty-state text when the result has no entries.
                    if (regradeStatusModel.getData().size() <= 0) {
                        binding.descriptionText.setVisibility(View.VISIBLE);
                    } else {
                        binding.descriptionText.setVisibility(View.GONE);
                    }

                    // When there are results, the stored search text is applied to allLicenses, so
                    // a search that is open stays in effect after a refresh or a filter change.
                    if (!licenses.isEmpty() && adapter != null) {
                        ArrayList list = adapter.filterItems(allLicenses, searchQuery, searchFieldNames);

                        adapter.updateItems(list);
                        if (list.size() == 0) {
                            binding.descriptionText.setVisibility(View.VISIBLE);
                        }
                        else {
                            binding.descriptionText.setVisibility(View.GONE);
                        }
                    }
                    adapter.setItems(licenses);
                }

            }
        };
        // The activity is the lifecycle owner, so results only arrive while it is active and the
        // observer is removed when it is destroyed.
        viewModel.getRegradeStatusResult().observe(this, statusListObserver);

    }

    /**
     * Clears the shown items, shows the loading bar and asks again with an empty status list,
     * unlike applyFilters, which sends statusFilters. onClose calls it when the search field
     * closes.
     */
    private void refreshStatus() {
        if (adapter != null) {
            adapter.removeItems(licenses);
            adapter.notifyDataSetChanged();
        }
        binding.loadingBar.setVisibility(View.VISIBLE);
        // Request updated statuses

        viewModel.getRegradeStatus(accountId, new ArrayList<>());
    }

    /**
     * Turns the applied map into the dialog's checked array in the order of items; a label missing
     * from the map stays false. Example: applied {A: true, B: false} with items [A, B, C] gives
     * [true, false, false].
     */
    private boolean[] buildCheckedStates(String[] items) {
        boolean[] toReturn = new boolean[items.length];
        for (int index = 0; index < items.length; index++) {
            String item = items[index];
            Boolean currentFilter = (Boolean) appliedStatusFilter.get(item);


            if (currentFilter != null) {
                toReturn[index] = currentFilter;
            }
        }
        return toReturn;
    }

    private void updateStatusFilters() {

        statusFilters.clear();

        String completed =  getString(R.string.completed);
        String failed = getString(R.string.failed);
        String pending = getString(R.string.pending);
        String running = getString(R.string.running);

        // Goes through the map in insertion order, so checked statuses are added in array order.
        for (Map.Entry filterItem : (Set<Map.Entry>) appliedStatusFilter.entrySet()) {
            Boolean isChecked = (Boolean) filterItem.getValue();
            if (isChecked) {
                statusFilters.add((String) filterItem.getKey());
            }
        }
        // An empty selection means no status restriction: all four statuses are sent.
        if (statusFilters.isEmpty()) {
            statusFilters.add(completed);
            statusFilters.add(failed);
            statusFilters.add(pending);
            statusFilters.add(running);
        }
    }

    /**
     * Shows the loading bar and asks for results limited to statusFilters; the observer hides the
     * bar when the result arrives.
     */
    public void applyFilters() {
        updateStatusFilters();

        // Puts the adapter back if the recycler view shows a different one.
        if (binding.recyclerView.getAdapter() != adapter) {
            binding.recyclerView.setAdapter(adapter);
        }
        binding.loadingBar.setVisibility(View.VISIBLE);
        //Pass this for filtering
        viewModel.getRegradeStatus(accountId, statusFilters);
    }

    public void setSearchView(CustomSearchView passedSearchView) {
        this.searchView = passedSearchView;
    }

    public void showFilterDialog() {
        final String[] items = getResources().getStringArray(R.array.license_status_array);
        // Checked states come from the applied map, not the pending one, so the dialog opens
        // showing what was last applied.
        boolean[] checkedItems = buildCheckedStates(items);

        filterDialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                .setTitle(getString(R.string.filter_by_status))
                .setMultiChoiceItems(items, checkedItems , new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item, boolean b) {
                        // item is an index into items, the same array the dialog lists.
                        pendingStatusFilter.put(items[item], b);
                    }
                })
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // putAll overwrites only the labels toggled in the dialog; other labels
                        // keep their applied value.
                        appliedStatusFilter.putAll(pendingStatusFilter);
                        applyFilters();
                    }
                })
                .setNegativeButton("Cancel", null).create();
        filterDialog.show();
    }

    public void setSearchHint() {
        if (searchView != null) {
            // search_src_text is the id of the search view's text field.
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);

            searchEditText.setHint(R.string.search);
        }
    }

    @Override
    public void onBackPressed() {

        // The first back press closes an open search field; the next one leaves the screen.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes the search field, adds the search action to the keyboard options, shows the title
     * again and reloads the list. Returning false lets SearchView also do its default close
     * handling.
     */
    @Override
    public boolean onClose() {
        searchView.onActionViewCollapsed();
        int options = searchView.getImeOptions();
        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        setTitleVisibility(true);
        refreshStatus();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_license_status);
        toolbar = findViewById(R.id.toolbar);
        context = this;
        // Set our toolbar from the layout as the main one for the activity
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            String title = getResources().getString(R.string.change_license_status);
            toolbarTitle.setText(title);
        }

        // Any exception while reading the extras is swallowed and leaves the fields at null or 0.
        // The code below uses statusModel without a null check, so the status_model extra must be
        // present.
        try {
            statusModel = getIntent().getExtras().getParcelable("status_model");
            licenseType = getIntent().getExtras().getString("license_type");
            accountId = getIntent().getExtras().getString("ID");
            eligibleDevices = getIntent().getExtras().getInt("eligible_devices");
        } catch (Exception ex) {

        }

        viewModel = ViewModelProviders.of(this).get(BulkLicenseViewModel.class);

        //build recylerview for this

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        dividerDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        // Set the horizontal divider style
        dividerDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this,
                R.drawable.list_divider)));
        binding.recyclerView.addItemDecoration(dividerDecoration);

        // Fills the summary with the license type, the number of entries in the passed model and
        // the eligible device count.
        binding.noDataText.setText(getString(R.string.status_msg, licenseType, statusModel.getData().size(), eligibleDevices));

        licenses = statusModel.getData();
        // A separate copy, so later changes to licenses leave the search base as it was.
        allLicenses = new ArrayList<>(licenses);

        if (adapter == null) {
            adapter = new RegradeStatusAdapter(context, new ArrayList<>(licenses));
            binding.recyclerView.setAdapter(adapter);
        }
        adapter.setItems(licenses);

        if (searchView != null) {
            ArrayList list = adapter.filterItems(allLicenses, searchView.getQuery().toString(), searchFieldNames);

            adapter.updateItems(list);
        }

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Requests start out covering all four statuses.
        statusFilters.add(getString(R.string.pending));
        statusFilters.add(getString(R.string.completed));
        statusFilters.add(getString(R.string.failed));
        statusFilters.add(getString(R.string.running));

        // Both maps get every label set to false, so the dialog first opens with nothing checked
        // and the map keys keep the array's order.
        final String[] items = getResources().getStringArray(R.array.license_status_array);
        for (String item : items) {
            appliedStatusFilter.put(item, false);
            pendingStatusFilter.put(item, false);
        }

        observeRegradeStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_devices, menu);
        final MenuItem filterAction = menu.findItem(R.id.action_filter);
        filterAction.setVisible(true);
        // Tints the filter icon with cp_icon_filter.
        filterAction.getIcon().setColorFilter(getResources().getColor(R.color.cp_icon_filter), PorterDuff.Mode.SRC_IN);
        final MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            searchView = (CustomSearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(this);
            int options = searchView.getImeOptions();
            searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            searchView.setIconifiedByDefault(true);
            setSearchView(searchView);
            setSearchHint();
            // Opening the search field hides the title so the field has the toolbar to itself.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTitleVisibility(false);
                }
            });
        }

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no break, so a filter tap shows the dialog and is still passed on to super.
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
        }
        return super.onOptionsItemSelected(item);

    }

    /*
    * This method runs as the user types entering each character one by one
    * into the search view.
    *
    * @String query - User entered text
    * */
    @Override
    public boolean onQueryTextChange(String query) {
        // The query is stored so the observer can apply it again to later results.
        this.searchQuery = query;

        // Log an analytic event indicating the user performed a search.
        AnalyticsUtil.getInstance(context).logEvent("ui_event", ChangeLicenseStatusActivity.class.getName(), "ChangeLicenseStatusActivity_onQueryTextChanged");

        // Filters only when there are licenses and an adapter; the description text shows when
        // nothing matches.
        if (!licenses.isEmpty() && adapter != null) {
            ArrayList list = adapter.filterItems(allLicenses, query, searchFieldNames);

            adapter.updateItems(list);
            if (list.size() == 0) {
                binding.descriptionText.setVisibility(View.VISIBLE);
            }
            else {
                binding.descriptionText.setVisibility(View.GONE);
            }
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Closes the search field, puts the query text back without submitting it again, and
        // removes focus. Returning false leaves the default submit handling to SearchView.
        this.searchQuery = query;
        searchView.setIconified(true);
        searchView.setQuery(query, false);
        searchView.clearFocus();
        return false;
    }

}
