/*
 * Request body for initUserManagement; Gson writes the nullable id under the key externalId, not
 * under the property name.
 */
package com.ixsafen.blazesdk.user_management.models.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserManagementExternalIdRequest(
    @SerializedName("externalId") val externalUserId: String?,
)
