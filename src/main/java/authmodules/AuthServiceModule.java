/*
 * Creates the AuthApi service through AuthModule on the given Retrofit. A null from the module
 * throws.
 */
package authmodules;

import authapi.AuthApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AuthServiceModule {
    private AuthServiceModule() {
    }

    public static AuthApi provideAuthService(AuthModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthApi(retrofit));
    }
}
