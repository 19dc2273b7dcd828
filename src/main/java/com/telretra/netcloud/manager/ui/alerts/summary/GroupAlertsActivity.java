/*
 * Shows a single log list limited to one alert type, which arrives as a parcelable "alert_type"
 * extra and also supplies the toolbar title. onCreate builds one LogListFragment with that type
 * and the saved mock settings and places it in the layout. The options menu then creates the
 * search view, passes it to the fragment, and forwards query text, submit and close to it. Opening
 * search hides the up arrow and title, closing it shows them again, and the up arrow finishes the
 * screen.
 */
package com.telretra.netcloud.manager.ui.alerts.summary;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertTypeData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.alerts.LogListFragment;
import com.telretra.netcloud.manager.util.CustomSearchView;

public class GroupAlertsActivity extends BaseActivity
        implements LogListFragment.ReloadCallback,
            SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    private Toolbar toolbar;
    Parcelable alertTypeParcel;
    /**
     * Null when the intent lacks the extra; the fragment is then created with null.
     */
    AlertTypeData.Datum alertType;
    protected CustomSearchView searchView;

    /**
     * Created once in onCreate; each search callback goes through this reference rather than
     * through a fragment lookup.
     */
    private LogListFragment listFragment;
    private boolean mocked;
    private String mockUrl;
    private String alertName;
    private TextView toolbarTitle;

    /**
     * True shows the up arrow and title; false hides them while the search field covers the
     * toolbar.
     */
    private void setBackNavigation(boolean backNavigation) {
        if (backNavigation) {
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
    public void reload() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        searchView.setIconified(true);
    }

    @Override
    public void onBackPressed() {
        // Back collapses an open search first and leaves only once it is closed.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onClose() {
        // Reapplies the IME flags after collapsing. The fragment then drops its search state and
        // the title returns. Returning false lets SearchView finish its own close handling.
        searchView.onActionViewCollapsed();
        int imeOptions = searchView.getImeOptions();
        imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        imeOptions |= EditorInfo.IME_ACTION_SEARCH;
        searchView.setImeOptions(imeOptions);

        if (listFragment instanceof LogListFragment) {
            listFragment.onClose();
        }
        setBackNavigation(true);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_alert_activity);

        // Mock settings come only from saved state; on a first launch they stay false and null.
        if (savedInstanceState != null) {
            mocked = savedInstanceState.getBoolean("is_mocked");
            mockUrl = savedInstanceState.getString("mock_url");
        }
        // Any exception while reading the extra is caught and ignored, leaving alertTypeParcel
        // null, so the toolbar is not set up.
        try {
            alertTypeParcel = getIntent().getParcelableExtra("alert_type");
        } catch (Exception ex) {}

        if (alertTypeParcel != null) {
            // The cast expects the extra to be an AlertTypeData.Datum; any other Parcelable type
            // would throw here.
            alertType = (AlertTypeData.Datum)alertTypeParcel;
            alertName = alertType.getAlertName();
            toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    toolbarTitle = findViewById(R.id.toolbar_title);
                    toolbarTitle.setText(alertName);
                }
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Passes true as the list flag along with the alert type. replace swaps out any fragment
        // already in the container.
        listFragment = LogListFragment.newInstance(true, mocked, mockUrl, alertType);
        ft.replace(R.id.logs_fragment, listFragment);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if(menu != null){
            // Cleared first so inflating again does not add a second copy of each item.
            menu.clear();
            getMenuInflater().inflate(R.menu.menu_devices, menu);
            MenuItem search = menu.findItem(R.id.action_search);

            if (search != null) {
                searchView = (CustomSearchView) MenuItemCompat.getActionView(search);
                searchView.setOnQueryTextListener(this);
                searchView.setOnCloseListener(this);
                int imeOptions = searchView.getImeOptions();
                imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
                searchView.setImeOptions(imeOptions);
                if (listFragment instanceof LogListFragment) {
                    listFragment.setSearchView(searchView);
                    listFragment.setSearchHint();
                }
                searchView.setOnSearchClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opening search hides the up arrow and title.
                        setBackNavigation(false);
                    }
                });
            }
            // The filter action is not offered on this screen
            menu.findItem(R.id.action_filter).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes this screen and returns to whatever started it.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Hands the text to the list; false when there is no fragment.
        if (listFragment instanceof LogListFragment) {
            return ((LogListFragment) listFragment).onQueryTextChange(newText);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapses and unfocuses search. setQuery passes false so it does not fire a second
        // submit before the list handles the query.
        searchView.setIconified(true);
        searchView.setQuery(query, false);
        searchView.clearFocus();

        if (listFragment instanceof LogListFragment) {
            return ((LogListFragment) listFragment).onQueryTextSubmit(query);
        }
        return false;
    }
}
