package appmodules;

import com.telretra.netcloud.manager.util.PreferenceUtil;

import api.service.ServiceGatewayApi;
import app.network.RemoteApi;
import app.remote.RemoteDataSource;

/**
 * Application-scope bindings over the API service: the service-gateway data source and the stored
 * preferences.
 */
public final class NetworkModule {
    public ServiceGatewayApi provideServiceGatewayApi(RemoteApi remoteApi) {
        return new RemoteDataSource(remoteApi);
    }

    public PreferenceUtil providePreferenceUtil() {
        return PreferenceUtil.getIns();
    }
}
