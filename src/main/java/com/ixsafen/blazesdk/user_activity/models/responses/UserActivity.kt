package com.ixsafen.blazesdk.user_activity.models.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What the back end knows the user has seen and answered. */
@Keep
internal data class UserActivity(
    @SerializedName("viewedMoments")
    val viewedMoments: List<String>? = null,
    @SerializedName("viewedPages")
    val viewedPages: List<String>? = null,
    @SerializedName("interactions")
    val interactions: List<UserActivityInteraction>? = null,
)
