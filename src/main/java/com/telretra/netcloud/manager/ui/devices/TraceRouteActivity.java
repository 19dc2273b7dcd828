package com.telretra.netcloud.manager.ui.devices;

import androidx.fragment.app.Fragment;

/**
 * Hosts TraceRouteFragment the way PingActivity hosts PingFragment.
 */
public class TraceRouteActivity extends PingActivity {
    @Override
    protected Fragment createFragment() {
        return new TraceRouteFragment();
    }
}
