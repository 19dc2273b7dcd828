/*
 * Lists open-source licenses read from a bundled JSON asset and lets the user narrow them with a
 * toolbar search. onCreate parses the asset through readLicenseJson and loadLicenses and gives the
 * resulting list to ThirdPartyLicenseAdapter. onCreateOptionsMenu creates the search view and
 * registers this activity for query and close callbacks. Each query change re-reads the asset and
 * filters it by name and license type, and the adapter brings its list in line with the result.
 * Closing the search restores the full list, the up arrow and the title. searchView stays null
 * until the menu is built, which is why several handlers check it first.
 */
package com.telretra.netcloud.manager.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ThirdPartyData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.switchaccounts.SwitchAccountFragment;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.databinding2.RecyclerAppBarBinding;

public class ThirdPartyLicensesActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        SearchView.OnCloseListener {
    private RecyclerAppBarBinding binding;
    private TextView toolbarTitle;

    private ThirdPartyLicenseAdapter adapter;
    private CustomSearchView searchView;
    /**
     * onCreateOptionsMenu calls this to record the search view that the back, close and submit
     * handlers use.
     */
    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * The adapter keeps the very list object passed to its constructor, so until refreshLicenses
     * assigns a new list, changes the adapter makes to its items also change this field.
     */
    private ArrayList licenses = new ArrayList<>();
    private ArrayList filteredLicenses = new ArrayList<>();
    private ArrayList cachedLicenses;
    private Context context;
    // getter names whose values are matched against the search query
    private static ArrayList searchableFields = new ArrayList<String>(){{
        add("getName");
        add("getLicenseType");

    }};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding supplies the recyclerView reference that is used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_third_party);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("3rd Party Licenses");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        context = this;
        // Two separate parses give two independent lists, so later changes to licenses leave
        // cachedLicenses untouched.
        licenses = loadLicenses();
        cachedLicenses = loadLicenses();
        adapter = new ThirdPartyLicenseAdapter(licenses);
        binding.recyclerView.setAdapter(adapter);

        filteredLicenses = new ArrayList<>(licenses);
        // The adapter already holds this same list, so updateItems finds nothing to remove or add,
        // and the call only triggers a redraw.
        adapter.updateItems(licenses);

        if (searchView != null)
        {
            // This runs only if a search view was already set when onCreate runs. Its current text
            // then narrows the list; for example, the query "MIT" is lowercased to "mit" and
            // matches any item whose name or license type contains it.
            ArrayList filtered = adapter.filterLicenses(filteredLicenses, searchView.getQuery().toString(), searchableFields);
            adapter.updateItems(filtered);
        }

    }

    /**
     * Null or empty JSON gives an empty list. Gson builds an ArrayList for a List target type,
     * which is why the cast holds.
     */
    private ArrayList loadLicenses() {
        ArrayList vals = new ArrayList<>();
        String jsonString = this.readLicenseJson();
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ThirdPartyData>>(){}.getType();
            return (ArrayList) gson.fromJson(jsonString, listType);
        }
        return vals;
    }

    /**
     * Reset search UI.
     */
    @Override
    public void onBackPressed() {
        // While the search field is expanded, Back collapses it first, and only a second press
        // leaves the screen.
        if (searchView != null) {
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * This interface callback method is invoked when the SearchView is collapsed.
     */
    @Override
    public boolean onClose() {
        // Collapsing the search reloads the full list and shows the up arrow and title again,
        // which opening the search had hidden. Returning false lets SearchView carry out its
        // default close handling too.
        searchView.onActionViewCollapsed();

        // Add IME_FLAG_NO_EXTRACT_UI to keep the IME out of full screen mode
        // and show a search action.
        int options = searchView.getImeOptions();
        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        refreshLicenses();
        applySearchMode(true);

        return false;
    }

    /**
     * handle textview query change listener
     * @param queryText
     * @return
     */
    @Override
    public boolean onQueryTextChange(String queryText) {
        // An analytics event is logged on every change to the query text.
        AnalyticsUtil.getInstance(context).logEvent("ui_event", SwitchAccountFragment.class.getName(), "ThirdPartyLicensesActivity_onQueryTextChanged");
        if (adapter != null) {
            // Filtering always starts from a fresh parse of the asset rather than from the
            // previous result, so deleting characters widens the list again. An empty query
            // matches every item with a non-null searchable field, because contains("") is true.
            ArrayList filtered = adapter.filterLicenses(loadLicenses(), queryText, searchableFields);
            adapter.updateItems(filtered);
        }
        return true;
    }

    /**
     * Textview onQuerySubmit, when search button pressed.
     * @param query of type string
     * @return false to tell Android to finish default
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The view collapses back to its icon and the query text is set again without being
        // resubmitted. Returning false leaves the default submit handling to SearchView.
        searchView.setIconified(true);
        searchView.setQuery(query, false);
        searchView.clearFocus();
        return false;
    }


    /**
     * Setting search hint
     */
    public void setSearchHint() {
        if (searchView != null) {
            // search_src_text is the inner text field of the SearchView, which is where the hint
            // is shown.
            EditText searchEdit = searchView.findViewById(R.id.search_src_text);
            searchEdit.setHint(R.string.search);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Prepare the search item
        if (menu != null) {
            // Clearing first prevents duplicate items when the menu is rebuilt.
            menu.clear();
            // Inflate the menu resource file.
            getMenuInflater().inflate(R.menu.menu_devices, menu);
            MenuItem item = menu.findItem(R.id.action_search);
            if (item != null) {
                // This cast relies on the action view declared in the menu resource being a
                // CustomSearchView.
                searchView = (CustomSearchView) MenuItemCompat.getActionView(item);
                searchView.setOnQueryTextListener(ThirdPartyLicensesActivity.this);
                searchView.setOnCloseListener(ThirdPartyLicensesActivity.this);
                // Add IME_FLAG_NO_EXTRACT_UI to keep the IME out of full screen mode.
                int options = searchView.getImeOptions();
                searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                // Make the custom search UI the default.
                searchView.setIconifiedByDefault(true);
                setSearchView(searchView);
                setSearchHint();

                // Expanding the search hides the up arrow and title to make room; onClose reverses
                // this.
                searchView.setOnSearchClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSearchMode(ThirdPartyLicensesActivity.this, false);
                    }
                });

                searchView.setOnQueryTextListener(this);
            }
            // The menu resource is shared, and its filter action has no use on this screen.
            menu.findItem(R.id.action_filter).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    static void setSearchMode(ThirdPartyLicensesActivity activity, boolean show) {
        activity.applySearchMode(show);
    }

    /**
     * Passing true shows the up arrow, home button and title, and false hides them.
     * getSupportActionBar is not null here because onCreate installed the toolbar.
     */
    private void applySearchMode(boolean show) {
        if (show) {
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
     * Reloads the full license list into the adapter. Since the adapter may still hold the same
     * object as licenses, removeItems empties it completely. A new list is then parsed and
     * filtered with an empty query, which keeps every item with a non-null name or type.
     * updateItems then adds those items back, but only when the parse produced at least one
     * license.
     */
    private void refreshLicenses() {
        // ensure we dont duplicate
        if (adapter != null) {
            adapter.removeItems(licenses);
            adapter.notifyDataSetChanged();
        }

        if (licenses != null) {
            licenses.clear();
        }

        // then add the elements again
        licenses = loadLicenses();
        filteredLicenses = new ArrayList<>(licenses);

        if (!licenses.isEmpty()) {
            if (adapter != null) {
                ArrayList<ThirdPartyData> filtered =
                        adapter.filterLicenses(filteredLicenses, "", searchableFields);
                adapter.updateItems(filtered);
            }
        }
    }

    /**
     * Reads the whole asset into one buffer sized from available() and decodes it as UTF-8. An
     * IOException gives null, which loadLicenses turns into an empty list.
     */
    public String readLicenseJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("lic_ncm_android.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
