package com.ixsafen.blazesdk.user_management.auth

import com.ixsafen.blazesdk.networking.ApiClientHolder
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import retrofit2.Response

/**
 * Initializes user management for the given external id; returns null when no API client is available.
 */
internal suspend fun initUserManagement(externalId: String): Response<UserManagementResponse>? =
    ApiClientHolder.userManagementApi?.initUserManagement(
        UserManagementExternalIdRequest(externalId)
    )
