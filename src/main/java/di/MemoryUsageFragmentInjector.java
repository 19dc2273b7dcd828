package di;

import com.telretra.netcloud.manager.ui.servicegateway.MemoryUsageFragment;

/**
 * Implemented by the fragment component; Hilt_MemoryUsageFragment calls it once, on first attach.
 */
public interface MemoryUsageFragmentInjector {
    void injectMemoryUsageFragment(MemoryUsageFragment memoryUsageFragment);
}
