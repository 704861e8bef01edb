/*
 * Gson token bundle whose JSON keys are fixed by @SerializedName; both tokens are required, while
 * userId may be null.
 */
package com.ixsafen.blazesdk.user_management.models.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenData(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("userId") val userId: String?,
)
