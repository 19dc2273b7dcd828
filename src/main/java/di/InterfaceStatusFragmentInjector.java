package di;

import com.telretra.netcloud.manager.ui.servicegateway.InterfaceStatusFragment;

/**
 * Implemented by the fragment component; Hilt_InterfaceStatusFragment calls it once, on first attach.
 */
public interface InterfaceStatusFragmentInjector {
    void injectInterfaceStatusFragment(InterfaceStatusFragment interfaceStatusFragment);
}
