/*
 * Tab container for data usage, built on BaseTabFragment. It supplies the per-day usage page, the
 * client usage page and a placeholder as the first, second and third pages. In onViewCreated it
 * replaces the fragments list with two placeholders titled WAN and Client.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telretra.netcloud.manager.R;

public class DataUsageTabFragment extends BaseTabFragment {
    /**
     * Read from the "data" argument; it stays false when there are no arguments.
     */
    private boolean showData;

    public DataUsageTabFragment() {}

    public static DataUsageTabFragment newInstance(boolean showData) {
        DataUsageTabFragment fragment = new DataUsageTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("data", showData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    Fragment createFirstFragment() {
        return DataUsageFragment.newInstance();
    }

    @Override
    Fragment createSecondFragment() {
        return ClientUsageFragment.newInstance();
    }

    @Override
    Fragment createThirdFragment() {
        return new PlaceholderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showData = getArguments().getBoolean("data");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Only the fragments list is cleared here; titles and icons are appended to whatever those
        // lists already hold.
        fragments.clear();

        //placeholder pages for the WAN and client tabs
        fragments.add(new PlaceholderFragment());
        tabTitles.add(getString(R.string.wan));
        tabIcons.add(R.drawable.ic_wan);

        fragments.add(new PlaceholderFragment());
        tabTitles.add(getString(R.string.client));
        tabIcons.add(R.drawable.ic_clients);

        // Called last, so the base class's onViewCreated runs with these entries already in place.
        super.onViewCreated(view, savedInstanceState);
    }
}
