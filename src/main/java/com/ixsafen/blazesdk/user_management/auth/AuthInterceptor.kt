/*
 * Bridges OkHttp's synchronous interceptor API to the suspending AuthInterceptorCoroutine,
 * blocking the network thread until it returns.
 */
package com.ixsafen.blazesdk.user_management.auth

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking { AuthInterceptorCoroutine(chain) }
}
