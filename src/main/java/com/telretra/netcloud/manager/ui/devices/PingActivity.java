/*
 * Shows a single network-tool fragment for one router device. onCreate reads the device extra,
 * keeps its id behind getRouterId, sets the toolbar title to the device name, and gives a one-page
 * pager whatever createFragment returns. Subclasses override only createFragment to host a
 * different tool. The up arrow finishes the activity.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.LockingViewPager;

/**
 * Hosts PingFragment (or a subclass's fragment) for the device that arrives under the
 * "router_name" extra, reusing the activity_overlay_device layout. Without the device the activity finishes at once.
 */
public class PingActivity extends BaseActivity {
    private RouterDevice routerDevice;
    private String routerId;

    /**
     * getCount is fixed at 1, so getItem is only asked for position 0, and it builds that page
     * through createFragment so a subclass can swap it.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return 1;
        }

        public Fragment getItem(int position) {
            return createFragment();
        }
    }

    /** The one tab's fragment; TraceRouteActivity hosts its own here. */
    protected Fragment createFragment() {
        return new PingFragment();
    }

    public String getRouterId() {
        return routerId;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay_device);
        routerDevice = getIntent().getParcelableExtra("router_name");
        // Finishing and returning here leaves routerId null and skips the pager setup, which needs
        // the device.
        if (routerDevice == null) {
            finish();
            return;
        }
        routerId = routerDevice.getDeviceId();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The null check keeps a missing action bar from crashing; the title text is skipped along
        // with it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((TextView) findViewById(R.id.toolbar_title)).setText(routerDevice.getName());
        }
        LockingViewPager viewPager = findViewById(R.id.tab_container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
