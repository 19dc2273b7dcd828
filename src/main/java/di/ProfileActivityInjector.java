package di;

import com.telretra.netcloud.manager.ui.ProfileActivity;

/**
 * Implemented by the activity component; Hilt_ProfileActivity calls it once the context is
 * available.
 */
public interface ProfileActivityInjector {
    void injectProfileActivity(ProfileActivity profileActivity);
}
