/*
 * Suspend block that asks AuthRepository to refresh the token with the given value, which may be
 * null, and returns its Result.
 */
package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.user_management.auth.AuthRepository
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse

internal class RefreshTokenLambda(private val refreshToken: String?) :
    suspend () -> Result<UserManagementResponse> {
    override suspend fun invoke() = AuthRepository.refreshTokenAndLock(
        refreshToken
    )
}
