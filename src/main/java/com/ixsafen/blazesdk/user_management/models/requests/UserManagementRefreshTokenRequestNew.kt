/*
 * Refresh request body that nests a TokenData object under tokenData and sends the nullable id as
 * externalId.
 */
package com.ixsafen.blazesdk.user_management.models.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserManagementRefreshTokenRequestNew(
    @SerializedName("tokenData") val tokenData: TokenData,
    @SerializedName("externalId") val externalUserId: String?,
)
