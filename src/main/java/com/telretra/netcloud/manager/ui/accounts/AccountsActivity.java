/*
 * Shows an accounts screen whose tabs are chosen by permission checks (users, NCM permissions,
 * subscriptions), with a navigation drawer and a search action. onCreate fills one shared
 * fragments list and the tab strip in the same order, and the pager adapter reads that list, so
 * the pager's current item indexes both. Search events from the toolbar's search view reach the
 * activity, which forwards them to the current page only when that page is a UserListFragment. A
 * view model's live data switches the content views and the footer between visible and hidden.
 */
package com.telretra.netcloud.manager.ui.accounts;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding2.ActivityAccountsBinding;

import data.RequestData;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.SubscriptionListFragment;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.telretra.netcloud.manager.util.PermissionUtils;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The activity is itself the search view's query and close listener; both callbacks are wired in
 * onCreateOptionsMenu.
 */
public class AccountsActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener
{
    private AccountViewModel accountViewModel2;
    private ActivityAccountsBinding binding;

    protected DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    protected NavigationView navigationView;
    protected Toolbar toolbar;
    protected TextView titleView;

    /**
     * Shared with SectionsPagerAdapter; entry i must be the page behind tab i, because every
     * lookup uses viewPager.getCurrentItem() as the index.
     */
    public ArrayList fragments = new ArrayList();
    protected SectionsPagerAdapter pagerAdapter;
    protected LockingViewPager viewPager;
    protected CustomSearchView searchView;

    /**
     * Read from the saved-state bundle under "is_mocked" and "mock_url"; on a first launch they
     * keep their defaults false and null and are passed to the fragments as they are.
     */
    private boolean isMocked;
    private String mockUrl;

    /**
     * The first argument goes to the content, pager and tab views and the second to the footer, so
     * a caller passes opposite View constants, e.g. VISIBLE and GONE to show the pages and hide
     * the footer.
     */
    private void setContentVisibility(int contentVisibility, int progressVisibility) {
        binding.contentBinding.contentLayout.setVisibility(contentVisibility);
        binding.contentBinding.appBar.titleText.setText(getString(R.string.title_activity_accounts));
        binding.contentBinding.viewPager.setVisibility(contentVisibility);
        binding.contentBinding.tabLayout.setVisibility(contentVisibility);
        binding.contentBinding.footer.setVisibility(progressVisibility);
        binding.contentBinding.contentLayout.setVisibility(contentVisibility);
    }

    /**
     * Uses drawerLayout, drawerToggle and the support action bar without null checks, so it needs
     * setupToolbar and setupDrawer to have run. With true the drawer is locked shut, the title is
     * hidden and the up arrow calls onBackPressed, which collapses the open search.
     */
    private void setBackNavigation(boolean enabled) {
        if (enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (titleView != null)
            {
                titleView.setVisibility(View.GONE);
            }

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
            if (titleView != null)
            {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return super.onNavigationItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded search and only leaves the activity when search is
        // already iconified.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onClose() {
        // associated with x on search box
        searchView.onActionViewCollapsed();
        if (titleView != null)
        {
            titleView.setVisibility(View.VISIBLE);
        }

        // IME_ACTION_SEARCH is added here as well as no-extract-UI, so the keyboard shows a search
        // action the next time the view opens.
        int options = searchView.getImeOptions();
        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);

        // Only a UserListFragment page is told about the close; other pages have no search.
        final int index = viewPager.getCurrentItem();
        final Fragment fragment = (Fragment) fragments.get(index);
        if (fragment instanceof UserListFragment) {
            ((UserListFragment) fragment).onClose();
        }

        setBackNavigation(false);
        // Returning false lets SearchView run its default close handling after this one.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (savedInstanceState != null) {
            isMocked = savedInstanceState.getBoolean("is_mocked");
            mockUrl = savedInstanceState.getString("mock_url");
        }
        accountViewModel2 = new ViewModelProvider(this).get(AccountViewModel.class);

        // setupToolbar must precede setupDrawer because the drawer toggle is built with the
        // toolbar field, and setupTabs must precede setupViewPager so the adapter gets the filled
        // list.
        updateNavMenu();
        setupToolbar();
        setupDrawer();

        setupTabs();
        setupViewPager();
        observeViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again on each invalidateOptionsMenu call made by tab selection, so the menu is
        // cleared first to keep items from building up.
        if (menu != null) {
            menu.clear();
            if(viewPager != null) {
                int index = viewPager.getCurrentItem();
                // The size check covers the case where no tab was allowed and the list is empty.
                if (fragments.size() > 0 && fragments.get(index) instanceof UserListFragment) {
                    getMenuInflater().inflate(R.menu.menu_devices, menu);
                    final MenuItem searchItem = menu.findItem(R.id.action_search);
                    if (searchItem != null) {
                        // The menu's action view must be a CustomSearchView, or this cast fails.
                        searchView = (CustomSearchView) MenuItemCompat.getActionView(searchItem);
                        searchView.setOnQueryTextListener(this);
                        searchView.setOnCloseListener(this);

                        int options = searchView.getImeOptions();
                        searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        searchView.setIconifiedByDefault(true);

                        final UserListFragment fragment = (UserListFragment) fragments.get(index);
                        fragment.setSearchView(searchView);
                        fragment.setSearchHint();

                        // Tapping the magnifying glass switches the toolbar to back navigation
                        // until search is closed.
                        searchView.setOnSearchClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // associated with magnifying glass on search icon
                                setBackNavigation(true);
                            }
                        });

                        searchView.setOnQueryTextListener(this);
                        searchView.setOnQueryTextListener(this);
                    }
                }
            }
            // The shared menu resource may carry a filter item, which this screen keeps hidden.
            if (menu.findItem(R.id.action_filter) != null) {
                menu.findItem(R.id.action_filter).setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returns the page's own result, so the page decides whether the change was handled.
        int index = viewPager.getCurrentItem();
        final Fragment fragment = (Fragment)fragments.get(index);
        if (fragment instanceof UserListFragment)
        {
            UserListFragment userFragment = ((UserListFragment)fragment);
            return userFragment.onQueryTextChange(newText);
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Iconifying collapses the view and hides the keyboard; setQuery with submit false puts
        // the text back without firing onQueryTextSubmit again.
        searchView.setIconified(true);    //close keyboard
        searchView.setQuery(query, false);
        searchView.clearFocus();

        int index = viewPager.getCurrentItem();
        final Fragment fragment = (Fragment)fragments.get(index);
        if (fragment instanceof UserListFragment)
        {
            final UserListFragment userFragment = ((UserListFragment)fragment);
            return userFragment.onQueryTextSubmit(query);
        }

        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // finish does not return at once, so the navigation check below still runs before the
        // activity closes.
        if (!isLoggedIn()) {
            logout();
            finish();
        }

        if (navigationView != null)
        {
            // Marks the accounts entry in the drawer as the current screen each time the activity
            // resumes.
            navigationView.getMenu().findItem(R.id.nav_accounts).setChecked(true);
        }
    }

    private void setupDrawer() {
        drawerLayout = binding.navDrawer;
        // syncState makes the toggle icon match the drawer's present open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = binding.navigationView;
        // Drawer item selection ends in onNavigationItemSelected, which hands off to BaseActivity.
        navigationView.setNavigationItemSelectedListener(this);
    }

    private void setupToolbar() {
        toolbar = binding.contentBinding.appBar.toolbar;
        if (toolbar != null) {
            // A long press on the toolbar asks for storage permission; returning false leaves the
            // event unconsumed.
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    requestStoragePermission(AccountsActivity.this);
                    return false;
                }
            });

            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                // The built-in title is turned off because the layout's titleText view shows the
                // title.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            titleView = binding.contentBinding.appBar.titleText;
            titleView.setText(getString(R.string.title_activity_accounts));
        }
    }

    private void setupViewPager() {
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager = binding.contentBinding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeLocked(false);
        TabLayout tabLayout = binding.contentBinding.tabLayout;
        // Pager swipes update the tabs here, and tab taps move the pager through the super call in
        // the listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The super call moves the pager first, so getCurrentItem below returns the newly
                // selected tab's index.
                super.onTabSelected(tab);

                if (viewPager != null) {
                    // Any open search is reset, and the options menu is rebuilt for the new page
                    // in both branches.
                    setBackNavigation(false);
                    int index = viewPager.getCurrentItem();
                    if (fragments.get(index) instanceof UserListFragment) {
                        final UserListFragment fragment = (UserListFragment) fragments.get(index);
                        // Hands over the search view from the last menu build; it is null if the
                        // menu has not been created yet.
                        fragment.setSearchView(searchView);
                        fragment.setSearchHint();
                        invalidateOptionsMenu();
                    }
                    else {
                        invalidateOptionsMenu();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
    }

    /**
     * Each permission that passes adds one fragment and one tab together, in the order users, NCM
     * permissions, subscriptions, which keeps list and tab indexes aligned. When none pass, both
     * stay empty.
     */
    private void setupTabs() {
        TabLayout tabLayout = binding.contentBinding.tabLayout;
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        if (permissionUtils.showUsersTab()) {
            fragments.add(UserListFragment.newInstance(isMocked, mockUrl));
            TabLayout.Tab tab = tabLayout.newTab()
                    .setText(getString(R.string.users_tab))
                    .setId(R.id.tab_item_users);
            tabLayout.addTab(tab);
        }

        if (permissionUtils.shouldShowNCMPermissionTab())
        {
            // Account name and id come from stored preferences with defaults "" and "0".
            String accountName = PreferenceUtil.getIns().getStoredString("Account name", "");
            String accountId = PreferenceUtil.getIns().getStoredString("Account id", "0");

            fragments.add(NcmPermissionsFragment.newInstance(false, accountId, accountName));
            TabLayout.Tab tab = tabLayout.newTab().setText(getString(R.string.ncm_permissions)).setId(R.id.tab_item_ncm_permissions);
            tabLayout.addTab(tab);
        }

        if (permissionUtils.showSubscriptionsTab()) {
            fragments.add(SubscriptionListFragment.newInstance(isMocked, mockUrl));
            TabLayout.Tab tab = tabLayout.newTab()
                    .setText(getString(R.string.subscriptions_tab))
                    .setId(R.id.tab_item_subscriptions);
            tabLayout.addTab(tab);
        }
    }

    private void observeViewPager() {
        // Observing with the activity as lifecycle owner delivers updates only while it is started
        // and removes the observer when it is destroyed.
        accountViewModel2.getViewPagerLiveDataObserver().observe(this, this::applyVisibility);
    }

    private void applyVisibility(RequestData visiblityRequestData){
        // Both values must unbox as Integer View visibility constants: the first goes to the
        // content views, the second to the footer.
        setContentVisibility((int) visiblityRequestData.getFirst(), (int) visiblityRequestData.getSecond());
    }
}
