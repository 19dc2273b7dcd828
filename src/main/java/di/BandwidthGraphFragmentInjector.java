package di;

import com.telretra.netcloud.manager.ui.servicegateway.BandwidthGraphFragment;

/**
 * Implemented by the fragment component; Hilt_BandwidthGraphFragment calls it once, on first attach.
 */
public interface BandwidthGraphFragmentInjector {
    void injectBandwidthGraphFragment(BandwidthGraphFragment bandwidthGraphFragment);
}
