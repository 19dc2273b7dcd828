/*
 * Builds the ProfileRepository over AuthApi through StorageModule. It throws rather than injecting
 * null if the module returns none.
 */
package authmodules;

import authapi.AuthApi;

import dagger.internal.Preconditions;

import repository.ProfileRepository;

public final class RepositoryModule {
    private RepositoryModule() {
    }

    public static ProfileRepository provideRepository(StorageModule module, AuthApi authApi) {
        return Preconditions.checkNotNullFromProvides(module.provideRepository(authApi));
    }
}
