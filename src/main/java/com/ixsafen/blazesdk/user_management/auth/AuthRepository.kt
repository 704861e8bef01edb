package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse

/** User identity calls: refreshing the tokens and the external user id they belong to. */
internal object AuthRepository {
    /** Refreshes the tokens for [tokenToBeRefreshed]'s user and stores the new ones. */
    suspend fun refreshTokenAndLock(tokenToBeRefreshed: String?): Result<UserManagementResponse> {
        val result = AuthTokenManager.refresh()
        result.getOrNull()?.let { AuthTokenManager.saveTokens(it) }
        return result
    }

    /** The external user id the current tokens belong to; empty when the user is anonymous. */
    fun fetchExternalUserId(): String = BlazeDataStore.getString(AuthTokenManager.EXTERNAL_USER_ID_KEY).orEmpty()
}
