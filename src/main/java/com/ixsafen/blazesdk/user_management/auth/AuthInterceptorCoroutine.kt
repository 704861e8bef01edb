package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.networking.annotations.GzipRequest
import com.ixsafen.blazesdk.shared.exceptions.BlazeException
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.TokenChangedError
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import com.ixsafen.blazesdk.utils.UserAgentProvider
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Adds the User-Agent header, attaches the bearer token to [AuthNeeded] calls and gzips [GzipRequest] bodies.
 * Throws if the token changed while an authorized request was in flight.
 */
internal suspend fun AuthInterceptorCoroutine(chain: Interceptor.Chain): Response {
    // Set before any branching, so every outgoing path carries it.
    val request = chain.request().newBuilder()
        .header("User-Agent", UserAgentProvider.getUserAgent())
        .build()

    val tag = request.tag(Invocation::class.java)
    val method = tag?.method()
    val authAnnotation = method?.getAnnotation(AuthNeeded::class.java)
    val gzipAnnotation = method?.getAnnotation(GzipRequest::class.java)

    if (authAnnotation != null) {
        // First load scenario - no refresh token
        if (AuthTokenManager.getRefreshToken().isNullOrEmpty()) {
            // If the refresh yields no token, execution falls through to the wait below.
            AuthTokenManager.refreshTokenAndLock(AuthTokenManager.getAccessToken()).getOrNull()?.let { newToken ->
                val originalRequest = request.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()

                // The token changed before the request was sent
                if (newToken != AuthTokenManager.getAccessToken()) {
                    val error: ErrorEvent = TokenChangedError()
                    InternalErrorReporter.report(error)
                    throw BlazeException.Error(error.message)
                }

                return chain.proceed(originalRequest)
            }
        }

        // Wait for any pending refresh to complete before making a request
        if (AuthTokenManager.refreshing.get()) {
            // Suspends until refreshState emits once, so queued requests read the refreshed token.
            AuthTokenManager.refreshState.first()
        }

        // Use current valid access token
        AuthTokenManager.getAccessToken()?.let { validToken ->
            val originalRequest = request.newBuilder()
                .header("Authorization", "Bearer $validToken")
                .build()

            val originalResponse = chain.proceed(originalRequest)

            // Check if token state changed during request execution
            if (validToken == AuthTokenManager.getAccessToken()) {
                return originalResponse
            } else {
                // The token changed while the request was in flight
                val error: ErrorEvent = TokenChangedError()
                InternalErrorReporter.report(error)
                throw BlazeException.Error(error.message)
            }
        }
    }

    // Authorized requests with a token have already returned, so gzip applies only otherwise.
    if (gzipAnnotation != null) {
        val originalBody = request.body
        // An existing Content-Encoding means the body is left as is, avoiding double compression.
        if (originalBody != null && request.header("Content-Encoding") == null) {
            val compressedRequest = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, GzipRequestBody(originalBody))
                .build()
            return chain.proceed(compressedRequest)
        }
    }

    return chain.proceed(request)
}
