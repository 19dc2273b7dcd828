/*
 * Wraps the RemoteApi in NetworkModule's RemoteDataSource and returns it as ServiceGatewayApi. It
 * throws if the module returns null.
 */
package appmodules;

import api.service.ServiceGatewayApi;
import app.network.RemoteApi;

import dagger.internal.Preconditions;

public final class UseCaseModule {
    private UseCaseModule() {
    }

    public static ServiceGatewayApi provideUseCase(NetworkModule module, RemoteApi remoteApi) {
        return Preconditions.checkNotNullFromProvides(module.provideServiceGatewayApi(remoteApi));
    }
}
