package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.user_management.auth.AuthTokenManager
import com.ixsafen.blazesdk.user_management.auth.initUserManagement
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import kotlinx.coroutines.CompletableDeferred

/** The remote steps of SDK initialization: app configuration, then the user and its tokens. */
internal object SdkInitializer {
    const val ACCESS_TOKEN_KEY = "blaze_data_store_access_token"
    const val REFRESH_TOKEN_KEY = "blaze_data_store_refresh_token"
    const val USER_ID_KEY = "blaze_data_store_user_id"

    /** Completed once initialization has succeeded. */
    val initializedDeferred = CompletableDeferred<Unit>()

    /** Completed when the SDK is ready for content calls. */
    val readyDeferred = CompletableDeferred<Unit>()

    /** Runs each step and returns its result, in order. */
    suspend fun initialize(externalUserId: String = ""): List<ApiResult<*>> {
        val configResult = AppConfigs.fetchConfigurations()
        val userResult = ApiCallHandler.safeApiCall<UserManagementResponse> { initUserManagement(externalUserId) }
        if (userResult is SuccessResult) {
            AuthTokenManager.saveTokens(userResult.value)
            BlazeDataStore.putString(AuthTokenManager.EXTERNAL_USER_ID_KEY, externalUserId)
        }
        return listOf(configResult, userResult)
    }
}
