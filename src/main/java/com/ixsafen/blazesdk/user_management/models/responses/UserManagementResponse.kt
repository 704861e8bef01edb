/*
 * Holds the access token, refresh token and user id parsed by Gson from a user-management
 * response; any field may be null.
 */
package com.ixsafen.blazesdk.user_management.models.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserManagementResponse(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("userId")
    val userId: String?,
)
