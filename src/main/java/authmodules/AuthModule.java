package authmodules;

import java.util.Collections;

import app.network2.LogLevel;
import app.network2.RetrofitClient;

import authapi.AuthApi;

import retrofit2.Retrofit;

/**
 * Application-scope bindings of the profile API: its Retrofit and the API service built on it.
 */
public final class AuthModule {
    public Retrofit provideRetrofit() {
        // The profile calls pass full URLs, so the client's base URL is only a placeholder.
        return new RetrofitClient(LogLevel.NONE, 60L, 60L, "https://api.example")
                .buildRequest("https://api.example", Collections.emptyMap());
    }

    public AuthApi provideAuthApi(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }
}
