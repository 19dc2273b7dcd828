/*
 * Static provider of DataModule's Retrofit. It throws instead of injecting null.
 */
package appmodules;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DataProvidersModule {
    private DataProvidersModule() {
    }

    public static Retrofit provideDispatcher(DataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit());
    }
}
