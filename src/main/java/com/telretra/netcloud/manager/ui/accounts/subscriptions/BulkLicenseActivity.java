/*
 * Hosts the bulk license change flow: a toolbar with a teal close icon, a title and a step bar, a
 * search view in the options menu, and ChangeLicenseFragment as the first step in the container.
 * Search events go to that fragment: each text change to its onQueryTextChange, and closing the
 * search to its onClose, which reloads the product list. Opening the search hides the Up button,
 * the title and the steps item, and onClose shows them again. The searchView field is set when the
 * menu is created, and the changeFragment field only when onCreate adds the fragment itself.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.BulkLicenseViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.CustomSearchView;

public class BulkLicenseActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener  {

    private MenuItem stepsMenuItem;

    private CustomSearchView searchView;

    /**
     * Assigned only when onCreate finds the container empty; if the activity is recreated with the
     * fragment already restored, this stays null and search events are not forwarded.
     */
    private ChangeLicenseFragment changeFragment;

    /**
     * Activity-scoped instance; it outlives configuration changes and the recreate() call below.
     */
    BulkLicenseViewModel viewModel;

    private Toolbar toolbar;

    private LinearLayout backCircle;
    private TextView stepCount;
    private TextView toolbarTitle;

    /**
     * Null checks are needed because the title exists only if an action bar was set in onCreate,
     * and the steps item exists only after the options menu is created.
     */
    private void setNavigationVisible(boolean visible) {
        if (visible) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            if (toolbarTitle != null) {
                this.toolbarTitle.setVisibility(View.VISIBLE);
            }

            if (stepsMenuItem != null) {
                this.stepsMenuItem.setVisible(true);
            }

        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);

            if (toolbarTitle != null) {
                this.toolbarTitle.setVisibility(View.GONE);
            }

            if (stepsMenuItem != null) {
                this.stepsMenuItem.setVisible(false);
            }
        }
    }

    /**
     * Hides only the back circle; the step text and title keep their values, and nothing happens
     * until both views have been found in onCreate.
     */
    public void hideStepBar() {
        if (backCircle != null && stepCount != null) {
            backCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the circle, the step text and the title were all found in onCreate.
     */
    public void showStepBar(String title, String step) {
        if (backCircle != null && stepCount != null) {
            if (toolbarTitle != null) {
                backCircle.setVisibility(View.VISIBLE);
                stepCount.setText(step);
                toolbarTitle.setText(title);
            }
        }
    }

    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Finds the search view's text field by id and sets the search hint on it; this is a no-op
     * before the menu supplies a search view.
     */
    public void updateSearchHint() {
        if (this.searchView != null) {
            EditText searchEditText = this.searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
        }
    }

    /* Restore UI when back is pressed */
    @Override
    public void onBackPressed() {
        // if search is opened
        if(!searchView.isIconified()) {
            //collapse search view
            searchView.setIconified(true);
        } else {
            // Normal back handling runs only once the search field is already collapsed.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onClose() {
        // Collapses the search view, adds the search action and no-extract flags to its keyboard
        // options, has the fragment reload its list, and restores navigation; returning false lets
        // SearchView also do its default close handling.
        this.searchView.onActionViewCollapsed();
        int imeOptions = this.searchView.getImeOptions();
        this.searchView.setImeOptions(imeOptions | EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        if (changeFragment != null) {
            changeFragment.onClose();
        }

        setNavigationVisible(true);
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The whole activity is rebuilt on every configuration change; the fragment manager
        // restores the existing fragment, so onCreate does not create a new one.
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_license);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
            // SRC_ATOP tints the close icon teal while keeping its shape.
            toolbar.getNavigationIcon().setColorFilter(this.getResources().getColor(R.color.cpTeal), PorterDuff.Mode.SRC_ATOP);
            toolbarTitle = findViewById(R.id.toolbar_title);
            String title = this.getResources().getString(R.string.change_license);
            toolbarTitle.setText(title);

            backCircle = findViewById(R.id.circle_back);
            stepCount = findViewById(R.id.step_count);
            // The step bar starts hidden; the fragment calls showStepBar and hideStepBar to update
            // it.
            backCircle.setVisibility(View.GONE);
        }

        viewModel = ViewModelProviders.of(this).get(BulkLicenseViewModel.class);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_view);
        // Adding the fragment only to an empty container keeps a restored fragment from being
        // replaced by a duplicate.
        if (fragment == null) {
            changeFragment = new ChangeLicenseFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_view, changeFragment);
            transaction.commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            // Clearing first stops items from piling up when the menu is rebuilt.
            menu.clear();

            getMenuInflater().inflate(R.menu.menu_networks, menu);

            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            if (searchMenuItem != null) {
                CustomSearchView searchView = (CustomSearchView) MenuItemCompat.getActionView(searchMenuItem);

                this.searchView = searchView;

                this.searchView.setOnQueryTextListener(this);
                this.searchView.setOnCloseListener(this);

                int imeOptions = this.searchView.getImeOptions();
                // NO_EXTRACT_UI keeps the keyboard from opening its full-screen editor in
                // landscape.
                this.searchView.setImeOptions(imeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                this.searchView.setIconifiedByDefault(true);

                setSearchView(this.searchView);
                updateSearchHint();

                // Hide navigation while the search field is open
                searchView.setOnSearchClickListener(view -> setNavigationVisible(false));

                searchView.setOnQueryTextListener(this);
            }

            // May be null if the menu has no steps item, which setNavigationVisible allows for.
            stepsMenuItem = menu.findItem(R.id.action_steps);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (changeFragment != null) {
            changeFragment.onQueryTextChange(newText);
        }
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapses the search, puts the query text back without submitting it again, and clears
        // focus so the keyboard closes.
        this.searchView.setIconified(true);
        this.searchView.setQuery(query, false);
        this.searchView.clearFocus();
        return false;
    }

}
