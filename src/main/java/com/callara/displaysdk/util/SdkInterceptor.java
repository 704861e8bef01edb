/*
 * OkHttp interceptor that hands every chain to HttpClientFactory.interceptWithUserAgent and
 * returns that Response, letting its IOException propagate; both constructors are empty.
 */
package com.callara.displaysdk.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class SdkInterceptor implements Interceptor {
    public SdkInterceptor() {
    }

    public SdkInterceptor(int ignored) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return HttpClientFactory.interceptWithUserAgent(chain);
    }
}
