/*
 * Gson-serialized request body that carries the viewed moment and page identifiers as two string
 * lists.
 */
package com.ixsafen.blazesdk.user_activity.models.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class UserActivityRequest(
    @SerializedName("viewedMoments")
    val viewedMoments: List<String>,
    @SerializedName("viewedPages")
    val viewedPages: List<String>,
)
