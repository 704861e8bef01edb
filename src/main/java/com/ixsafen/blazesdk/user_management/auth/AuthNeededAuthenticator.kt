/*
 * Lets OkHttp retry a challenged request only when its Retrofit method carries AuthNeeded,
 * blocking until a refreshed token is fetched.
 */
package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Invocation

internal class AuthNeededAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val originalRequest = response.request
        val tag = originalRequest.tag(Invocation::class.java)
        val method = tag?.method()
        val annotation = method?.getAnnotation(AuthNeeded::class.java)

        return if (annotation != null) {
            runBlocking {
                AuthenticatorRetryCoroutine(originalRequest)
            }
        } else {
            // Returning null tells OkHttp to give up and hand the challenge response to the
            // caller.
            null
        }
    }
}
