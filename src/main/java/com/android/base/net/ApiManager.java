package com.android.base.net;

import com.android.base.helper.Helpers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services: OkHttp, Gson bodies, RxJava 2 results, relative paths resolved
 * against {@link BaseUrls#primary()}. The client is rebuilt when that address changes (an
 * environment switch). While {@link BaseUrls#override()} is set, requests to absolute addresses
 * go to that server too.
 */
public final class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private Retrofit retrofit;
    private String retrofitBase;

    private ApiManager() {
    }

    public static ApiManager instance() {
        return INSTANCE;
    }

    public <T> T getApiService(Class<T> service) {
        // Each call creates a new service proxy; the Retrofit behind it is shared.
        return retrofit().create(service);
    }

    /**
     * Synchronized so concurrent callers share one Retrofit and never see a half-built one.
     */
    private synchronized Retrofit retrofit() {
        String base = BaseUrls.primary();
        // Setting or clearing the override changes primary(), so the client is rebuilt and gains
        // or drops the interceptor.
        if (retrofit == null || !base.equals(retrofitBase)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create(Helpers.gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBase = base;
        }
        return retrofit;
    }

    private static OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        String local = BaseUrls.override();
        if (local != null) {
            // HttpUrl.get throws IllegalArgumentException on a malformed address, which fails the
            // call that builds the client.
            HttpUrl target = HttpUrl.get(local);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                // Replaces only the scheme, host and port; path and query stay, so any path in the
                // override address is not added.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return builder.build();
    }
}
