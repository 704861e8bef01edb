/*
 * Gson-mapped form of the story, moment and video sharing texts, with each field nullable so
 * absent JSON keys leave it null.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SharingCopyDto @Keep @JvmOverloads constructor(
    @SerializedName(value = "story")
    val story: String?,
    @SerializedName(value = "moment")
    val moment: String?,
    @SerializedName(value = "video")
    val video: String?
)
