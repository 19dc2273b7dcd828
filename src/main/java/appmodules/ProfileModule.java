/*
 * Static provider of the stored preferences through NetworkModule. It throws if that module
 * returns null.
 */
package appmodules;

import com.telretra.netcloud.manager.util.PreferenceUtil;

import dagger.internal.Preconditions;

public final class ProfileModule {
    private ProfileModule() {
    }

    public static PreferenceUtil provideProfile(NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePreferenceUtil());
    }
}
