package profileactivity;

import com.telretra.netcloud.manager.ui.ProfileActivity;

import repository.ProfileRepository;

/**
 * Sets ProfileActivity's injected field; the activity component calls it during injection.
 */
public final class ProfileActivityMembersInjector {
    private ProfileActivityMembersInjector() {
    }

    public static void injectRepository(ProfileActivity instance, ProfileRepository repository) {
        instance.profileRepository = repository;
    }
}
