package di;

import com.telretra.netcloud.manager.ui.servicegateway.SiteStatusFragment;

/**
 * Implemented by the fragment component; Hilt_SiteStatusFragment calls it once, on first attach.
 */
public interface SiteStatusFragmentInjector {
    void injectSiteStatusFragment(SiteStatusFragment siteStatusFragment);
}
