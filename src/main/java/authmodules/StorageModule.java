package authmodules;

import authapi.AuthApi;

import repository.ProfileRepository;

/**
 * Application-scope binding of the profile repository over the profile API.
 */
public final class StorageModule {
    public ProfileRepository provideRepository(AuthApi authApi) {
        return new ProfileRepository(authApi);
    }
}
