package di;

import com.telretra.netcloud.manager.ui.servicegateway.CpuUsageFragment;

/**
 * Implemented by the fragment component; Hilt_CpuUsageFragment calls it once, on first attach.
 */
public interface CpuUsageFragmentInjector {
    void injectCpuUsageFragment(CpuUsageFragment cpuUsageFragment);
}
