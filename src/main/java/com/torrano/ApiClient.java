/*
 * Lazily builds one shared Retrofit service for the backend on top of an OkHttp client that puts
 * an Authorization header on every request and logs request and response headers with that header
 * redacted. getApiService builds the service on its first call and returns the same instance
 * afterwards. addAuthorizationHeader is the interceptor the client runs before logging. The base
 * URL is read from GlobalInfo only at that first build, while the token is read again on each
 * request.
 */
package com.torrano;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Cached service; stays null until the first getApiService call builds it.
     */
    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            logging.redactHeader("Authorization");

            // Adds the API authorization header to every request
            Interceptor authorizationInterceptor = ApiClient::addAuthorizationHeader;

            // Application interceptors run in the order they are added, so logging sees the
            // request after the header is attached. Connects time out at 30 s, reads and writes at
            // 120 s.
            OkHttpClient client = new OkHttpClient.Builder()

                    .addInterceptor(authorizationInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(GlobalInfo.ConnectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(GlobalInfo.BaseURL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Uses addHeader, not header, so a request that already carries Authorization ends up with two
     * values.
     */
    static Response addAuthorizationHeader(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder()
                .addHeader("Authorization", GlobalInfo.API_Authorization);
        Request request = builder.build();
        return chain.proceed(request);
    }
}
