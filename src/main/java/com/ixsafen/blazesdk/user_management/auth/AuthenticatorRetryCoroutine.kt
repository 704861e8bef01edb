/*
 * Rebuilds a challenged request with a freshly refreshed bearer token, or returns null when the
 * refresh fails so OkHttp stops retrying.
 */
package com.ixsafen.blazesdk.user_management.auth

import okhttp3.Request

internal suspend fun AuthenticatorRetryCoroutine(originalRequest: Request): Request? {
    val newToken = AuthTokenManager.refreshTokenAndLock(AuthTokenManager.getAccessToken()).getOrNull()

    return if (newToken != null) {
        originalRequest.newBuilder()
            .header("Authorization", "Bearer $newToken")
            .build()
    } else {
        null
    }
}
