/*
 * Shows one network interface in a two-page tabbed pager, using the interface passed in the
 * launching Intent. onCreate reads the "interfaces" extra, sets up the toolbar, seeds the
 * fragments list with two placeholders and then calls setupTabs. setupTabs wires a
 * LockingViewPager, a TabLayout with custom icon-and-label tab views, and SectionsPagerAdapter.
 * The adapter is an inner class that reads the activity's fragments list and interfaceData, so
 * interfaceData must be set before the pager asks for pages.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.NetworkInterfaceData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class InterfacesActivity extends BaseActivity {
    /**
     * Set once in onCreate from the Intent extra; both pages are built from it, so it must be
     * non-null before the pager asks for any item.
     */
    private NetworkInterfaceData interfaceData;
    private MenuItem filterMenuItem;
    protected LockingViewPager viewPager;
    /**
     * Indexed by pager position, so the count passed to setupTabs must not exceed its size. Each
     * slot starts as a placeholder that getItem replaces in place.
     */
    protected ArrayList fragments = new ArrayList(2);

    private SectionsPagerAdapter sectionsAdapter;
    /**
     * Read by tab index in setupTabs together with tabTitles, so the number of tabs built must
     * stay within both arrays.
     */
    private int[] tabIcons = {
            R.drawable.baseline_info_black_18dp,
            R.drawable.baseline_data_usage_black_18dp,
            R.drawable.icons8_rfid_signal_26
    };
    private int[] tabTitles = {
            R.string.details,
            R.string.usage,
            R.string.signal
    };


    /**
     * Builds the adapter with numTabs pages, attaches it to the pager and links the TabLayout to
     * the pager in both directions. It then gives each tab a custom view. Those views must exist
     * before the selection listener is added, because the listener reads them through
     * getCustomView.
     */
    private void setupTabs(int numTabs) {
        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), numTabs);

        // set up the view pager with the sections adapter
        viewPager = findViewById(R.id.if_views);
        viewPager.setAdapter(sectionsAdapter);

        final TabLayout tabLayout = findViewById(R.id.if_tabs);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setSwipeLocked(false);
        tabLayout.setupWithViewPager(viewPager);

        // set up custom views in tabs
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            // Inflated without a parent; the tab supplies the layout when setCustomView attaches
            // it.
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.nav_tab, null);
            TextView tabTextView = tabView.findViewById(R.id.nav_label);
            ImageView tabImageView = tabView.findViewById(R.id.nav_icon);
            tabTextView.setText(this.getResources().getString(tabTitles[index]));
            int tabTeal = this.getResources().getColor(R.color.cpTeal);
            tabImageView.setImageResource(tabIcons[index]);
            // Tab 0 is the page the pager opens on and no selection callback has run yet, so it is
            // tinted teal here directly.
            if (index == 0) {
                tabTextView.setTextColor(tabTeal);
                tabImageView.setColorFilter(tabTeal, PorterDuff.Mode.SRC_IN);
            }
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            tab.setCustomView(tabView);

        }
        // set up listener for when tabs are selected
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The super call lets ViewPagerOnTabSelectedListener move the pager to this tab
                // before the colours change.
                super.onTabSelected(tab);
                View tabView = tab.getCustomView();

                int tabTeal = InterfacesActivity.this.getResources().getColor(R.color.cpTeal);
                TextView tabTextView = tabView.findViewById(R.id.nav_label);
                ImageView tabImageView = tabView.findViewById(R.id.nav_icon);
                // make selected tab text color teal and icon color teal
                tabTextView.setTextColor(tabTeal);
                tabImageView.setColorFilter(tabTeal, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // When the tab changes, the previous tab is grayed here while onTabSelected tints
                // the new one teal.
                super.onTabUnselected(tab);
                View tabView = tab.getCustomView();

                int tabGray = InterfacesActivity.this.getResources().getColor(R.color.cp_tab_color);
                TextView tabTextView = tabView.findViewById(R.id.nav_label);
                ImageView tabImageView = tabView.findViewById(R.id.nav_icon);
                // make unselected tab text color gray and icon color gray
                tabTextView.setTextColor(tabGray);
                tabImageView.setColorFilter(tabGray, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interfaces);
        Intent ifIntent = getIntent();
        // A missing extra ends the activity before any view setup, so interfaceData is non-null
        // from here on.
        Parcelable pd = ifIntent.getParcelableExtra("interfaces");
        if (pd != null) {
            interfaceData = (NetworkInterfaceData) pd;
        } else {
            finish(); // don't continue here if required params are missing
            return;
        }
        // associate this view with the toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        if (myToolbar != null) {
            // set up long press listener
            myToolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    requestStoragePermission(InterfacesActivity.this);
                    // Returning false marks the long press as not consumed.
                    return false;
                }
            });
        }
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            TextView tv = findViewById(R.id.toolbar_title);
            // The title is filled only when an action bar exists; the built-in title is hidden
            // above, so this custom TextView carries the interface name.
            tv.setText(interfaceData.getName());
        }
        // set up tabs
        fragments.add(new PlaceholderFragment());
        fragments.add(new PlaceholderFragment());
        // Two placeholders and two tabs keep the pager's count equal to the list size, so getItem
        // never indexes past it.
        setupTabs(2);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_interface, menu);
        // Looked up after inflate so the item exists; its icon is then tinted with the filter
        // colour.
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.cp_icon_filter), PorterDuff.Mode.SRC_IN);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the activity; the super call still runs for every item.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty marker type; getItem uses instanceof on it to tell which slots still need a real page.
     */
    public static class PlaceholderFragment extends Fragment {
    }

    /**
     * Non-static so it can read the activity's fragments list and interfaceData.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        int count;

        // Use this as the main constructor
        public SectionsPagerAdapter(FragmentManager fm, int numTabs) {
            super(fm);
            count = numTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // A slot that was already replaced is returned as it is, so repeated calls for the
            // same position return the same fragment.
            Fragment fragment = (Fragment) fragments.get(position);
            if (position == 0) {
                if (fragment instanceof PlaceholderFragment) {
                    // make a new fragment here and replace the placeholder
                    fragment = InterfaceDetailsFragment.newInstance(interfaceData);
                    // Storing the new page back makes the placeholder test fail next time, so no
                    // second page is built.
                    fragments.set(position, fragment);
                }
            } else if (position == 1) {
                if (fragment instanceof PlaceholderFragment) {
                    // make a new fragment here and replace the placeholder
                    fragment = InterfacesUsageFragment.newInstance(interfaceData.getId());
                    fragments.set(position, fragment);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show number of total pages.
            return count;
        }
    }
}
