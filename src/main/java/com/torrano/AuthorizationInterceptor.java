package com.torrano;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AuthorizationInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        return ApiClient.proceedWithAuthorization(chain);
    }
}
