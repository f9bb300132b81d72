/*
 * OkHttp interceptor that passes each request chain to ApiClient.addAuthorizationHeader and
 * returns the response that call produces.
 */
package com.torrano;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AuthorizationInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return ApiClient.addAuthorizationHeader(chain);
    }
}
