/*
 * Gson maps the JSON interactionId and responseId fields onto this pair of identifiers, and @Keep
 * keeps the class available for reflection.
 */
package com.ixsafen.blazesdk.user_activity.models.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class UserActivityInteraction(
    @SerializedName("interactionId")
    val interactionId: String,
    @SerializedName("responseId")
    val responseId: String,
)
