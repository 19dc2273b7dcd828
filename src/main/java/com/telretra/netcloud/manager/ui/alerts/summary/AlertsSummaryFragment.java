/*
 * Hosts a two-page swipeable alert summary with dot indicators: page 0 groups alerts by product
 * and page 1 by type, each an AlertsByTypeFragment. The root view and the page list are built once
 * and reused when the view is requested again, and the pager adapter swaps each placeholder for
 * its real fragment the first time that page is asked for. Once the activity exists, the fragment
 * registers itself with the hosting LogsActivity.
 */
package com.telretra.netcloud.manager.ui.alerts.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.LockingViewPager;
import com.telretra.netcloud.manager.ui.alerts.LogsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AlertsSummaryFragment extends Fragment {

    /**
     * Kept across onCreateView calls so the pager and its pages are built only once per instance.
     */
    View rootView;
    private AlertsSummaryPagerAdapter pagerAdapter;
    LockingViewPager viewPager;
    /**
     * One entry per page, starting as placeholders; getItem replaces them in place.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();


    public static AlertsSummaryFragment newInstance(Boolean isMockData, String mockUrl) {
        AlertsSummaryFragment fragment = new AlertsSummaryFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_mocked", isMockData);
        args.putString("mock_url", mockUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public AlertsSummaryFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws if the host activity is not a LogsActivity.
        LogsActivity logsActivity = (LogsActivity) getActivity();
        logsActivity.setFragmentAt(null, this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items already in the menu, so this screen shows no options.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the already inflated view is returned with its pager unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alerts_summary, container, false);

            fragments.add(new PlaceholderFragment());
            fragments.add(new PlaceholderFragment());

            viewPager = rootView.findViewById(R.id.summary_frag_container);
            pagerAdapter = new AlertsSummaryPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            TabLayout tabDots = rootView.findViewById(R.id.tabDots);
            // The second argument makes the tab dots follow changes to the adapter.
            tabDots.setupWithViewPager(viewPager, true);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is what clears the menu.
        setHasOptionsMenu(true);
    }

    /**
     * Empty marker class: an instance in fragments tells getItem that the real page has not been
     * built yet.
     */
    public static class PlaceholderFragment extends Fragment {
    }

    public class AlertsSummaryPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Must equal the number of entries in fragments, since getItem indexes that list by
         * position.
         */
        private int page_count = 2;

        public AlertsSummaryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return page_count;
        }

        // Placeholders are replaced by the real page fragments on first request
        @Override
        public Fragment getItem(int position) {
            Fragment frag = fragments.get(position);

            switch(position) {
                // Example: the first request for position 0 builds a by-product fragment (false)
                // and stores it, so a later request returns that same instance.
                case 0:
                    if (frag instanceof PlaceholderFragment) {
                        frag = AlertsByTypeFragment.newInstance(false);
                        fragments.set(position,frag);
                    }
                    break;
                case 1:
                    if (frag instanceof PlaceholderFragment) {
                        frag = AlertsByTypeFragment.newInstance(true);
                        fragments.set(position,frag);
                    }
                    break;
            }


            return frag;
        }
    }

}
