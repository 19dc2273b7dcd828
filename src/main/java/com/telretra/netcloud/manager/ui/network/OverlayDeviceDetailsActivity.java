/*
 * Screen showing the details of one overlay device. It reuses the overlay-device layout with a
 * single pager page. onCreate takes the device from the "overlay device" intent extra and finishes
 * at once if the extra is missing. It then puts the host name in the toolbar, seeds fragments with
 * a placeholder and attaches SectionsPagerAdapter. The adapter replaces the placeholder with an
 * OverlayDeviceDetailsFragment built from that device the first time the pager asks for page 0.
 */
package com.telretra.netcloud.manager.ui.network;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.OverlayDeviceData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;

import java.util.ArrayList;

public class OverlayDeviceDetailsActivity extends BaseActivity {
    private Context activityContext;
    private OverlayDeviceData deviceData;
    protected SectionsPagerAdapter pagerAdapter;
    /**
     * One slot per pager position. It starts as a placeholder and is replaced by the details
     * fragment in getItem.
     */
    protected ArrayList fragments = new ArrayList();
    private Toolbar toolbar;
    protected LockingViewPager viewPager;

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return 1;
        }

        public Fragment getItem(int position) {
            Fragment fragment = (Fragment) OverlayDeviceDetailsActivity.this.fragments.get(position);
            // Building the fragment only when the slot still holds the placeholder means later
            // calls for position 0 return the same instance. The count of 1 keeps position at 0.
            if (position == 0 && (fragment instanceof PlaceholderFragment)) {
                fragment =
                    OverlayDeviceDetailsFragment.newInstance(OverlayDeviceDetailsActivity.this.deviceData);
                OverlayDeviceDetailsActivity.this.fragments.set(position, fragment);
            }
            return fragment;
        }
    }

    /**
     * Empty marker fragment that fills slot 0 until getItem creates the details fragment.
     */
    public static class PlaceholderFragment extends Fragment {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityContext = this;
        setContentView(R.layout.activity_overlay_device);
        // Unlike the network list screen, there is no saved-state fallback: without this extra the
        // activity finishes before touching the toolbar, since the title needs deviceData.
        Object parceledObject = getIntent().getParcelableExtra("overlay device");
        if (parceledObject != null) {
            this.deviceData = (OverlayDeviceData) parceledObject;
        } else {
            finish();
            return;
        }
        this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            this.toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    OverlayDeviceDetailsActivity.this.requestStoragePermission(OverlayDeviceDetailsActivity.this);
                    return false;
                }
            });
        }
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((TextView) findViewById(R.id.toolbar_title)).setText(this.deviceData.getHostName());
        }
        // Must come before setupViewPager, because the adapter reads fragments.get(0) as soon as
        // the pager requests its page.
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

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
