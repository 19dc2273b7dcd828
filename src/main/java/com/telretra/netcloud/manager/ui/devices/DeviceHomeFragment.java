/*
 * Builds a device's main tabbed screen, whose set of tabs depends on the user's permissions and on
 * the shared device view model. onCreate puts the page fragments, icon ids and title string ids
 * into three parallel lists: Summary is always first and Details always last, with Interfaces,
 * GeoView and License in between when allowed, for two to five tabs. onViewCreated calls
 * setupTabs, which attaches SectionsPagerAdapter to the pager, links it to the tab strip, and
 * installs custom icon-and-label tab views that are recoloured on selection. On tablets the tabs
 * are fixed; otherwise they scroll.
 */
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
import com.telretra.netcloud.manager.ui.ports.fragments.DeviceInterfaceFragment;
import com.telretra.netcloud.manager.util.PermissionUtils;
import com.telretra.netcloud.manager.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * use the {@link DeviceHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 * It holds tabs and views for each device
 */
public class DeviceHomeFragment extends Fragment {

    protected View rootView;
    protected LockingViewPager viewPager;
    /**
     * Pages in tab order, already built in onCreate; there are between two and five, matching the
     * initial capacity.
     */
    protected ArrayList fragments = new ArrayList(5);
    protected TabLayout tabLayout;
    protected SectionsPagerAdapter sectionsAdapter;
    /**
     * Drawable ids, index-matched with fragments and titleIds.
     */
    protected List iconIds = new ArrayList();
    /**
     * String resource ids rather than strings; setupTabs resolves each one when it sets the tab
     * label.
     */
    protected List titleIds = new ArrayList();
    /**
     * Read from the "device_type" argument in onCreate and passed to the summary page.
     */
    private String deviceType;

    // Required public constructor
    public DeviceHomeFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DeviceHomeFragment.
     */
    public static DeviceHomeFragment newInstance(String deviceType) {
        // Stores the device type under "device_type", which onCreate reads back.
        DeviceHomeFragment frag = new DeviceHomeFragment();
        Bundle args = new Bundle();
        args.putString("device_type", deviceType);

        frag.setArguments(args);
        return frag;
    }

    private void setupTabs() {

        // The adapter counts pages from titleIds but returns pages from fragments, so the two
        // lists must stay the same length.
        sectionsAdapter = new SectionsPagerAdapter(getChildFragmentManager(), titleIds);

        viewPager = rootView.findViewById(R.id.home_views);
        viewPager.setAdapter(sectionsAdapter);

        tabLayout = rootView.findViewById(R.id.home_info_tabs);
        // Fixed mode shares the width among all tabs on tablets; phones scroll so that up to five
        // tabs are not squeezed.
        boolean isTablet = ScreenUtils.checkIsTablet(getContext());
        if (isTablet) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setSwipeLocked(false);

        // Creates one tab per adapter page, giving getTabAt(i) below a tab at each index.
        tabLayout.setupWithViewPager(viewPager);

        // Add custom view containing both tab label and tab icon.
        for (int i = 0; i < fragments.size(); i++) {
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nav_tab, null);
            TextView navLabel = tabView.findViewById(R.id.nav_label);
            ImageView navIcon = tabView.findViewById(R.id.nav_icon);

            // Resolves the title string id for this index into the label text.
            navLabel.setText(getResources().getString((int) titleIds.get(i)));

            // Set text and icon colors depending on if tab is selected/active
            int iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal60);
            int textColor = getActivity().getResources().getColor(R.color.cp_tab_text_color);
            // Only tab 0, always Summary, starts selected, so it alone gets the selected teal80
            // icon and selected text colour.
            if (i == 0) {
                iconColor = getActivity().getResources().getColor(R.color.tab_selcted_teal80);
                textColor = getActivity().getResources().getColor(R.color.cp_tab_selected_text_color);
            }

            navIcon.setImageResource((int) iconIds.get(i));
            navLabel.setTextColor(textColor);
            navIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabView);


        }

        // Swaps tab colours as selection changes, while the super calls switch the pager page;
        // each tab must have the custom view set in the loop above.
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

        // The tab strip's first child holds the individual tab views, each expected to carry
        // LinearLayout params.
        ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);

        //Custom tab layout
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = viewGroup.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // Weight 1 on each tab so they split the strip equally.
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }

    //region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Read before the lists are built, because the summary page is created with it below.
            deviceType = getArguments().getString("device_type");
        }

        // Use the activity view model to share data with the activity and other fragments
        DeviceDetailsDataViewModel dataViewModel = new ViewModelProvider(requireActivity()).get(DeviceDetailsDataViewModel.class);
        // Summary always goes in first, which matches the selected styling given to index 0 in
        // setupTabs.
        fragments.add(DeviceSummaryFragment.newInstance(deviceType));
        iconIds.add(R.drawable.ic_mask);
        titleIds.add(R.string.summary);

        //Only show interface view if we have access
        if (PermissionUtils.INSTANCE.hasNcmAccess()) {
            fragments.add(DeviceInterfaceFragment.Companion.create());
            iconIds.add(R.drawable.icons8_all_out_black_50);
            titleIds.add(R.string.interfaces);
        }

        // Only display the Geoview tab if the view model allows it.
        if (dataViewModel.shouldShowGeoView()) {

            fragments.add(GeoViewFragment.newInstance());
            iconIds.add(R.drawable.baseline_location_on_black_18dp);
            titleIds.add(R.string.geoview);
        }

        //Only show License fragment if we have access
        if (PermissionUtils.INSTANCE.shouldShowLicenceTab()) {
            fragments.add(LicenseFragment.newInstance());
            iconIds.add(R.drawable.baseline_vpn_key_black_18dp);
            titleIds.add(R.string.license2);
        }

        // Details always goes last, whichever optional tabs were added.
        fragments.add(DetailHomeFragment.newInstance());
        iconIds.add(R.drawable.baseline_info_black_18dp);
        titleIds.add(R.string.details);

        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout provides the home_views pager and home_info_tabs strip used by setupTabs.
        rootView = inflater.inflate(R.layout.fragment_device_home, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewPager is set only in setupTabs, so this depends on onViewCreated having run for this
        // view.
        viewPager.setAdapter(null);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Set up the ViewPager with the sections adapter.
        setupTabs();

        super.onViewCreated(view, savedInstanceState);

    }
    //endregion Lifecycle

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List titles;

        public SectionsPagerAdapter(FragmentManager fm, List titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreate; FragmentPagerAdapter calls getItem only when
            // the manager has no fragment for that position yet.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            // Page count comes from the title list, which is the same titleIds list the enclosing
            // fragment fills.
            return titles.size();
        }

    }
}
