/*
 * Shows a toolbar, a progress bar and a pager of fragments with a tab strip, all from one
 * data-bound layout. The tabs come from three parallel lists that a subclass fills: fragments,
 * icon drawable ids and title string ids, where one index describes one tab. After filling them
 * the subclass calls setupTabs, which creates the pager adapter once and gives each tab a custom
 * icon-and-label view. A tab listener keeps the pager in step with the tabs and re-tints the
 * custom views so that only the selected tab uses the selected color. hideTabs and showTabs only
 * change the progress bar's visibility.
 */
package com.telretra.netcloud.manager.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.databinding2.MainDetailsBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseTabActivity extends BaseActivity {

    /**
     * Set in onCreate, so every method that touches the views must run after it.
     */
    private MainDetailsBinding binding;
    private SectionsPagerAdapter pagerAdapter;
    /**
     * These are raw lists: tabIcons and tabTitles hold Integer resource ids that setupTabs unboxes
     * with int casts, and both need at least as many entries as fragments or get(i) throws.
     */
    protected ArrayList fragments = new ArrayList();
    protected List tabIcons = new ArrayList();
    protected List tabTitles = new ArrayList();

    protected void hideTabs(){
        binding.progressBar.setVisibility(View.GONE);
    }

    protected void setupTabs(){
        // Only the first call builds anything; later calls return at once, so the tab views are
        // not rebuilt even if the lists have changed.
        if(pagerAdapter != null){
            return;
        }
        // The adapter's constructor does not keep tabTitles; tab labels come from the custom views
        // set in the loop below.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.viewPager.setSwipeLocked(false);
        // This creates one tab per adapter page, which is what makes getTabAt(i) non-null in the
        // loop below.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i=0; i < fragments.size(); i++) {
            LinearLayout tabHead = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.nav_tab, null);
            TextView label = tabHead.findViewById(R.id.nav_label);
            ImageView icon = tabHead.findViewById(R.id.nav_icon);
            label.setText(getResources().getString((int) tabTitles.get(i)));
            int tabColor = getResources().getColor(R.color.cp_tab_color);
            // The pager starts on page 0 and the listener only reacts to later changes, so the
            // first tab is tinted as selected here.
            if(i == 0){
                tabColor = getResources().getColor(R.color.cp_tab_selected_color);
            }
            icon.setColorFilter(tabColor, PorterDuff.Mode.SRC_IN);
            label.setTextColor(tabColor);
            icon.setImageResource((int) tabIcons.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(tabHead);
        }

        // Give every tab an equal share of the width
        ViewGroup tabContainer = (ViewGroup) binding.tabLayout.getChildAt(0);
        // The strip is the tab layout's first child, and its tab views' params are cast to
        // LinearLayout params; a weight of 1 each splits the width evenly, so two tabs get half
        // each.
        for(int i = 0; i < binding.tabLayout.getTabCount(); i++){
            View tab = tabContainer.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }

        // The superclass moves the pager to the picked tab; the overrides only swap the tint of
        // the custom views.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                View view = tab.getCustomView();
                int color = getResources().getColor(R.color.cp_tab_selected_color, null);
                if(view != null) {
                    TextView label = view.findViewById(R.id.nav_label);
                    ImageView icon = view.findViewById(R.id.nav_icon);
                    label.setTextColor(color);
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View view = tab.getCustomView();
                int color = getResources().getColor(R.color.cp_tab_color);
                TextView label = view.findViewById(R.id.nav_label);
                ImageView icon = view.findViewById(R.id.nav_icon);
                label.setTextColor(color);
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
    }

    protected void showTabs(){
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the tab layout and sets up the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tab_view);
        setSupportActionBar(findViewById(R.id.toolbar));
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.geoview));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the activity, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm, List tabTitles) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 swap a PlaceholderFragment for a new DashboardGeoViewFragment with
            // DEVICES or COVERAGE, so lists of two placeholders give a COVERAGE fragment at
            // position 1. Any other fragment or position is returned as stored, and the list entry
            // itself is never replaced.
            Fragment frag = (Fragment) fragments.get(position);
            switch (position) {
                case 0: {
                    if (frag instanceof PlaceholderFragment) {
                        frag = DashboardGeoViewFragment.newInstance("DEVICES");
                    }
                }
                break;
                case 1: {
                    if (frag instanceof PlaceholderFragment) {
                        frag = DashboardGeoViewFragment.newInstance("COVERAGE");
                    }
                }
                break;
            }
            return frag;
        }
    }

    /**
     * Placeholder fragment. Replaced by a DashboardGeoViewFragment in the pager adapter.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment(){
        }
    }
}
