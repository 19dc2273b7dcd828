/*
 * Hosts two device-list tabs (router at index 0, access point at index 1) in a pager, together
 * with a navigation drawer, a toolbar search view and a filter/sort dialog. The `fragments` list
 * starts with two placeholders. The pager adapter swaps each placeholder for a DeviceListFragment
 * the first time that page is requested. Search text, tab changes and filter actions are all
 * routed to whichever entry sits at the pager's current index. Filter choices are staged in
 * pendingFilter/pendingFilters while the dialog is open and are copied into
 * currentFilter/statusFilters only on Apply. onCreate fills the list and builds the pager that the
 * later search and menu callbacks index into.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertItem;
import com.telretra.netcloud.manager.model.BaseDevice;
import com.telretra.netcloud.manager.model.SelectableItem;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.telretra.netcloud.manager.ui.devices.scanbarcode.BarCodeScanningActivity;
import com.telretra.netcloud.manager.util.CustomSearchView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import filter.FilterSelection;
import filter.PortFilterAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DevicesActivity extends InjectableDevicesActivity
    implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, FilterSelection.OnItemSelectedListener {
  protected SectionsPagerAdapter sectionsAdapter;
  protected LockingViewPager viewPager;
  protected DrawerLayout drawerLayout;
  protected NavigationView navigationView;
  protected Toolbar toolbar;

  protected CustomSearchView searchView;
  protected TextView toolbarTitle;

  /**
   * Status value from the launching intent's "status_filter" extra, passed to both device lists
   * when they are created; null when the extra is absent.
   */
  private String statusFilter;
  private ActionBarDrawerToggle drawerToggle;
  /**
   * Always holds exactly two entries whose indexes match pager page positions; entries are
   * replaced with set, never added after onCreate.
   */
  protected ArrayList fragments = new ArrayList();

  /**
   * Entering search mode locks the drawer closed, replaces the drawer icon with an up arrow and
   * hides the title; leaving it reverses each of those steps.
   */
  private void setSearchMode(boolean isSearch) {
    if (isSearch) {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      drawerToggle.setDrawerIndicatorEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      if (toolbarTitle != null) {
        toolbarTitle.setVisibility(View.GONE);
      }
      // With the drawer indicator disabled, the toggle sends navigation clicks here, so the up
      // arrow goes through onBackPressed, which collapses the search view.
      drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }else {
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
   * Setup viewPager.
   */
  private void setupViewPager() {

    // Create the adapter that will return a fragment for each of the two
    // primary sections of the activity.
    sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
    // Set up the ViewPager with the sections adapter.
    viewPager = findViewById(R.id.container);
    viewPager.setAdapter(sectionsAdapter);
    viewPager.setSwipeLocked(false);
    final TabLayout tabLayout = findViewById(R.id.tabs);
    viewPager.addOnPageChangeListener(
        new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    // On every tab change, hands the shared search view to the newly shown list, refreshes its
    // hint, clears its search filter and then collapses the search.
    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        if (viewPager != null) {
          // The superclass call above has already moved the pager to the tapped tab, so the
          // current item is the new page.
          int tabPosition = viewPager.getCurrentItem();
          // The entry can still be a PlaceholderFragment if the pager has not requested that page
          // yet; then only the search is cleared.
          if (fragments.get(tabPosition) instanceof DeviceListFragment) {
            DeviceListFragment fragment = (DeviceListFragment) fragments.get(tabPosition);
            fragment.setSearchView(searchView);
            fragment.setSearchHint();
            fragment.  clearSearchFilter();
          }
          clearSearch();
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

  PortFilterAdapter filterAdapter;
  RecyclerView recyclerView;
  private RecyclerView.LayoutManager layoutManager;

  /**
   * Applied sort option name; onCreate sets it to "Status".
   */
  protected String currentFilter;
  /**
   * Sort option staged while the filter dialog is open; committed to currentFilter only on Apply.
   */
  protected String pendingFilter;
  /**
   * Maps each status name to its checked state, in the order of the status_array_devices resource.
   */
  protected LinkedHashMap<String, Boolean> statusFilters = new LinkedHashMap<>();
  protected LinkedHashMap pendingFilters = new LinkedHashMap();

  /**
   * Set to 5 by getDeviceFilters and passed to the adapter together with the full row count of 10.
   */
  private int filterCount;



  protected AlertDialog filterDialog;

  /**
   * Builds the ten dialog rows: a "Filter by status" header with three status options, then a
   * "Sort by" header with five sort options. Headers have the third flag true, and only status
   * options have the second flag true. It also sets filterCount as a side effect, so it must run
   * before the adapter is built.
   */
  public List<AlertItem> getDeviceFilters() {
    filterCount = 5;
    List<AlertItem> items = new ArrayList<>();
    items.add(new AlertItem("Filter by status", false, true));
    items.add(new AlertItem("Online", true, false));
    items.add(new AlertItem("Offline", true, false));
    items.add(new AlertItem("Pending", true, false));

    items.add(new AlertItem("Sort by", false, true));
    items.add(new AlertItem("Status", false, false));
    items.add(new AlertItem("Device Name", false, false));
    items.add(new AlertItem("Group Name", false, false));
    items.add(new AlertItem("Account Name", false, false));
    items.add(new AlertItem("Model Number", false, false));
    return items;
  }

  /**
   * Deviceype "1" fills slot 0, and any other value fills slot 1; a null deviceType throws on
   * equals.
   */
  public void setFragment(String deviceType, Fragment fragment) {
    if (deviceType.equals("1")) {
      fragments.set(0, fragment);
    }else {
      fragments.set(1, fragment);
    }
  }

  /**
   * Copies the applied state into the staging fields before showing the dialog. pendingFilters is
   * assigned the statusFilters map object itself, not a copy.
   */
  public void showFilterDialog() {
    pendingFilter = currentFilter;
    pendingFilters = statusFilters;
    LayoutInflater inflater = getLayoutInflater();
    View alertDialogLayout = inflater.inflate(R.layout.custom_filter_dialog, null);

    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme)
            .setNegativeButton(getResources().getString(R.string.cancel), null)
            .setPositiveButton(getResources().getString(R.string.apply), new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int whichButton) {
                        // Apply commits the staged sort option and status map, then asks each list
                        // to reload.
                        currentFilter = pendingFilter;
                        statusFilters = pendingFilters;

                        // Refresh all fragments to reflect new filter
                        for (Object fragmentObj : fragments) {
                          if (fragmentObj instanceof DeviceListFragment) {
                            DeviceListFragment frag = (DeviceListFragment) fragmentObj;
                            // Only lists that are currently resumed are refreshed here; any other
                            // entry is skipped.
                            if (frag.isResumed()) {
                              frag.refreshDevices();
                            }
                          }
                        }
                      }
                    });


    builder.setView(alertDialogLayout);
    recyclerView = alertDialogLayout.findViewById(R.id.alert_recycler_view);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    List<AlertItem> deviceFilters = getDeviceFilters();
    // The adapter gets this activity as its first argument, together with the applied status map,
    // the sort option, filterCount and the row count (5 and 10).
    filterAdapter = new PortFilterAdapter(this, deviceFilters, statusFilters, currentFilter, filterCount, deviceFilters.size());

    recyclerView.setAdapter(filterAdapter);
    filterDialog = builder.create();
    filterDialog.show();
  }


  public void setCurrentTab(int tabNumber) {
    viewPager.setCurrentItem(tabNumber);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    return super.onNavigationItemSelected(item);
  }


  @Override
  public void onItemSelected(SelectableItem item, int position) {
    // Ignores the item and position and re-reads the whole status map and sort option from the
    // adapter into the staging fields. Cancel therefore leaves the applied fields unchanged.
    pendingFilters = filterAdapter.getStatusFilters();
    pendingFilter = filterAdapter.getSortOption();
  }

  /**
   * A placeholder page that is replaced by a device list when first requested.
   */
  public static class PlaceholderFragment extends Fragment {
  }

  public void clearSearch() {
    // Acts only while the search view exists and is expanded. It sets an empty query without
    // submitting it, drops focus and collapses the view.
    if (searchView != null && !searchView.isIconified()) {
      // Clear the text from search view
      searchView.setQuery("", false);
      searchView.clearFocus();
      // Collapse the action view
      searchView.setIconified(true);
    }
  }


  @Override
  public void onBackPressed() {
    // The first back press collapses an expanded search; the default back behaviour runs only when
    // the search is already collapsed.
    if (!searchView.isIconified()) {
      searchView.setIconified(true);
    }else {
      super.onBackPressed();
    }
  }

  /**
   * Adds the search IME action back to the input options, tells the current list that search
   * closed and leaves search mode. Returning false lets SearchView run its default close handling.
   */
  @Override
  public boolean onClose() {
    searchView.onActionViewCollapsed();
    int options = searchView.getImeOptions();
    searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
    int position = viewPager.getCurrentItem();
    Fragment deviceListFragment = (Fragment) fragments.get(position);
    if (deviceListFragment instanceof DeviceListFragment) {
      ((DeviceListFragment)deviceListFragment).onClose();
    }
    setSearchMode(false);
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_devices);
    updateNavMenu();
    Intent intent = getIntent();
    if( intent != null) {
      // statusFilter stays null when the intent carries no "status_filter" extra.
      statusFilter = intent.getStringExtra("status_filter");
    }
    toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      // Long-pressing the toolbar requests storage permission; returning false leaves the long
      // click unconsumed.
      toolbar.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          requestStoragePermission(DevicesActivity.this);
          return false;
        }
      });
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      toolbarTitle = findViewById(R.id.toolbar_title);
      toolbarTitle.setText(getString(R.string.devices));
    }

    // Set up the drawer.
    drawerLayout = findViewById(R.id.drawer_layout);
    // A transparent scrim leaves the content undimmed while the drawer is open.
    drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

    // Create an ActionBarDrawerToggle that will handle opening/closing of the drawer:
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
        toolbar, R.string.navigation_drawer_open,
        R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    // Syncs the hamburger indicator with the drawer's current open or closed state.
    drawerToggle.syncState();

    // Make sure the navigation drawer is set up for devices fragment
    navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);

    // Both slots must exist before setupViewPager and setFragment run, because getItem reads
    // fragments.get(position) and setFragment uses set, which needs an existing index.
    fragments.add(new PlaceholderFragment());
    fragments.add(new PlaceholderFragment());

    // Setup viewpage tabs
    setupViewPager();

    // Every status starts unchecked, and the sort defaults to "Status", matching a sort row in
    // getDeviceFilters.
    String[] allStatusFilters = getResources().getStringArray(R.array.status_array_devices);
    for (String filter : allStatusFilters) {
      statusFilters.put(filter, false);
    }
    currentFilter = "Status";
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_devices, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);

    MenuItem filterItem = menu.findItem(R.id.action_filter);
    Drawable drawable = filterItem.getIcon();
    // Tints the filter and scan icons with the same colour using SRC_IN.
    drawable.setColorFilter(getResources().getColor(R.color.cp_icon_filter), PorterDuff.Mode.SRC_IN);

    MenuItem scanItem = menu.findItem(R.id.action_scan);
    Drawable drawableScan = scanItem.getIcon();
    drawableScan.setColorFilter(getResources().getColor(R.color.cp_icon_filter), PorterDuff.Mode.SRC_IN);
    scanItem.setVisible(true);

    // Set up the search view
    if (searchItem != null) {
      // The search view comes from the menu, so it stays null until this method runs.
      searchView = (CustomSearchView) MenuItemCompat.getActionView(searchItem);
      searchView.setOnQueryTextListener(this);
      searchView.setOnCloseListener(this);
      int options = searchView.getImeOptions();
      // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen editor.
      searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
      if (viewPager != null) {
        int position = viewPager.getCurrentItem();
        // On the first menu pass the current slot may still be a placeholder; tab selection later
        // hands the view over instead.
        if (fragments.get(position) instanceof DeviceListFragment) {
          DeviceListFragment fragment = (DeviceListFragment) fragments.get(position);
          fragment.setSearchView(searchView);
          fragment.setSearchHint();
        }
      }
      // Tapping the collapsed search icon switches the toolbar into search mode.
      searchView.setOnSearchClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setSearchMode(true);
        }
      });
      searchView.setOnQueryTextListener(this);

    }


    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    // Dismisses a still-open filter dialog so its window does not outlive the activity.
    if (filterDialog != null && filterDialog.isShowing()) {
      filterDialog.dismiss();
    }
    super.onDestroy();
    if (recyclerView != null) {
      // Detaches the filter adapter from the dialog's list.
      recyclerView.setAdapter(null);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case R.id.action_scan: {
        Intent intent = new Intent(this, BarCodeScanningActivity.class);
        startActivity(intent);
        break;
      }

      case R.id.action_filter: {
        // The dialog opens only when the current tab already holds a DeviceListFragment.
        int position = viewPager.getCurrentItem();
        Fragment deviceListFragment = (Fragment) fragments.get(position);
        if (deviceListFragment instanceof DeviceListFragment) {
          showFilterDialog();
        }
        break;
      }
    }

    // Every id, handled or not, is also passed on to the superclass.
    return super.onOptionsItemSelected(item);

  }

  /**
   * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
   * one of the sections/tabs/pages.
   */
  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Lazily swaps a placeholder for a real list: position 0 builds a router list and position 1
     * an access-point list, both using statusFilter. Later calls return the stored fragment
     * unchanged.
     */
    @Override
    public Fragment getItem(int position) {
      Fragment fragment = (Fragment) fragments.get(position);
      switch (position) {
        case 0:
          if (fragment instanceof PlaceholderFragment) {
            fragment = DeviceListFragment.newInstance(BaseDevice.DEVICE_TYPE_ROUTER, statusFilter, false, null);
            fragments.set(0, fragment);
          }
          break;
        case 1:
          if (fragment instanceof PlaceholderFragment) {
            fragment = DeviceListFragment.newInstance(BaseDevice.DEVICE_TYPE_ACCESS_POINT, statusFilter, false, null);
            fragments.set(1, fragment);
          }
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      // Fixed at two pages, matching the two slots in `fragments`.
      return 2;
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // When the user is not logged in, this logs out and finishes, but the rest of the method still
    // runs.
    if (!isLoggedIn()) {
      logout();
      finish();
    }
    if (navigationView != null) {
      Menu menu = navigationView.getMenu();
      // Marks the devices entry as checked in the drawer menu each time the screen resumes.
      menu.findItem(R.id.nav_devices).setChecked(true);
    }

    if (toolbarTitle != null) {
      // Shows the title again, since search mode may have hidden it.
      toolbarTitle.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public boolean onQueryTextChange(String query) {
    // Forwards the text to the current tab's list; a placeholder tab returns false, so the change
    // counts as unhandled.
    int position = viewPager.getCurrentItem();
    Fragment deviceListFragment = (Fragment) fragments.get(position);
    if (deviceListFragment instanceof DeviceListFragment) {
      return ((DeviceListFragment)deviceListFragment).onQueryTextChange(query);
    }
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Collapses the search view, puts the query text back without resubmitting it and drops focus,
    // then forwards the submitted text to the current list.
    searchView.setIconified(true);
    searchView.setQuery(query, false);
    searchView.clearFocus();
    int position = viewPager.getCurrentItem();
    Fragment deviceListFragment = (Fragment) fragments.get(position);
    if (deviceListFragment instanceof DeviceListFragment) {
      return ((DeviceListFragment)deviceListFragment).onQueryTextSubmit(query);
    }
    return false;
  }

}
