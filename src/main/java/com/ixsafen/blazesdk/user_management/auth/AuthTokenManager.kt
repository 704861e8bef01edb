package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.initialization.SdkInitializer
import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.user_management.models.requests.TokenData
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

/** The user's access and refresh tokens; one refresh runs at a time, the others wait for it. */
internal object AuthTokenManager {
    const val EXTERNAL_USER_ID_KEY = "blaze_data_store_external_user_id"

    private val mutex = Mutex()

    /** True while a refresh runs. */
    val refreshing = AtomicBoolean(false)

    /** Emits the new access token (or null on failure) when a refresh ends. */
    val refreshState = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    fun getAccessToken(): String? = BlazeDataStore.getString(SdkInitializer.ACCESS_TOKEN_KEY)

    fun getRefreshToken(): String? = BlazeDataStore.getString(SdkInitializer.REFRESH_TOKEN_KEY)

    fun getUserId(): String? = BlazeDataStore.getString(SdkInitializer.USER_ID_KEY)

    suspend fun saveTokens(response: UserManagementResponse) {
        BlazeDataStore.putString(SdkInitializer.ACCESS_TOKEN_KEY, response.accessToken)
        BlazeDataStore.putString(SdkInitializer.REFRESH_TOKEN_KEY, response.refreshToken)
        BlazeDataStore.putString(SdkInitializer.USER_ID_KEY, response.userId)
    }

    /**
     * Refreshes [tokenToBeRefreshed] and returns the new access token. When another caller already
     * replaced that token, the current one is returned without a call. Without a refresh token the
     * user is created again.
     */
    suspend fun refreshTokenAndLock(tokenToBeRefreshed: String?): Result<String> = mutex.withLock {
        val current = getAccessToken()
        if (current != null && current != tokenToBeRefreshed) return@withLock Result.success(current)
        refreshing.set(true)
        val result = try {
            refresh().mapCatching { response ->
                saveTokens(response)
                response.accessToken ?: throw IllegalStateException("No access token in refresh answer")
            }
        } finally {
            refreshing.set(false)
        }
        refreshState.tryEmit(result.getOrNull())
        result
    }

    /** Asks the back end for new tokens for the current user (or a new user when there are none). */
    suspend fun refresh(externalUserId: String? = BlazeDataStore.getString(EXTERNAL_USER_ID_KEY)): Result<UserManagementResponse> =
        try {
            val api = ApiClientHolder.userManagementApi
                ?: return Result.failure(IllegalStateException("User management service is not set up"))
            val access = getAccessToken()
            val refresh = getRefreshToken()
            val response = if (access != null && !refresh.isNullOrEmpty()) {
                api.refreshToken(
                    UserManagementRefreshTokenRequestNew(TokenData(access, refresh, getUserId()), externalUserId)
                )
            } else {
                initUserManagement(externalUserId.orEmpty())
            }
            val body = response?.body()
            if (response?.isSuccessful == true && body != null) Result.success(body)
            else Result.failure(IllegalStateException("Token refresh failed: HTTP ${response?.code()}"))
        } catch (e: Exception) {
            Result.failure(e)
        }
}
