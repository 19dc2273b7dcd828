/*
 * Creates Retrofit proxies of RouterApiService that map JSON with Gson and return RxJava 2
 * Observables. The constructor builds an OkHttp client and one cached service, and the other
 * methods each build a new service on every call through buildRetrofit, which reads the
 * okHttpClient field at that moment.
 */
package com.telretra.netcloud.manager.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.api.ApiUrls;
import app.gson.GsonConverterFactory;
import app.network2.LogLevel;
import app.network2.RetrofitClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetcloudApiClient  {

    /**
     * Lenient parsing accepts loosely formed JSON, and serializeNulls writes null fields into
     * serialized bodies instead of dropping them.
     */
    Gson gson = new GsonBuilder()
            .setLenient()
            .serializeNulls()
            .create();

    OkHttpClient okHttpClient;
    RouterApiService apiService;

    public NetcloudApiClient() {
        okHttpClient = new RetrofitClient( LogLevel.NONE, 60L, 60L, "https://api.example").getClientBuilder().build();
        // Runs only after the client is assigned, because buildRetrofit passes the field to
        // Retrofit.Builder.client, which rejects null.
        apiService = buildRetrofit().create(RouterApiService.class);
    }

    private Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson)) // convert json to java object and vice versa
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(ApiUrls.getAccountsBaseUrl())
                .build();
    }

    public RouterApiService refreshApiService() {
        OkHttpClient.Builder clientBuilder =new RetrofitClient( LogLevel.NONE, 60L, 60L, "https://api.example").getClientBuilder();
        clientBuilder.followRedirects(false);
        clientBuilder.followSslRedirects(false);
        // Replaces the shared field, so every service built afterwards, by any method, also
        // ignores redirects, while getApiService keeps the service built in the constructor.
        okHttpClient = clientBuilder.build();
        return buildRetrofit().create(RouterApiService.class);
    }

    public RouterApiService getApiService() {
        return apiService;
    }

    public RouterApiService createApiService(String base_url) {
        return buildRetrofit().create(RouterApiService.class);
    }

    /**
     * A service on this client for the files served outside the API hosts, such as the mobile
     * apps configuration.
     */
    public RouterApiService getSecondaryApiService() {
        // Goes through buildRetrofit like the other factories, so it uses the accounts base URL
        // and whichever client the okHttpClient field holds at this moment.
        return buildRetrofit().create(RouterApiService.class);
    }
}
