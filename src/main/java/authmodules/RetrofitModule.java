/*
 * Static provider of AuthModule's Retrofit. A null return throws instead of being injected.
 */
package authmodules;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule {
    private RetrofitModule() {
    }

    public static Retrofit provideRetrofit(AuthModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit());
    }
}
