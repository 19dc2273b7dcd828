/*
 * Hosts three swipeable tabs: two LogListFragment lists (built with true and with false) and an
 * AlertsSummaryFragment. The fragments list holds one entry per tab. onCreate fills it with
 * placeholders, and the pager adapter swaps each for the real fragment when that page is first
 * built, so the other methods look up the current tab's fragment by index. The toolbar search
 * view, created in onCreateOptionsMenu, is handed to whichever tab is a LogListFragment, and
 * query, submit, close and filter actions go to that fragment. Opening search swaps the drawer
 * toggle for a back arrow, and closing it restores the drawer.
 */
package com.telretra.netcloud.manager.ui.alerts;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.telretra.netcloud.manager.ui.MainActivity;
import com.telretra.netcloud.manager.ui.alerts.summary.AlertsSummaryFragment;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.network2.InMemoryCookieJar;

public class LogsActivity extends BaseActivity
        implements LogListFragment.ReloadCallback,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Null until onCreateOptionsMenu finds the search action, which is why the pager and back
     * handlers check it first.
     */
    public CustomSearchView searchView;
    protected LockingViewPager mViewPager;
    protected SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * One slot per tab, with the index equal to the pager position (0, 1, 2). onCreate sizes it
     * before the adapter reads it, so get and set on these indexes stay in range from then on.
     */
    protected ArrayList<Fragment> fragments;
    protected TextView toolbarTitle;
    protected DrawerLayout drawer;
    /**
     * Set to 2 by onCreate and changed only through setLogType; nothing in this class reads it.
     */
    public int logType;
    private ActionBarDrawerToggle toggle;
    /**
     * Read from the saved state bundle in onCreate and passed to each fragment the adapter
     * creates.
     */
    private boolean mIsMocked;
    private String mMockBaseUrl;

    NavigationView navigationView;

    public LogsActivity() {
        super();
        this.fragments = new ArrayList<Fragment>();
    }

    /**
     * With true, while search is open, the drawer is locked shut and the hamburger gives way to an
     * up arrow. Its click runs onBackPressed, which collapses the search rather than leaving.
     * False undoes each of these steps and shows the title again.
     */
    private void setBackNavigation(boolean backNavigation) {
        if (backNavigation) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.GONE);
            }

            // Needed because once the drawer indicator is disabled, the toggle passes navigation
            // clicks to this listener instead of opening the drawer.
            toggle.setToolbarNavigationClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toggle.setDrawerIndicatorEnabled(true);
            toggle.setToolbarNavigationClickListener(null);
            if (toolbarTitle != null) {
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The shared cookie jar serves as the login check. With no cookies, the task is cleared and
     * MainActivity starts in a fresh one, so back cannot return here. finish() only schedules
     * teardown, so the caller carries on after this returns.
     */
    private void redirectIfNotLoggedIn() {
        if (!InMemoryCookieJar.INSTANCE.hasCookies()) {
            Intent intent = new Intent(LogsActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void setupViewPager() {
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setSwipeLocked(false);
        // A limit of 2 with three pages keeps every page alive at once, so the fragments slots
        // keep pointing at live fragments while the user swipes.
        mViewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Keeps the tab strip in step with swipes; the tab listener added below does the reverse,
        // so tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame. It rebinds the search view to the tab given by
                // getCurrentItem and collapses any open search, so a query typed for one tab is
                // not left showing on another.
                if (searchView != null) {
                    if (mViewPager!=null) {
                        int tab = mViewPager.getCurrentItem();
                        // The summary tab is not a LogListFragment, so on page 2 the search view
                        // is only collapsed.
                        if (fragments.get(tab) instanceof LogListFragment) {
                            LogListFragment logListFragment = ((LogListFragment) fragments.get(tab));
                            logListFragment.setSearchView(searchView);
                            logListFragment.setSearchHint();

                        }
                    }
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayout.OnTabSelectedListener listener = new TabLayout.ViewPagerOnTabSelectedListener(mViewPager);
        tabLayout.addOnTabSelectedListener(listener);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (searchView != null && !searchView.isIconified()) {
                    searchView.setIconified(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps the same flag the adapter passes to LogListFragment.newInstance onto a slot: true goes
     * to 0, false to 1, and null to 2, the summary tab.
     */
    public void setFragmentAt(Boolean inBox, Fragment fragment) {
        if (inBox != null) {
            if (inBox) {
                fragments.set(0, fragment);
            } else {
                fragments.set(1, fragment);
            }
        } else {
            fragments.set(2, fragment);
        }
    }

    /**
     * A tab's list failed to load (0 alerts, 1 activity log). The fragment has already cleared its
     * list and the view model has shown the error, so nothing more is done here.
     */
    public void onLoadFailed(int tab) {
    }

    /**
     * Only usable after setupViewPager has run in onCreate, since mViewPager is null before that.
     */
    public void setCurrentTab(int tab) {
        mViewPager.setCurrentItem(tab);
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return super.onNavigationItemSelected(item);
    }

    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }
    }

    /**
     * Pages are built lazily. The first request for a page swaps its placeholder for its fragment
     * (a LogListFragment, true for page 0 and false for page 1; the AlertsSummaryFragment for page
     * 2) and stores it back in fragments, so later lookups by tab find the real fragment.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reading the slot first means a page rebuilt after being destroyed gets back the
            // fragment already stored, not a new one; only a placeholder triggers creation.
            Fragment fragment = fragments.get(position);
            switch (position) {
                case 0:
                    if (fragment instanceof PlaceholderFragment) {
                        fragment = LogListFragment.newInstance(true, mIsMocked, mMockBaseUrl, null);
                        fragments.set(position, fragment);
                    }
                    break;
                case 1:
                    if (fragment instanceof PlaceholderFragment) {
                        fragment = LogListFragment.newInstance(false, mIsMocked, mMockBaseUrl, null);
                        fragments.set(position, fragment);
                    }
                    break;
                case 2:
                    if (fragment instanceof PlaceholderFragment) {
                        fragment = AlertsSummaryFragment.newInstance(mIsMocked, mMockBaseUrl);
                        fragments.set(position, fragment);
                    }
                    break;
            }
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass may return a fragment restored from saved state without calling
            // getItem, so the slot is overwritten with what it returns. This keeps lookups by tab
            // pointing at the fragment actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three to match the placeholders onCreate adds; a fourth tab needs a fourth
            // placeholder and a getItem case.
            return 3;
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
        // Back first collapses an open search, and leaves the screen only when search is already
        // closed or was never created.
        if (searchView != null) {
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onClose() {
        searchView.onActionViewCollapsed();
        int imeOptions = searchView.getImeOptions();
        // No extract UI keeps the keyboard from taking over the full screen in landscape.
        imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        imeOptions |= EditorInfo.IME_ACTION_SEARCH;
        searchView.setImeOptions(imeOptions);
        int tab = mViewPager.getCurrentItem();
        Fragment fragment = fragments.get(tab);
        if (fragment instanceof LogListFragment) {
            ((LogListFragment) fragment).onClose();
        }
        setBackNavigation(false);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login is checked before the layout is inflated. The finish() inside does not stop the
        // rest of this method.
        redirectIfNotLoggedIn();

        setContentView(R.layout.activity_logs);

        updateNavMenu();

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // A long press on the toolbar asks for storage permission; returning false leaves the
            // event unconsumed.
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    requestStoragePermission(LogsActivity.this);
                    return false;
                }
            });
            setSupportActionBar(toolbar);
            // The custom title view replaces the action bar's own title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getString(R.string.alerts_logs));
        }
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // One placeholder per tab, added before setupViewPager so that getItem finds a slot at
        // each position.
        fragments.add(new PlaceholderFragment());
        fragments.add(new PlaceholderFragment());
        fragments.add(new PlaceholderFragment());

        logType = 2;
        setupViewPager();

        // These keys are only read here; on a first launch the flags stay false and null.
        if (savedInstanceState != null) {
            mIsMocked = savedInstanceState.getBoolean("is_mocked");
            mMockBaseUrl = savedInstanceState.getString("mock_url");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_devices, menu);
        MenuItem search = menu.findItem(R.id.action_search);

        MenuItem filter = menu.findItem(R.id.action_filter);
        // SRC_IN keeps the icon's shape and replaces its colours with the filter colour.
        filter.getIcon().setColorFilter(getResources().getColor(R.color.cp_icon_filter), PorterDuff.Mode.SRC_IN);
        if (search != null) {
            searchView = (CustomSearchView) MenuItemCompat.getActionView(search);
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(this);
            int imeOptions = searchView.getImeOptions();
            imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
            searchView.setImeOptions(imeOptions);
            // If the menu is built while a list tab is showing, that tab gets the search view now
            // instead of waiting for the first page scroll.
            if (mViewPager != null) {
                int tab = mViewPager.getCurrentItem();
                if (fragments.get(tab) instanceof LogListFragment) {
                    LogListFragment logListFragment = ((LogListFragment) fragments.get(tab));
                    logListFragment.setSearchView(searchView);
                    logListFragment.setSearchHint();
                }
            }
            // Expanding the search switches the toolbar into back-arrow mode, and onClose switches
            // it back.
            searchView.setOnSearchClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setBackNavigation(true);
                }
            });
            searchView.setOnQueryTextListener(this);
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Links the search view to this activity's searchable configuration from the system
            // SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            // The date filter applies only to list tabs; on the summary tab the item does nothing
            // here.
            int tab = mViewPager.getCurrentItem();
            Fragment fragment = fragments.get(tab);
            if (fragment instanceof LogListFragment) {
                ((LogListFragment) fragment).showDaysFilterDialog();

            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returns the fragment's own answer, so the fragment decides whether the change was
        // handled. On the summary tab, false lets SearchView apply its default behaviour.
        int tab = mViewPager.getCurrentItem();
        Fragment fragment = fragments.get(tab);
        if (fragment instanceof LogListFragment) {
            return ((LogListFragment) fragment).onQueryTextChange(newText);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Collapses and unfocuses the search view. setQuery passes false so this call does not
        // fire another submit, and then the current list tab handles the query.
        searchView.setIconified(true);
        searchView.setQuery(query, false);
        searchView.clearFocus();
        int tab = mViewPager.getCurrentItem();
        Fragment fragment = fragments.get(tab);
        if (fragment instanceof LogListFragment) {
            return ((LogListFragment) fragment).onQueryTextSubmit(query);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login is rechecked each time the screen comes back. Afterwards nav_logs is marked
        // checked so the drawer highlights this screen.
        if (!isLoggedIn()) {
            logout();
            finish();
        }
        if (navigationView != null) {
            navigationView.getMenu().findItem(R.id.nav_logs).setChecked(true);
        }
    }
}
