package appmodules;

import java.util.Collections;

import app.network.RemoteApi;
import app.network2.LogLevel;
import app.network2.RetrofitClient;

import retrofit2.Retrofit;

/**
 * Application-scope bindings of the service-gateway data layer: its Retrofit and the API service
 * built on it.
 */
public final class DataModule {
    public Retrofit provideRetrofit() {
        // The gateway calls pass full URLs, so the client's base URL is only a placeholder.
        return new RetrofitClient(LogLevel.NONE, 60L, 60L, "https://api.example")
                .buildRequest("https://api.example", Collections.emptyMap());
    }

    public RemoteApi provideRemoteApi(Retrofit retrofit) {
        return retrofit.create(RemoteApi.class);
    }
}
