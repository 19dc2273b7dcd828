/*
 * Single-page screen that lists the devices of one overlay network and lets the user search them
 * from the toolbar. onCreate reads the network from the intent, or else from the saved state, and
 * finishes if neither has it. It then seeds the fragments list with a placeholder and attaches
 * SectionsPagerAdapter. The adapter swaps the placeholder for an OverlayDevicesFragment and
 * records whichever fragment the pager actually shows. Because of this, the menu's SearchView,
 * query callbacks and close callback can all reach the live fragment through fragments at the
 * pager's current position. While search is open, the up button and title are hidden, and back
 * collapses search instead of leaving.
 */
package com.telretra.netcloud.manager.ui.network;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.OverlayNetworkData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.telretra.netcloud.manager.util.CustomSearchView;

import java.util.ArrayList;

public class OverlayDeviceActivity extends BaseActivity implements SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {
    private Context activityContext;
    OverlayNetworkData networkData;
    protected SectionsPagerAdapter pagerAdapter;
    /**
     * Indexed by pager position and read by the search callbacks. It holds the placeholder until
     * getItem replaces it.
     */
    protected ArrayList fragments = new ArrayList();
    protected SearchView searchView;
    private Toolbar toolbar;
    protected TextView titleView;
    protected LockingViewPager viewPager;

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            // With a count of 1, position is always 0 and the fragments list needs only one entry.
            return 1;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // When the FragmentManager restores a fragment after recreation, getItem is not
            // called. Storing the returned instance keeps the list pointing at the fragment that
            // is actually displayed.
            Object fragment = super.instantiateItem(container, position);
            OverlayDeviceActivity.this.fragments.set(position, (Fragment) fragment);
            return fragment;
        }

        public Fragment getItem(int position) {
            Fragment fragment = (Fragment) OverlayDeviceActivity.this.fragments.get(position);
            // The real fragment is created only once. After the swap, later calls return the
            // stored instance.
            if (position == 0 && (fragment instanceof PlaceholderFragment)) {
                fragment = OverlayDevicesFragment.newInstance(OverlayDeviceActivity.this.networkData);
                OverlayDeviceActivity.this.fragments.set(position, fragment);
            }
            return fragment;
        }
    }

    /**
     * Empty marker fragment that holds slot 0 until getItem builds the real list fragment.
     */
    public static class PlaceholderFragment extends Fragment {
    }

    /**
     * Hiding the up arrow and title while search is expanded gives the search field the toolbar's
     * width. Passing true restores both.
     */
    private void setHomeUpVisible(boolean visible) {
        if (visible) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            if (this.titleView != null) {
                this.titleView.setVisibility(View.VISIBLE);
            }
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = this;
        setContentView(R.layout.activity_overlay_device);
        // The intent extra is preferred. The saved-state bundle is only a fallback for recreation.
        // With neither, the activity closes before any view wiring, because the title and the
        // fragment both need networkData.
        Object parceledObject = getIntent().getParcelableExtra("network id");
        if (parceledObject != null) {
            this.networkData = (OverlayNetworkData) parceledObject;
        } else if (savedInstanceState != null) {
            parceledObject = savedInstanceState.getParcelable("network id");
            if (parceledObject == null) {
                finish();
                return;
            } else {
                this.networkData = (OverlayNetworkData) parceledObject;
            }
        } else {
            finish();
            return;
        }
        this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            this.toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    OverlayDeviceActivity.this.requestStoragePermission(OverlayDeviceActivity.this);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            setSupportActionBar(this.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                this.titleView = findViewById(R.id.toolbar_title);
                this.titleView.setText(this.networkData.getNetworkName());
            }
        }
        // The placeholder must be added before setupViewPager, because the adapter reads
        // fragments.get(0) as soon as the pager asks for its first page.
        this.fragments.add(new PlaceholderFragment());
        setupViewPager();
    }

    private void setupViewPager() {
        this.pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        this.viewPager = findViewById(R.id.tab_container);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setSwipeLocked(false);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            // The menu is cleared and rebuilt each time it is created, so repeated calls do not
            // stack duplicate items.
            menu.clear();
            if (this.viewPager != null) {
                int position = this.viewPager.getCurrentItem();
                if (this.fragments.size() > 0) {
                    getMenuInflater().inflate(R.menu.menu_devices, menu);
                    MenuItem searchItem = menu.findItem(R.id.action_search);
                    if (searchItem != null) {
                        // The search action view is expected to be a CustomSearchView, and the
                        // cast fails if the menu supplies another type. The activity handles
                        // query, close and expand events itself and then forwards them to the
                        // fragment.
                        this.searchView = (CustomSearchView) MenuItemCompat.getActionView(searchItem);
                        this.searchView.setOnQueryTextListener(this);
                        this.searchView.setOnCloseListener(this);
                        int options = this.searchView.getImeOptions();
                        this.searchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        this.searchView.setIconifiedByDefault(true);
                        // Handing the SearchView to the fragment only works once the placeholder
                        // has been replaced. Until then, the fragment is not given the view.
                        if (this.fragments.get(position) instanceof OverlayDevicesFragment) {
                            OverlayDevicesFragment overlayDeviceFragment = 
                                (OverlayDevicesFragment) this.fragments.get(position);
                            overlayDeviceFragment.setSearchView(this.searchView);
                            overlayDeviceFragment.setSearchHint();
                        }
                        this.searchView.setOnSearchClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                OverlayDeviceActivity.this.setHomeUpVisible(false);
                            }
                        });
                        this.searchView.setOnQueryTextListener(this);
                        this.searchView.setOnQueryTextListener(this);
                    }
                }
            }
            menu.findItem(R.id.action_filter).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onClose() {
        // Restores the title first and the up button last, undoing what the search-click listener
        // hid. The fragment's own onClose runs in between. Returning false lets the SearchView
        // carry on with its default close handling.
        this.searchView.onActionViewCollapsed();
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
        }
        this.searchView.setImeOptions(this.searchView.getImeOptions() | 268435459);
        int position = this.viewPager.getCurrentItem();
        Fragment fragment = (Fragment) this.fragments.get(position);
        if (fragment instanceof OverlayDevicesFragment) {
            ((OverlayDevicesFragment) fragment).onClose();
        }
        setHomeUpVisible(true);
        return false;
    }

    public boolean onQueryTextChange(String query) {
        int position = this.viewPager.getCurrentItem();
        Fragment fragment = (Fragment) this.fragments.get(position);
        if (fragment instanceof OverlayDevicesFragment) {
            // Each keystroke is forwarded to the current page's fragment, and the fragment's
            // return value decides whether the event counts as handled.
            return ((OverlayDevicesFragment) fragment).onQueryTextChange(query);
        }
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        // Collapsing clears the text, so the query is put back without submitting again (false),
        // and focus is dropped so the keyboard closes before the fragment gets the submitted
        // query.
        this.searchView.setIconified(true);
        this.searchView.setQuery(query, false);
        this.searchView.clearFocus();
        int position = this.viewPager.getCurrentItem();
        Fragment fragment = (Fragment) this.fragments.get(position);
        if (fragment instanceof OverlayDevicesFragment) {
            return ((OverlayDevicesFragment) fragment).onQueryTextSubmit(query);
        }
        return false;
    }

    public void onBackPressed() {
        // While search is expanded, back only collapses it. A second back, with search collapsed,
        // leaves the screen.
        if (this.searchView.isIconified()) {
            super.onBackPressed();
        } else {
            this.searchView.setIconified(true);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
