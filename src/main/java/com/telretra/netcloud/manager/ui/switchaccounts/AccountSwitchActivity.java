/*
 * Runs a two-page screen: page 0 switches between sub-accounts and page 1 shows collaborator
 * requests, under a shared toolbar search view and navigation drawer. The fragments list starts
 * with two empty placeholders; the pager adapter replaces each with its real fragment on first use
 * and also records fragments the manager restores, so slot 0 and slot 1 track the live pages.
 * Toolbar search events are routed to whichever fragment the current pager item holds, chosen by
 * its type. The requests fragment reports back through a callback that updates the tab badge or
 * makes page 0 load accounts for a chosen sub-account. onCreate fills the list before
 * setupViewPager runs, because the adapter reads it by index.
 */
package com.telretra.netcloud.manager.ui.switchaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telretra.domain.model.getSubAccounts.response.SubAccountData;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the query and close listener of the toolbar search view, so it can forward each search
 * event to the fragment on the visible page.
 */
public class AccountSwitchActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Map of role names for display
     */
    public static HashMap<String, String> roleLabels = new HashMap<>();
    /**
     * Fragments shown in the pager tabs
     */
    protected ArrayList fragments = new ArrayList();
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    protected LockingViewPager viewPager;
    /**
     * Created in setupViewPager; it reads and writes the activity's fragments list.
     */
    protected SectionsPagerAdapter sectionsPagerAdapter;
    protected Toolbar toolbar;
    protected CustomSearchView searchView;
    protected TextView toolbarTitle;
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    /**
     * Count view inside the custom view of the second tab; it stays null if that tab does not
     * exist, and updateTabBadge then does nothing.
     */
    TextView tabBadge;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Set only through setFullScreen; while true, onBackPressed ignores back presses once search
     * is collapsed.
     */
    private boolean fullScreen = false;
    /**
     * Read from the launching intent's "status_filter" extra in onCreate.
     */
    private String statusFilter;
    /**
     * isMocked and mockUrl come only from saved state ("is_mocked", "mock_url") and are passed to
     * SwitchAccountFragment.newInstance when page 0 is first built.
     */
    private boolean isMocked;
    private String mockUrl;

    /**
     * Given to every RequestCollaboratorFragment, both when getItem creates it and when
     * instantiateItem finds a restored one.
     */
    private final AccountSwitchCallback fragmentListener = new AccountSwitchCallback() {
        @Override
        public void onAccountSelected(SubAccountData account) {
            // Does nothing before setupViewPager has run or while slot 0 still holds a
            // placeholder; otherwise page 0 loads the accounts of the selected sub-account.
            if (viewPager != null) {
                if (fragments.get(0) instanceof SwitchAccountFragment) {
                    final SwitchAccountFragment switchAccountFragment = (SwitchAccountFragment) fragments.get(0);
                    switchAccountFragment.loadAccountsFor(account);
                }
            }
        }

        @Override
        public void onTabBadgeChanged(int requestsCount) {
            updateTabBadge(requestsCount);
        }
    };

    /**
     * Switches the toolbar between drawer navigation and up navigation while searching
     */
    private void setHomeUpMode(boolean homeAsUp) {
        // Called with true when the search view is expanded and with false from onClose.
        if (homeAsUp) {
            // The drawer is locked closed so it cannot be swiped open during a search, and the
            // navigation icon becomes an up arrow whose click goes to onBackPressed, which
            // collapses the search first.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.GONE);
            }
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            // The click listener is cleared so the toggle returns to opening the drawer.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(null);

            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set up and configure the view pager including the listener
     */
    private void setupViewPager() {
        // The fragments list must already hold two entries, since the adapter's getItem and
        // instantiateItem index into it.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.setSwipeLocked(false);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Page swipes move the tab indicator; the tab listener below moves the pager on tab
        // clicks, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        // The badge is attached only when the second tab exists.
        if (tabLayout.getTabAt(1) != null) {
            TabLayout.Tab tabPendingRequests = tabLayout.getTabAt(1);
            tabPendingRequests.setCustomView(R.layout.custom_tab);
            tabBadge = tabPendingRequests.view.findViewById(R.id.tv_count);

            // A count of 0 starts the badge hidden until a real count arrives.
            updateTabBadge(0);
        }

        // The super call sets the pager's current item first, so getCurrentItem below returns the
        // newly selected tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                if (viewPager != null) {
                    final int currentTab = viewPager.getCurrentItem();

                    if (fragments.get(currentTab) instanceof SwitchAccountFragment) {
                        final SwitchAccountFragment switchAccountFragment = (SwitchAccountFragment) fragments.get(currentTab);
                        // The newly shown page gets the search view (null if the options menu is
                        // not yet built), its own hint and a refreshed list.
                        switchAccountFragment.setSearchView(searchView);
                        switchAccountFragment.setSearchHint();
                        switchAccountFragment.refreshFilteredList();
                    } else if (fragments.get(currentTab) instanceof RequestCollaboratorFragment) {
                        final RequestCollaboratorFragment pendingRequestsFragment = (RequestCollaboratorFragment) fragments.get(currentTab);
                        pendingRequestsFragment.setSearchView(searchView);
                        pendingRequestsFragment.applySearchHint();
                        pendingRequestsFragment.refreshList();
                    }

                    // An open search is cleared and collapsed so a query typed on one page does
                    // not carry over to the other.
                    if (searchView != null && !searchView.isIconified()) {
                        searchView.setQuery("", false);
                        searchView.clearFocus();
                        searchView.setIconified(true);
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
     * Blocks or unblocks touches on the window; while blocked, back presses are ignored
     *
     * @param fullScreen true to block user interaction
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;

        if (fullScreen) {
            // FLAG_NOT_TOUCHABLE makes the window ignore all touch events until the flag is
            // cleared below.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Sets fragment
     *
     * @param switchAccountFragment true to replace the switch accounts tab, false for the requests tab
     * @param fragment Fragment to set
     */
    public void setFragment(Boolean switchAccountFragment, Fragment fragment) {

        // The Boolean is unboxed, so null throws NullPointerException; set also needs both slots
        // to exist, which onCreate ensures.
        if (switchAccountFragment) {
            fragments.set(0, fragment);
        } else {
            fragments.set(1, fragment);
        }
    }

    /**
     * Shows the badge on the requests tab only when there are pending requests
     */
    public void updateTabBadge(int requestsCount) {
        // Only visibility changes here; the number shown in the badge is not written.
        if (tabBadge != null) {
            if (requestsCount > 0) {
                tabBadge.setVisibility(View.VISIBLE);
            } else {
                tabBadge.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return super.onNavigationItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search; only with search collapsed and fullScreen off does
        // the default back run.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            if (!fullScreen) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onClose() {
        // Collapses the view and adds the search action and no-extract flags back to the keyboard
        // options before telling the current page and leaving up mode.
        searchView.onActionViewCollapsed();
        int options = searchView.getImeOptions();
        searchView.setImeOptions(options | EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        int currentTab = viewPager.getCurrentItem();
        // A placeholder matches neither type below, so only the drawer mode is restored.
        final Fragment fToLoad = (Fragment) fragments.get(currentTab);

        if (fToLoad instanceof SwitchAccountFragment) {
            final SwitchAccountFragment switchAccountFragment = (SwitchAccountFragment) fToLoad;
            switchAccountFragment.onClose();
        } else if (fToLoad instanceof RequestCollaboratorFragment) {
            final RequestCollaboratorFragment requestCollaboratorFragment = (RequestCollaboratorFragment) fToLoad;
            requestCollaboratorFragment.onClose();
        }
        setHomeUpMode(false);
        // Returning false keeps SearchView's own close handling, which clears the text and
        // collapses it.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_switch);

        // Maps role strings to display labels; both admin roles share one label, and repeat calls
        // on each create overwrite the same keys, so the shared static map does not grow.
        roleLabels.put(getString(R.string.root_admin), getString(R.string.administrator));
        roleLabels.put(getString(R.string.admin), getString(R.string.administrator));
        roleLabels.put(getString(R.string.user), getString(R.string.user_cap));

        updateNavMenu();

        final Intent intent = getIntent();
        if (intent != null) {
            statusFilter = intent.getStringExtra("status_filter");
        }

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // A long press on the toolbar requests storage permission; returning false leaves the
            // event unconsumed.
            this.toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    requestStoragePermission(AccountSwitchActivity.this);
                    return false;
                }
            });
            setSupportActionBar(toolbar);
            // The built-in title is hidden and the custom toolbarTitle view shows the title
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getString(R.string.switch_accounts_title));
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        // Passing the toolbar makes the toggle own the navigation icon; syncState matches the icon
        // to the current drawer state.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // One placeholder per page, so indexes 0 and 1 exist before the adapter or setFragment
        // touch them.
        fragments.add(new PlaceholderFragment());
        fragments.add(new PlaceholderFragment());

        // Restored before setupViewPager so getItem can pass the mock settings to the first page.
        if (savedInstanceState != null) {
            isMocked = savedInstanceState.getBoolean("is_mocked");
            mockUrl = savedInstanceState.getString("mock_url");
        }

        setupViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_devices, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (null != item) {
            // The no-extract flag keeps the keyboard from opening a full-screen editor, for
            // example in landscape.
            searchView = (CustomSearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(this);
            int options = searchView.getImeOptions();
            searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

            // The menu can be built after the pager; if so, the current page gets the search view
            // now instead of waiting for a tab change.
            if (viewPager != null) {
                int currentTab = viewPager.getCurrentItem();

                if (fragments.get(currentTab) instanceof SwitchAccountFragment) {
                    final SwitchAccountFragment switchAccountFragment = (SwitchAccountFragment) fragments.get(currentTab);
                    switchAccountFragment.setSearchView(searchView);
                    switchAccountFragment.setSearchHint();
                } else if (fragments.get(currentTab) instanceof RequestCollaboratorFragment) {
                    final RequestCollaboratorFragment pendingRequestsFragment = (RequestCollaboratorFragment) fragments.get(currentTab);
                    pendingRequestsFragment.setSearchView(searchView);
                    pendingRequestsFragment.applySearchHint();
                }
            }

            // Expanding the search switches the toolbar into up mode.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHomeUpMode(true);
                }
            });

            searchView.setOnQueryTextListener(this);

        }
        // The filter action from the shared menu is hidden on this screen.
        menu.findItem(R.id.action_filter).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing goes to the fragment on the current page; a placeholder page returns false.
        int currentTab = viewPager.getCurrentItem();
        final Fragment fToLoad = (Fragment) fragments.get(currentTab);

        if (fToLoad instanceof SwitchAccountFragment) {
            final SwitchAccountFragment switchAccountFragment = (SwitchAccountFragment) fToLoad;
            return switchAccountFragment.onQueryTextChange(newText);
        } else if (fToLoad instanceof RequestCollaboratorFragment) {
            final RequestCollaboratorFragment requestCollaboratorFragment = (RequestCollaboratorFragment) fToLoad;
            return requestCollaboratorFragment.onQueryTextChange(newText);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapses the view, puts the query text back without submitting again, and clears focus
        // so the keyboard hides.
        searchView.setIconified(true);
        searchView.setQuery(query, false);
        searchView.clearFocus();

        int currentTab = viewPager.getCurrentItem();
        final Fragment fToLoad = (Fragment) fragments.get(currentTab);

        if (fToLoad instanceof SwitchAccountFragment) {
            final SwitchAccountFragment switchAccountFragment = (SwitchAccountFragment) fToLoad;
            return switchAccountFragment.onQueryTextSubmit(query);
        } else if (fToLoad instanceof RequestCollaboratorFragment) {
            final RequestCollaboratorFragment requestCollaboratorFragment = (RequestCollaboratorFragment) fToLoad;
            // The requests page's result is not used; false is returned after it.
            requestCollaboratorFragment.onQueryTextSubmit(query);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // finish does not stop this method, so the drawer item below is still checked in this
        // call.
        if (!isLoggedIn()) {
            logout();
            finish();
        }

        if (null != navigationView) {
            // Marks the switch entry as the current item in the drawer on every resume.
            Menu menu = navigationView.getMenu();
            MenuItem currentItem = menu.findItem(R.id.nav_switch);
            currentItem.setChecked(true);
        }
    }

    /**
     * Empty marker held in a slot until the adapter builds the real fragment for that page.
     */
    public static class PlaceholderFragment extends Fragment {

    }

    /**
     * Lets the requests page report a selected sub-account and its pending request count to the
     * activity.
     */
    interface AccountSwitchCallback {
        void onAccountSelected(SubAccountData account);

        void onTabBadgeChanged(int requestsCount);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the fragment for the given page, replacing a placeholder with the real fragment on first use
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment placeHolder = (Fragment) fragments.get(position);
            // Example: the first call for position 0 finds a placeholder, builds
            // SwitchAccountFragment.newInstance(isMocked, mockUrl) and stores it at index 0; later
            // calls return that stored fragment.
            Fragment toRet = null;

            switch (position) {
                case 0:
                    if (placeHolder instanceof PlaceholderFragment) {
                        toRet = SwitchAccountFragment.newInstance(isMocked, mockUrl);
                        fragments.set(0, toRet);
                    } else {
                        toRet = placeHolder;
                    }
                    break;

                case 1:
                    // The requests page gets the activity callback as soon as it is built.
                    if (placeHolder instanceof PlaceholderFragment) {
                        toRet = RequestCollaboratorFragment.newInstance();
                        ((RequestCollaboratorFragment) toRet).setSwitchListener(fragmentListener);
                        fragments.set(1, toRet);
                    } else {
                        toRet = placeHolder;
                    }
                    break;

                default:
                    toRet = placeHolder;
                    break;
            }

            return toRet;
        }

        /**
         * Records the fragment for the page, including one restored by the fragment manager without getItem
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, FragmentPagerAdapter can return a fragment the manager restored
            // without calling getItem; storing it keeps the list pointing at the live page, and
            // the callback is attached again because a restored fragment would lack it.
            Fragment created = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, created);
            if (created instanceof RequestCollaboratorFragment) {
                ((RequestCollaboratorFragment) created).setSwitchListener(fragmentListener);
            }
            return created;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two slots filled in onCreate.
            return 2;
        }
    }

}
