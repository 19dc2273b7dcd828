/*
 * Hosts child fragments in a swipeable ViewPager with custom icon-and-label tabs, building the
 * first three pages on demand. Subclasses fill fragments, tabTitles and tabIcons at matching
 * indexes before the view is created, putting a PlaceholderFragment wherever a real page should be
 * built later. onViewCreated calls setupTabs, which connects the pager, TabPagerAdapter and
 * TabLayout, attaches a custom view to each tab and recolours tabs as the selection changes.
 * TabPagerAdapter replaces a placeholder at positions 0 to 2 with the matching create*Fragment
 * result the first time the pager asks for that page.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabFragment extends Fragment
{
    View rootView;

    /**
     * Drawable resource ids stored as Integer, one per tab, read by index in setupTabs.
     */
    protected List tabIcons = new ArrayList();
    /**
     * Tab labels as CharSequence, one per tab, at the same indexes as fragments.
     */
    protected List tabTitles = new ArrayList();
    protected LockingViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    protected TabLayout tabLayout;
    /**
     * Page list and source of the pager's page count; PlaceholderFragment entries are replaced in
     * place by TabPagerAdapter.getItem.
     */
    protected ArrayList fragments = new ArrayList();

    abstract Fragment createFirstFragment();
    abstract Fragment createSecondFragment();
    abstract Fragment createThirdFragment();

    /**
     * Marker type: an entry of this class in fragments means the real page has not been built yet.
     */
    public static class PlaceholderFragment extends Fragment
    {
    }

    private void setupTabs() {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles);
        viewPager = rootView.findViewById(R.id.base_tab_view_pager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = rootView.findViewById(R.id.base_tabs);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setSwipeLocked(false);
        // setupWithViewPager creates one tab per adapter page, which lets the loop below attach
        // custom views by index.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // The loop runs over fragments, so tabTitles and tabIcons need at least as many entries;
        // tab 0 starts in the selected colours because the pager opens on page 0.
        for (int i = 0; i < fragments.size(); i++) {
            LinearLayout tabLayoutImageLabel = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nav_tab, null);
            TextView tabLabel = tabLayoutImageLabel.findViewById(R.id.nav_label);
            ImageView tabIcon = tabLayoutImageLabel.findViewById(R.id.nav_icon);
            tabLabel.setText((CharSequence) tabTitles.get(i));

            int iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal60);
            int textColor = getActivity().getResources().getColor(R.color.cp_tab_text_color);
            if (i == 0) {
                iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal80);
                textColor = getActivity().getResources().getColor(R.color.cp_tab_selected_text_color);
            }
            tabIcon.setImageResource((Integer) tabIcons.get(i));
            tabLabel.setTextColor(textColor);
            tabIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(i).setCustomView(tabLayoutImageLabel);
        }
        // Besides forwarding selection to the pager through the super calls, this listener swaps
        // selected and unselected colours on each tab's custom view, so every tab must have had a
        // custom view set above.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                View selectedView = tab.getCustomView();
                int iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal80);
                int textColor = getActivity().getResources().getColor(R.color.cp_tab_selected_text_color);
                TextView tabLabel = selectedView.findViewById(R.id.nav_label);
                ImageView tabIcon = selectedView.findViewById(R.id.nav_icon);
                tabLabel.setTextColor(textColor);
                tabIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View unselectedView = tab.getCustomView();
                int iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal60);
                int textColor = getActivity().getResources().getColor(R.color.cp_tab_text_color);
                TextView tabLabel = unselectedView.findViewById(R.id.nav_label);
                ImageView tabIcon = unselectedView.findViewById(R.id.nav_icon);
                tabLabel.setTextColor(textColor);
                tabIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }

        });

        // The TabLayout's first child is the strip holding the tab views; a weight of 1 on each
        // makes the tabs share the width equally.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);

        for(int j = 0; j < tabLayout.getTabCount(); j++) {
            View tabView = tabStrip.getChildAt(j);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.weight = 1;
            tabView.setLayoutParams(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView so setupTabs can find the pager and tab layout once onViewCreated runs.
        rootView =  inflater.inflate(R.layout.fragment_base_tab, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        List titles;
        public TabPagerAdapter(FragmentManager fm, List titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, not from titles.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 build the real page only while a placeholder sits there and store
            // it back, so later calls return the same instance; any other position returns the
            // stored entry unchanged. For example, with two placeholders, the first getItem(1)
            // calls createSecondFragment and later calls return that object.
            Fragment fragment = (Fragment) fragments.get(position);

            switch (position) {
                case 0:
                    if (fragment instanceof PlaceholderFragment)
                    {
                        fragment = createFirstFragment();
                        fragments.set(position,fragment);
                    }
                    break;
                case 1:
                    if (fragment instanceof PlaceholderFragment) {
                        fragment = createSecondFragment();
                        fragments.set(position,fragment);
                    }
                    break;
                case 2:
                    if (fragment instanceof PlaceholderFragment) {
                        fragment = createThirdFragment();
                        fragments.set(position,fragment);
                    }
                    break;
            }
            return fragment;
        }

    }
}
