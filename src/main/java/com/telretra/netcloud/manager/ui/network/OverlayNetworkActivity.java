/*
 * Hosts a network fragment under a toolbar with a navigation drawer and a search view taken from
 * the options menu. Query text and close events from that search view are passed to the fragment,
 * which also receives the view itself. updateNavigationMode switches the toolbar between drawer
 * mode, with the drawer unlocked and the title hidden, and up-button mode, with the drawer locked
 * closed, the title shown and the navigation icon acting as back.
 */
package com.telretra.netcloud.manager.ui.network;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.google.android.material.navigation.NavigationView;

    public class OverlayNetworkActivity extends BaseActivity implements SearchView.OnQueryTextListener,SearchView.OnCloseListener{

    private OverlayNetworkFragment networkFragment;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    NavigationView navigationView;

    protected TextView toolbarTitle;
    private CustomSearchView searchView;

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    // The menu is cleared before inflating so rebuilding it does not add the items twice.
    if (menu != null) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_devices, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            // The menu's action view has to be a CustomSearchView, or this cast throws
            // ClassCastException.
            this.searchView = (CustomSearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(this);
            int options = searchView.getImeOptions();

            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from taking over the whole screen in
            // landscape.
            searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            searchView.setIconifiedByDefault(true);

            // The fragment gets this search view together with the text change and close events.
            networkFragment.setSearchView(searchView);
            networkFragment.setSearchHint();
            // Expanding the search switches to drawer mode, which hides the title to make room for
            // the field.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateNavigationMode(false);
                }
            });

            searchView.setOnQueryTextListener(this);
            searchView.setOnQueryTextListener(this);

        }

        MenuItem filterItem = menu.findItem(R.id.action_filter);
        boolean initVal = true;
        // initVal is true, so the filter item is always hidden.
        filterItem.setVisible(!initVal);
    }
    return super.onCreateOptionsMenu(menu);
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up finishes the activity; super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

// onBackPressed: back pressed by user
    @Override
    public void onBackPressed() {
        // Back first collapses an expanded search, and only leaves the screen when the search is
        // already collapsed.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }
    // navBar ui mode: called when search view closing
    @Override
    public boolean onClose() {
        // collapse search view on close button
        searchView.onActionViewCollapsed();
        // toolbarTitle stays null when onCreate found no toolbar.
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(View.VISIBLE);
        }
        // back to searchView initial mode after close
        int options = searchView.getImeOptions();
        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        // When a fragment is present, its onClose result is returned here, so
        // updateNavigationMode(true) below runs only when there is none.
        if (networkFragment != null) {
            return networkFragment.onClose();
        }
        // show toolbar when search closing
        updateNavigationMode(true);
        return false;
    }

@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        // The fragment comes from the layout and can be null, hence the null checks before each
        // forward.
        networkFragment = (OverlayNetworkFragment) getSupportFragmentManager().findFragmentById(R.id.network_fragment);
        updateNavMenu();


    Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
        toolbar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                requestStoragePermission(OverlayNetworkActivity.this);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        setSupportActionBar(toolbar);
        // The title is shown through the custom toolbarTitle view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

            toolbarTitle = findViewById(R.id.toolbar_title);

            toolbarTitle.setText(getString(R.string.ncp_networks));

    }

    drawerLayout = findViewById(R.id.drawer_layout);
    // Ties the drawer to the toolbar's navigation icon; syncState sets the icon to match the
    // drawer's current state.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

    // get navigation_menu actions from Nav Drawer
    navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
}

    // updateNavigationMode: show the nav up button with a locked drawer, or restore the drawer indicator
    private void updateNavigationMode(boolean show) {
        if (show) {
            // Up-button mode: the drawer stays closed, and the navigation icon calls
            // onBackPressed, which collapses the search first.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (toolbarTitle != null)
                toolbarTitle.setVisibility(View.VISIBLE);

            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(null);
            if (toolbarTitle != null)
                toolbarTitle.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onQueryTextSubmit(String s) {
        // After collapsing, the submitted text is put back without submitting again, and clearing
        // focus drops the keyboard.
        this.searchView.setIconified(true);
        this.searchView.setQuery(s, false);
        this.searchView.clearFocus();
        return this.networkFragment == null ? false : this.networkFragment.onQueryTextSubmit(s);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returns false when there is no fragment to handle the change.
        return this.networkFragment == null ? false : this.networkFragment.onQueryTextChange(s);

    }

    @Override
    public void onResume(){
        super.onResume();
        // Marks the networks entry on each resume, since another drawer item may have been checked
        // while away.
        if(navigationView!=null) navigationView.getMenu().findItem(R.id.nav_networks).setChecked(true);
    }
}
