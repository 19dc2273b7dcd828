package com.telretra.netcloud.manager.ui.devices;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * use the {@link DeviceHealthFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class DeviceHealthFragment extends Fragment {

    /**
     * Tab strip found in setupTabs; after setupWithViewPager its tab at index i matches fragments
     * at index i.
     */
    protected TabLayout tabLayout;

    protected LockingViewPager viewPager;

    /**
     * Drawable resource ids, one per page, kept in the same index order as fragments and titles;
     * setupTabs casts each back to int.
     */
    protected List iconIds = new ArrayList();

    /**
     * Tab label strings resolved in onCreate; the same list object is handed to the adapter.
     */
    protected List titles = new ArrayList();


    /**
     * Pages by position: two PlaceholderFragment entries at first, each replaced in getItem by the
     * real page the first time that position is requested.
     */
    protected ArrayList fragments = new ArrayList(2);

    private View rootView;

    private HealthPagerAdapter pagerAdapter;

    private DeviceDetailsDataViewModel dataViewModel;


    public DeviceHealthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param routerName parameter 1.
     * @param firmwareversion parameter 2.
     * @return A new instance of fragment DeviceHealthFragment.
     */
    public static Fragment newInstance(String routerName, String firmwareversion) {
        // getItem reads these argument keys from getArguments() without a null check, so instances
        // are expected to come from this factory; a missing key is read back as null and passed on
        // to the page.
        Fragment fragment = new DeviceHealthFragment();
        Bundle args = new Bundle();
        args.putString("router", routerName);
        args.putString("firmware_version", firmwareversion);


        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs rootView from onCreateView and the lists filled in onCreate; the child fragment
     * manager makes the pages children of this fragment.
     */
    private void setupTabs() {
        // Set up the ViewPager with the sections adapter.
        pagerAdapter = new HealthPagerAdapter(getChildFragmentManager(), titles);

        viewPager = rootView.findViewById(R.id.home_views);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = rootView.findViewById(R.id.home_info_tabs);
        // Moves the tab selection when the user swipes the pager, the reverse of the tab-selected
        // listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setSwipeLocked(false);

        // Creates one tab per adapter page (two here), so getTabAt(i) in the loop below finds a
        // tab for each index.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Add custom view containing both tab label and tab icon.
        for (int i = 0; i < fragments.size(); i++) {
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nav_tab, null);
            TextView navLabel = tabView.findViewById(R.id.nav_label);
            ImageView navIcon = tabView.findViewById(R.id.nav_icon);

            navLabel.setText((String) titles.get(i));

            // Set text and icon colors depending on if tab is selected/active
            int iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal60);
            int textColor = getActivity().getResources().getColor(R.color.cp_tab_text_color);
            // Tab 0 is selected when the pager first shows, so it alone starts with the selected
            // teal80 icon and selected text colour; every other tab starts with teal60.
            if (i == 0) {
                iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal80);
                textColor = getActivity().getResources().getColor(R.color.cp_tab_selected_text_color);
            }

            navIcon.setImageResource((int) iconIds.get(i));
            navLabel.setTextColor(textColor);
            // SRC_IN paints the colour over the icon's opaque pixels only, so the shape stays and
            // only its colour changes.
            navIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabView);
        }

        // Recolours the custom view as selection changes, while the super calls keep the pager
        // page in step; it relies on every tab having a custom view from the loop above, since
        // getCustomView would return null otherwise.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);

                View tabView = tab.getCustomView();
                int iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal80);
                int textColor = getActivity().getResources().getColor(R.color.cp_tab_selected_text_color);

                TextView navLabel = tabView.findViewById(R.id.nav_label);
                ImageView navIcon = tabView.findViewById(R.id.nav_icon);

                navLabel.setTextColor(textColor);
                navIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View tabView = tab.getCustomView();
                int iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal60);
                int textColor = getActivity().getResources().getColor(R.color.cp_tab_text_color);

                TextView navLabel = tabView.findViewById(R.id.nav_label);
                ImageView navIcon = tabView.findViewById(R.id.nav_icon);

                navLabel.setTextColor(textColor);
                navIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });

        // The first child of the TabLayout is the strip holding the tab views; the cast below
        // expects LinearLayout params on each of them.
        ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);

        //Custom tab layout
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = viewGroup.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // Equal weights share the width evenly, so each of the two tabs takes half.
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lists are built here, before any view exists; the order of the adds sets tab order:
        // summary at 0, cellular health at 1.
        super.onCreate(savedInstanceState);

        // Use the activity view model to share data with the activity and other fragments
        dataViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);

        // A placeholder rather than the real page, because the real page needs the fragment
        // arguments and is built on demand in getItem.
        fragments.add(new PlaceholderFragment());
        iconIds.add(R.drawable.baseline_info_black_18dp);
        titles.add(getString(R.string.summary));

        fragments.add(new PlaceholderFragment());
        // The title is added before the icon here, but each list still gains one entry for this
        // page, so the indices stay matched.
        titles.add(getString(R.string.cellular_health));
        iconIds.add(R.drawable.baseline_signal_cellular_alt_black_18dp);



        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout supplies the home_views pager and the home_info_tabs strip that setupTabs
        // looks up.
        rootView = inflater.inflate(R.layout.fragment_device_home, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewPager is only assigned by setupTabs; clearing the adapter detaches the pager from
        // its pages when the view is torn down.
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setupTabs runs here because it needs the inflated rootView.
        super.onViewCreated(view, savedInstanceState);

        // Set up the ViewPager with the sections adapter.
        setupTabs();
    }

    /**
     * Inner class so it can read and replace entries in the enclosing fragment's fragments list.
     */
    class HealthPagerAdapter extends FragmentPagerAdapter {

        List titles;

        public HealthPagerAdapter(FragmentManager fm, List titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // Two pages, one per fragments entry.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The entry stored at this position is either a placeholder or the page built on an
            // earlier call.
            Fragment existing = (Fragment) fragments.get(position);
            Fragment fragment = existing;

            switch (position) {
                case 0: {
                    if (existing instanceof PlaceholderFragment) {
                        // The summary page gets the router name from the arguments, plus false and
                        // null.
                        fragment = SummaryHealthFragment.newInstance(getArguments().getString("router"), false, null);
                        // Storing the real page means a later getItem for this position returns
                        // the same instance instead of building another.
                        fragments.set(position, fragment);
                    }
                    break;
                }
                case 1: {

                    // Return cellular health and keep a reference.
                    if (existing instanceof PlaceholderFragment) {
                        fragment = DeviceCalriLinFragment.newInstance(
                                getArguments().getString("router"),
                                getArguments().getString("firmware_version"),
                                false,
                                null);
                        fragments.set(position, fragment);
                    }
                    break;
                }
            }
            // Any position other than 0 or 1 skips the switch and returns the stored entry
            // unchanged.
            return fragment;
        }
    }

    /**
     * A placeholder fragment that is replaced by the real page on first use.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * A public no-argument constructor lets the framework recreate this fragment.
         */
        public PlaceholderFragment() {
        }
    }
}
