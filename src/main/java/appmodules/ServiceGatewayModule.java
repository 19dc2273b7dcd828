/*
 * Builds the RemoteApi service through DataModule on the Retrofit passed in. A null result throws
 * instead of being injected.
 */
package appmodules;

import app.network.RemoteApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ServiceGatewayModule {
    private ServiceGatewayModule() {
    }

    public static RemoteApi provideServiceGatewayApi(DataModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteApi(retrofit));
    }
}
