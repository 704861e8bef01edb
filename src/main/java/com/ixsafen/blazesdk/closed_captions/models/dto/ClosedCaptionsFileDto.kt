/*
 * Gson-mapped file entry with its URL and size, both null when absent.
 */
package com.ixsafen.blazesdk.closed_captions.models.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClosedCaptionsFileDto(
    @SerializedName("url")
    val url: String?,
    @SerializedName("fileSize")
    val fileSize: Float?
)
