/*
 * Suspend lambda that refreshes the given token through AuthRepository.refreshTokenAndLock and
 * returns its Result.
 */
package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.user_management.auth.AuthRepository

internal class TokenRefreshLambda(
    private val token: String,
) : suspend () -> Result<Any?> {
    override suspend operator fun invoke(): Result<Any?> {
        return AuthRepository.refreshTokenAndLock(tokenToBeRefreshed = token)
    }
}
